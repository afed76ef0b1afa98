/*
 * Collects magicFillOptionsState() and, for each UiState.Success, copies its extra.isAuthenValid
 * into the view model's magicFillViewState, keeping the other fields; other states change nothing.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import app.remove.state.UiState
import util.magicFillOptionsState
import kotlinx.coroutines.CoroutineScope

internal class ObserveStateJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope passed in is not used; the same collection runs.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        magicFillOptionsState().collectLatest { state ->
            if (state is UiState.Success) {
                viewModel.magicFillViewState =
                    viewModel.magicFillViewState.copy(isAuthenValid = state.data.extra.isAuthenValid)
            }
        }
    }
}
