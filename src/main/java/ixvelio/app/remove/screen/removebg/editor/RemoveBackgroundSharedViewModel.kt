/*
 * Holds the background layer shared across screens and saves images off the main thread, reporting
 * each saved path through a SharedFlow.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/** State the remove-background screens share through their Activity. */
class RemoveBackgroundSharedViewModel : ViewModel() {
    /** The background layer shown behind the cut-out. */
    val layerState = MutableStateFlow<Bitmap?>(null)

    /** The path of each image saved. */
    val saveResult = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Writes the bitmap as a PNG file in [directory] and reports its path in [saveResult]. */
    fun saveImage(bitmap: Bitmap, directory: File) {
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                // Named with the current epoch milliseconds. PNG is lossless, so the quality of
                // 100 has no effect, and use closes the stream even if compress throws.
                File(directory, "removebg_${System.currentTimeMillis()}.png").also { file ->
                    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
            }
            // Emitted after the write, back on viewModelScope's main dispatcher. With no
            // subscriber the path is dropped, since the flow keeps no replay.
            saveResult.emit(file.path)
        }
    }
}
