/*
 * Immutable set of four flags describing the magic fill tool, with value equality, hashing and a
 * string form over all four. copy$default builds a changed copy, which lets a state flow holding
 * it be updated by compare-and-set.
 */
package app.remove.editor;

public final class MagicFillUiModel {
    public final boolean isAvailable;
    public final boolean isLimited;
    public final boolean shouldShowFeedback;
    public final boolean shouldShowTooltip;

    /**
     * Parameter order differs from field declaration order: the tooltip flag comes second and
     * isLimited third, so positional calls must follow this signature.
     */
    public MagicFillUiModel(boolean isAvailable, boolean shouldShowTooltip, boolean isLimited, boolean shouldShowFeedback) {
        this.isAvailable = isAvailable;
        this.shouldShowTooltip = shouldShowTooltip;
        this.isLimited = isLimited;
        this.shouldShowFeedback = shouldShowFeedback;
    }

    /**
     * Each set bit in mask keeps the source's field and each clear bit takes the argument: 1
     * isAvailable, 2 shouldShowTooltip, 4 isLimited, 8 shouldShowFeedback. For example mask 11
     * replaces only isLimited, and mask 15 returns an equal copy.
     */
    public static MagicFillUiModel copy$default(MagicFillUiModel magicFillUiModel, boolean isAvailable, boolean shouldShowTooltip, boolean isLimited, boolean shouldShowFeedback, int mask) {
        if ((mask & 1) != 0) {
            isAvailable = magicFillUiModel.isAvailable;
        }
        if ((mask & 2) != 0) {
            shouldShowTooltip = magicFillUiModel.shouldShowTooltip;
        }
        if ((mask & 4) != 0) {
            isLimited = magicFillUiModel.isLimited;
        }
        if ((mask & 8) != 0) {
            shouldShowFeedback = magicFillUiModel.shouldShowFeedback;
        }
        // Rejects a null source with a NullPointerException even when mask is 0 and no field was
        // read.
        magicFillUiModel.getClass();
        return new MagicFillUiModel(isAvailable, shouldShowTooltip, isLimited, shouldShowFeedback);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MagicFillUiModel)) {
            return false;
        }
        MagicFillUiModel magicFillUiModel = (MagicFillUiModel) other;
        if (this.isAvailable != magicFillUiModel.isAvailable) {
            return false;
        }
        if (this.shouldShowTooltip != magicFillUiModel.shouldShowTooltip) {
            return false;
        }
        if (this.isLimited != magicFillUiModel.isLimited) {
            return false;
        }
        return this.shouldShowFeedback == magicFillUiModel.shouldShowFeedback;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold of the flags as 0 or 1, with the tooltip flag before isLimited; all
        // false gives 0 and all true gives ((31+1)*31+1)*31+1 = 30784.
        int result = (this.isAvailable ? 1 : 0) * 31;
        result = (result + (this.shouldShowTooltip ? 1 : 0)) * 31;
        result = (result + (this.isLimited ? 1 : 0)) * 31;
        return result + (this.shouldShowFeedback ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "MagicFillUiModel(isAvailable=" + this.isAvailable + ", shouldShowTooltip=" + this.shouldShowTooltip
                + ", isLimited=" + this.isLimited + ", shouldShowFeedback=" + this.shouldShowFeedback + ")";
    }
}
