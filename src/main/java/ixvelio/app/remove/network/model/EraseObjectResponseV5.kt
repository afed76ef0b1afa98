package ixvelio.app.remove.network.model

/** Erase answer. hasSuggestInpaintSd is set when the filled area is large enough for Magic Fill. */
data class EraseObjectResponseV5(
    val sessionId: String?,
    val hasSuggestInpaintSd: Boolean,
    val editedImage: EditedImage?
)
