package app.keyword;

import enums.EntryList;
import enums.EntryLists;

/**
 * Declaration order fixes each constant's ordinal.
 */
public enum WriteStrategy {
    INSERT_ONLY,
    DELETE_AND_INSERT;

    @SuppressWarnings("unused")
    private static final EntryList entries = EntryLists.of(values());
}
