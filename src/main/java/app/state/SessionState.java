/*
 * Observable holder of an enabled flag, initially true, and a badge position, initially
 * LeftBottom, and nothing here changes them.
 */
package app.state;

import java.util.Observable;

public final class SessionState extends Observable {

    private boolean enabled = true;
    private BadgePosition mode = BadgePosition.LeftBottom.INSTANCE;

    public final boolean isEnabled() {
        return enabled;
    }

    public final BadgePosition getMode() {
        return mode;
    }
}
