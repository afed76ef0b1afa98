package ixvelio.app.remove.network.model

/** Paths of a result image and of its mask, with the id of the new image. */
data class EditedImage(
    val image: String?,
    val mask: String?,
    val imageId: String?
)
