package app.remove.editor;

import actions.EditorAction;
import kotlin.jvm.internal.Intrinsics;

/**
 * This editor action carries an EditSession.
 */
public final class SaveImageAction extends EditorAction {
    public final EditSession quality;

    public SaveImageAction(EditSession editSession) {
        super();
        Intrinsics.checkNotNullParameter(editSession, "quality");
        this.quality = editSession;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveImageAction)) {
            return false;
        }
        // Equality is by identity of the session, and hashCode uses the session's own hash, so
        // equal actions always hash alike.
        return this.quality == ((SaveImageAction) obj).quality;
    }

    public final int hashCode() {
        return this.quality.hashCode();
    }

    public final String toString() {
        return "SaveImage(quality=" + this.quality + ")";
    }
}
