/*
 * The two selection modes, manual and auto.
 */
package app.remove.model;

public enum SelectionMode {
    MANUAL, AUTO
}
