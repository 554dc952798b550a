package app.push.registration;

import app.enums.DeviceTypeEntriesFactory;
import app.enums.EnumEntries;

/**
 * applyResult has no IGNORE case, so IGNORE leaves the stored preferences unchanged.
 */
public enum PushRegistrationResult {
    SUCCESS,
    FAIL,
    IGNORE,
    ;

    private static final EnumEntries entries = DeviceTypeEntriesFactory.create(PushRegistrationResult.values());
}
