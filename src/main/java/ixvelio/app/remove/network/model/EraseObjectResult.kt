package ixvelio.app.remove.network.model

import android.graphics.Bitmap

/** Erase answer with its decoded result image and the objects it removed. */
data class EraseObjectResult(
    val data: EraseObjectResponseV5,
    val outputGroundTruthImage: Bitmap?,
    val rawResult: List<RemovedObject>
)
