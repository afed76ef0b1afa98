package app.remove.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class CreatedLifecycleCoroutine(
    private val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs CreatedLifecycleBlock while the activity is at least in the CREATED state.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the activity is destroyed. The block is cancelled then, since below
        // CREATED only DESTROYED remains.
        activity.repeatOnLifecycle(Lifecycle.State.CREATED, CreatedLifecycleBlock(activity))
    }

}
