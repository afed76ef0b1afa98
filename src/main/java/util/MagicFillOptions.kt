/*
 * A cold flow: each collector first gets Loading, then a Success wrapping
 * RemoteConfigManager.getConfig().
 */
package util

import app.remove.coroutine.RemoteConfig
import app.remove.coroutine.RemoteConfigManager
import app.remove.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Loading, then the Magic Fill options of the remote config. */
fun magicFillOptionsState(): Flow<UiState<RemoteConfig>> = flow {
    emit(UiState.Loading)
    // If getConfig throws, the flow ends with that exception after Loading.
    emit(UiState.Success(RemoteConfigManager.getConfig()))
}
