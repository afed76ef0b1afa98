/*
 * Stateless editor action with one shared instance; any two ApplyMagicFill objects compare equal,
 * and the fixed hashCode and name string stay consistent with that.
 */
package app.remove.editor;

import actions.EditorAction;

public final class ApplyMagicFill extends EditorAction {
    public static final ApplyMagicFill INSTANCE = new ApplyMagicFill();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof ApplyMagicFill);
    }

    @Override
    public final int hashCode() {
        return 2114285057;
    }

    @Override
    public final String toString() {
        return "ApplyMagicFill";
    }
}
