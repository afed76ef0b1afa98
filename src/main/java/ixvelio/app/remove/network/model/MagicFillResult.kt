package ixvelio.app.remove.network.model

import android.graphics.Bitmap

/** Magic Fill answer with its decoded result image. */
data class MagicFillResult(
    val data: MagicFillResponse,
    val bitmap: Bitmap?
)
