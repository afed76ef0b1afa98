package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import util.magicFillOptionsState

internal class ObserveStateJob(private val viewModel: RemoveObjectViewModel) {

    suspend operator fun invoke() {
        // collectLatest drops handling of an older state once a newer one arrives; only Success
        // updates the auth flag.
        magicFillOptionsState().collectLatest { state ->
            if (state is UiState.Success) {
                viewModel.magicFillViewState =
                    viewModel.magicFillViewState.copy(isAuthenValid = state.data.extra.isAuthenValid)
            }
        }
    }
}
