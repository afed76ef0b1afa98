/*
 * Represents the remove action as a value: every RemoveAction equals every other, and the fixed
 * hash code and "Remove" string agree with that equality.
 */
package app.remove.editor;

import actions.EditorAction;

public final class RemoveAction extends EditorAction {
    public static final RemoveAction instance = new RemoveAction();

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoveAction)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1093416829;
    }

    public final String toString() {
        return "Remove";
    }
}
