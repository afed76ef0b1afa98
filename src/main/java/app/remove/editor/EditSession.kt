package app.remove.editor

/** A save request: the JPEG quality (0..100) the result is written at. */
data class EditSession(val quality: Int)
