/*
 * Six constants, grouped as title/body, yes/no and ok/cancel pairs.
 */
package app.util2;

public enum DialogPart {
    TITLE, BODY,
    YES, NO,
    OK, CANCEL
}
