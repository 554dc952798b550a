/*
 * Two-constant enum, DISMISS_ONLY and NAVIGATION, with no fields or methods.
 */
package app.util2;

public enum DialogAction {
    DISMISS_ONLY,
    NAVIGATION
}
