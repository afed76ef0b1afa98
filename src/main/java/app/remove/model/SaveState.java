/*
 * Save button states: enabled, disabled, or at the limit.
 */
package app.remove.model;

public enum SaveState {
    ENABLE, DISABLE, LIMIT
}
