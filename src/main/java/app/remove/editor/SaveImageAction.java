/*
 * Wraps an EditSession as an editor action. Two actions are equal only when they hold the very
 * same session instance, and the hash code comes from that session, so equal actions always share
 * a hash.
 */
package app.remove.editor;

import actions.EditorAction;
import kotlin.jvm.internal.Intrinsics;

public final class SaveImageAction extends EditorAction {
    public final EditSession session;

    public SaveImageAction(EditSession session) {
        super();
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveImageAction)) {
            return false;
        }
        return this.session == ((SaveImageAction) other).session;
    }

    public final int hashCode() {
        return this.session.hashCode();
    }

    public final String toString() {
        return "SaveImage(session=" + this.session + ")";
    }
}
