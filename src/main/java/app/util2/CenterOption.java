/*
 * Two-constant enum, CENTER_Q and NONE, with no fields or methods.
 */
package app.util2;

public enum CenterOption {
    CENTER_Q,
    NONE
}
