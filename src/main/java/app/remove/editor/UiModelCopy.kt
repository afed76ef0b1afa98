/*
 * Copy helpers for the two UI models. Each parameter defaults to the receiver's value, so callers
 * name only what changes and get a new model.
 */
package app.remove.editor

fun MagicFillUiModel.copy(
    isAvailable: Boolean = this.isAvailable,
    shouldShowTooltip: Boolean = this.shouldShowTooltip,
    isLimited: Boolean = this.isLimited,
    shouldShowFeedback: Boolean = this.shouldShowFeedback
) = MagicFillUiModel(isAvailable, shouldShowTooltip, isLimited, shouldShowFeedback)

/**
 * For example, state.copy(textMask = null) keeps the objects and flags and clears only the text
 * mask.
 */
fun RemoveObjectUiModel.copy(
    detectedObjects: List<*>? = this.detectedObjects,
    suggestedObjectIds: List<*> = this.suggestedObjectIds,
    shouldShowSuggestionMessage: Boolean = this.shouldShowSuggestionMessage,
    textMask: String? = this.textMask,
    wireMask: String? = this.wireMask,
    isTextRemoved: Boolean = this.isTextRemoved,
    isWireRemoved: Boolean = this.isWireRemoved
) = RemoveObjectUiModel(
    detectedObjects, suggestedObjectIds, shouldShowSuggestionMessage, textMask, wireMask, isTextRemoved, isWireRemoved
)
