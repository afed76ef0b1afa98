/*
 * The three Auto AI scan tabs: objects, text and wires.
 */
package app.remove.model;

public enum AutoAiTab {
    OBJECTS, TEXT, WIRE
}
