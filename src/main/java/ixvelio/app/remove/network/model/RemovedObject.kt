package ixvelio.app.remove.network.model

/** One thing an erase removed: a detected object (isAuto), a text/wire mask or a brush stroke. */
data class RemovedObject(
    val objectId: String,
    val isAuto: Boolean,
    val name: String?
)
