/*
 * Stateless editor action kept as the INSTANCE singleton; any two AutoAI objects compare equal,
 * and the fixed hashCode and name string keep that consistent.
 */
package app.remove.editor;

import actions.EditorAction;

public final class AutoAI extends EditorAction {
    public static final AutoAI INSTANCE = new AutoAI();

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof AutoAI);
    }

    @Override
    public final int hashCode() {
        return -1565129194;
    }

    @Override
    public final String toString() {
        return "AutoAI";
    }
}
