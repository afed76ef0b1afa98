/*
 * Immutable value describing what the object-removal screen shows, from detection results and
 * suggestions to the text and wire removal masks and flags. Changes are made by building a copy
 * with copy$default, and equality, hashing and the string form cover all seven fields, so two
 * snapshots with the same content compare equal.
 */
package app.remove.editor;

import java.util.List;

import helpers.ModelHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveObjectUiModel {
    public final boolean isTextRemoved;
    public final boolean isWireRemoved;
    public final List suggestedObjectIds;
    public final String textMask;
    public final String wireMask;
    public final List detectedObjects;
    public final boolean shouldShowSuggestionMessage;

    /**
     * Only suggestedObjectIds is checked for null and throws if missing; the lists and mask
     * strings may be null, and equals and hashCode handle that.
     */
    public RemoveObjectUiModel(List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage, String textMask, String wireMask, boolean isTextRemoved, boolean isWireRemoved) {
        Intrinsics.checkNotNullParameter(suggestedObjectIds, "suggestedObjectIds");
        this.detectedObjects = detectedObjects;
        this.suggestedObjectIds = suggestedObjectIds;
        this.shouldShowSuggestionMessage = shouldShowSuggestionMessage;
        this.textMask = textMask;
        this.wireMask = wireMask;
        this.isTextRemoved = isTextRemoved;
        this.isWireRemoved = isWireRemoved;
    }

    /**
     * Bits pick which fields keep the source value: 1 detectedObjects, 2 suggestedObjectIds, 4
     * shouldShowSuggestionMessage, 8 textMask, 16 wireMask, 32 isTextRemoved, 64 isWireRemoved; a
     * clear bit takes the argument. For example mask 123 is 127 minus 4, so only the suggestion
     * message flag changes.
     */
    public static RemoveObjectUiModel copy$default(RemoveObjectUiModel source, List detectedObjects, List suggestedObjectIds, boolean shouldShowSuggestionMessage, String textMask, String wireMask, boolean isTextRemoved, boolean isWireRemoved, int mask) {
        List newDetectedObjects = (mask & 1) != 0 ? source.detectedObjects : detectedObjects;
        List newSuggestedObjectIds = (mask & 2) != 0 ? source.suggestedObjectIds : suggestedObjectIds;
        boolean newShouldShowSuggestionMessage = (mask & 4) != 0 ? source.shouldShowSuggestionMessage : shouldShowSuggestionMessage;
        String newTextMask = (mask & 8) != 0 ? source.textMask : textMask;
        String newWireMask = (mask & 16) != 0 ? source.wireMask : wireMask;
        boolean newIsTextRemoved = (mask & 32) != 0 ? source.isTextRemoved : isTextRemoved;
        boolean newIsWireRemoved = (mask & 64) != 0 ? source.isWireRemoved : isWireRemoved;
        // A null source fails here even when mask is 0; with any bit set, the field reads above
        // fail first.
        source.getClass();
        // The null check runs on the resolved value, so a null suggestedObjectIds argument is
        // accepted when bit 2 keeps the source's list.
        Intrinsics.checkNotNullParameter(newSuggestedObjectIds, "suggestedObjectIds");
        return new RemoveObjectUiModel(newDetectedObjects, newSuggestedObjectIds, newShouldShowSuggestionMessage, newTextMask, newWireMask, newIsTextRemoved, newIsWireRemoved);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemoveObjectUiModel)) {
            return false;
        }
        RemoveObjectUiModel removeObjectUiModel = (RemoveObjectUiModel) other;
        // areEqual treats two nulls as equal, so snapshots with no detected objects or masks still
        // match.
        if (!Intrinsics.areEqual(this.detectedObjects, removeObjectUiModel.detectedObjects)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestedObjectIds, removeObjectUiModel.suggestedObjectIds)) {
            return false;
        }
        if (this.shouldShowSuggestionMessage != removeObjectUiModel.shouldShowSuggestionMessage) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textMask, removeObjectUiModel.textMask)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wireMask, removeObjectUiModel.wireMask)) {
            return false;
        }
        if (this.isTextRemoved != removeObjectUiModel.isTextRemoved) {
            return false;
        }
        return this.isWireRemoved == removeObjectUiModel.isWireRemoved;
    }

    @Override
    public final int hashCode() {
        List detectedObjects = this.detectedObjects;
        // Null lists and strings count as 0; detectedObjects, already multiplied by 31, is the
        // running value handed to the helper together with suggestedObjectIds and 31, and the
        // remaining fields follow in constructor order.
        int combined = ModelHelpers.combineHash(this.suggestedObjectIds, (detectedObjects == null ? 0 : detectedObjects.hashCode()) * 31, 31);
        int result = (combined + (this.shouldShowSuggestionMessage ? 1 : 0)) * 31;
        String textMask = this.textMask;
        result = (result + (textMask == null ? 0 : textMask.hashCode())) * 31;
        String wireMask = this.wireMask;
        result = (result + (wireMask != null ? wireMask.hashCode() : 0)) * 31;
        result = (result + (this.isTextRemoved ? 1 : 0)) * 31;
        return result + (this.isWireRemoved ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoveObjectUiModel(detectedObjects=");
        sb.append(this.detectedObjects);
        sb.append(", suggestedObjectIds=");
        sb.append(this.suggestedObjectIds);
        sb.append(", shouldShowSuggestionMessage=");
        sb.append(this.shouldShowSuggestionMessage);
        sb.append(", textMask=");
        sb.append(this.textMask);
        sb.append(", wireMask=");
        sb.append(this.wireMask);
        sb.append(", isTextRemoved=");
        sb.append(this.isTextRemoved);
        sb.append(", isWireRemoved=");
        return ModelHelpers.finishToString(sb, this.isWireRemoved, ")");
    }
}
