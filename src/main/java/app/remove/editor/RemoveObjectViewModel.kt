/*
 * Holds the state of the object-removal editor and turns user actions into background work.
 * UI-facing state lives in flows: screen state, editor flags, Magic Fill tool flags, a result
 * bitmap and a one-shot event stream. Most actions log an analytics event, then launch a job
 * object in viewModelScope to do the work. Those jobs report back through processEraseResponse and
 * updateScreenState. The undo stack of editHistory is the source of session and image ids, and
 * fallbackSessionId stands in until the first result is pushed.
 */
package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.remove.base.BaseEditorViewModel
import app.remove.coroutine.EditHistory
import app.remove.coroutine.MagicFillExtra
import app.remove.coroutine.RemoteConfigManager
import app.remove.coroutine.ScanRepository
import app.remove.coroutine.SettingsRepository
import app.remove.edit.EditStep
import app.remove.state.AutoAiAction
import app.remove.state.EditState
import app.remove.state.InitialState
import app.remove.state.ProcessedState
import app.remove.state.ScreenState
import app.remove.storage.PreferenceStore
import app.remove.ui.EditorRouter
import app.remove.utils.NetworkUtils
import app.remove.utils.SharedUtils
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.repository.SubscriptionRepository

class RemoveObjectViewModel constructor(
    override val settings: SettingsRepository,
    override val subscriptions: SubscriptionRepository,
    @JvmField val context: Context,
    val preferences: PreferenceStore,
    val scanRepository: ScanRepository,
    @JvmField val editHistory: EditHistory
) : BaseEditorViewModel(settings, subscriptions, context, preferences) {

    /**
     * Must be assigned before first use, since reading an unassigned lateinit property throws.
     */
    lateinit var router: EditorRouter
    @JvmField var pageSwapJob: Job? = null
    /**
     * Returned by both getSessionId and getImageId while the undo stack is empty.
     */
    var fallbackSessionId: String? = null

    /**
     * processEraseResponse resets this to false before it publishes the new editor flags.
     */
    var awaitingProcess = false
    /**
     * Compared with the remote freeMagicFillRun limit in isFreeRunExhausted.
     */
    var magicFillRunCount = 0
    /**
     * trackFirstProcessed clears this after logging, so that event is logged at most once per view
     * model.
     */
    var firstTimeProcessed = true

    /** True after a save, false again after an undo. */
    @JvmField var isSaved = false
    var pendingResultSession: String? = null
    var isFirstTimeEnabled = true
    var magicFillViewState = MagicFillExtra(isAuthenValid = false)

    var brushEnabled = true
    var lassoEnabled = true
    /**
     * Each erase response appends to this list and nothing in this class clears it, so the list
     * emitted on the event flow is cumulative.
     */
    val selectedObjectTypes = arrayListOf<Any>()

    /**
     * Starts as InitialState; all writes here go through updateScreenState.
     */
    val _screenState = MutableStateFlow<ScreenState>(InitialState)
    @JvmField val editorState = MutableStateFlow(
        RemoveObjectUiModel(null, emptyList<String>(), false, null, null, false, false)
    )
    /**
     * With no replay or buffer, an emit with no collector is dropped, and with collectors it
     * suspends until they take the value.
     */
    val _eventFlow = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _eventFlow.asSharedFlow()
    /**
     * Stays null until a bitmap is set; originBitmap is a read-only view of this same flow.
     */
    val resultBitmap = MutableStateFlow<Bitmap?>(null)
    val originBitmap = resultBitmap.asStateFlow()

    @JvmField val toolState = MutableStateFlow(MagicFillUiModel(false, false, false, false))

    /** The pad waits while a loading state shows. */
    val editState = _screenState.map { EditState(it is ScreenState.Loading) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EditState(false))

    init {
        viewModelScope.launch(block = ObserveStateJob(this))
        // The Magic Fill limit follows premium.
        viewModelScope.launch {
            // collectLatest cancels a still-running updater when the premium state changes again.
            @Suppress("UNCHECKED_CAST")
            SharedUtils.premiumState.collectLatest(MagicFillStateUpdater(this@RemoveObjectViewModel, null) as suspend (Boolean) -> Unit)
        }
    }

    /**
     * Premium users are never exhausted. For example, with a limit of 3 and a run count of 3, a
     * free user is exhausted. A null limit counts as 0, so every free user is exhausted at once.
     */
    fun isFreeRunExhausted(): Boolean {
        val freeMagicFillRun = RemoteConfigManager.getConfig().freeMagicFillRun ?: 0
        return !SharedUtils.isPremium() && magicFillRunCount >= freeMagicFillRun
    }

    /**
     * Reads and clears the flag on the view model passed in, not on this.
     */
    fun trackFirstProcessed(viewModel: RemoveObjectViewModel) {
        if (viewModel.firstTimeProcessed) {
            val bundle = bundleOf(
                "session_id" to viewModel.getSessionId()
            )
            Firebase.analytics.logEvent("FIRST_TIME_PROCESSED_IMAGE", bundle)
            viewModel.firstTimeProcessed = false
        }
    }

    /** Records the removal result in the edit history and updates the editor state. */
    suspend fun processEraseResponse(
        viewModel: RemoveObjectViewModel,
        response: EraseObjectResponseV5,
        removedObjects: List<Any>,
        removeWires: Boolean,
        removeText: Boolean
    ) {
        // A missing session id is stored as "", so getSessionId returns "" for that step rather
        // than falling back.
        val step = EditStep(
            response.editedImage?.image,
            response.editedImage?.mask,
            response.hasSuggestInpaintSd,
            response.sessionId ?: "",
            null,
            response.editedImage?.imageId,
            removedObjects,
            false,
            removeText,
            removeWires
        )

        // A new result clears the redo stack, so an earlier undo can no longer be redone after it.
        viewModel.editHistory.undoStack.push(step)
        viewModel.editHistory.redoStack.clear()
        viewModel.selectedObjectTypes.addAll(removedObjects)

        // Sends a copy, so later additions to selectedObjectTypes do not change a value already
        // emitted.
        viewModel._eventFlow.emit(
            viewModel.selectedObjectTypes.toList()
        )
        var current: RemoveObjectUiModel
        var updated: RemoveObjectUiModel

        viewModel.awaitingProcess = false
        // Reads and retries until no other writer changed the value in between. The text and wire
        // flags come from the whole history, not just this response.
        do {
            current = viewModel.editorState.value
            updated = current.copy(
                isTextRemoved = viewModel.editHistory.isTextRemoved(),
                isWireRemoved = viewModel.editHistory.isWireRemoved()
            )
        } while (!viewModel.editorState.compareAndSet(current, updated))

        // Signals the UI only after the history and editor flags are both updated.
        viewModel.updateScreenState(ProcessedState)
    }

    /** Runs Magic Fill on the masks drawn so far. */
    fun runMagicFill() {
        viewModelScope.launch(block = MagicFillJob(this))
    }

    /** Updates the screen state. */
    fun updateScreenState(state: ScreenState) {
        var current: ScreenState
        // The new value does not depend on the old one, so after any number of retries the loop
        // ends with state stored.
        do {
            current = _screenState.value
        } while (!_screenState.compareAndSet(current, state))
    }

    /**
     * A non-null bitmap marks a Brush removal, otherwise AutoAI. selectedObjects is used only for
     * analytics, while the ids go to the job.
     */
    fun removeSelectedObjects(
        selectedIds: List<String>,
        selectedObjects: List<String>,
        bitmap: Bitmap?,
        removeText: Boolean,
        removeWires: Boolean
    ) {
        val sessionId = getSessionId()
        val imageId = getImageId()
        val mode = if (bitmap != null) "Brush" else "AutoAI"

        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        bundle.putString("image_id", imageId)
        bundle.putString("mode", mode)
        // The joined list is cut to 100 characters; for example, a 130-character list keeps only
        // its first 100.
        bundle.putString(
            "removed_object_types",
            selectedObjects.joinToString(",").take(100)
        )

        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_REMOVE", bundle)

        // The job is given removeWires before removeText, the reverse of this method's parameter
        // order.
        viewModelScope.launch(
            block = EraseObjectJob(
                this,
                bitmap,
                selectedIds,
                removeWires,
                removeText
            )
        )
    }

    /** The image id of the current edit step. */
    fun getImageId(): String = if (!editHistory.undoStack.isEmpty()) {
        editHistory.current()?.imageId ?: ""
    } else {
        // Before any edit the image id is the same fallbackSessionId that getSessionId uses.
        fallbackSessionId ?: ""
    }

    fun getSessionId(): String = if (!editHistory.undoStack.isEmpty()) {
        editHistory.current()?.sessionId ?: ""
    } else {
        fallbackSessionId ?: ""
    }

    /** Hides the Magic Fill feedback message. */
    fun hideMagicFillFeedback() {
        var current: MagicFillUiModel
        do {
            // Only shouldShowFeedback changes, so a concurrent change to the other flags is kept,
            // not overwritten.
            current = toolState.value
        } while (!toolState.compareAndSet(current, current.copy(shouldShowFeedback = false)))
    }

    /** Hides the Magic Fill message. */
    fun hideMagicFillMessage() {
        var current: MagicFillUiModel
        do {
            current = toolState.value
        } while (!toolState.compareAndSet(current, current.copy(shouldShowTooltip = false)))
    }

    /** Hides the editor's suggestion message. */
    fun hideSuggestionMessage() {
        var current: RemoveObjectUiModel
        do {
            // The retry keeps any concurrent change to the other editor fields.
            current = editorState.value
        } while (!editorState.compareAndSet(current, current.copy(shouldShowSuggestionMessage = false)))
    }

    /** True when the photo has edits. */
    fun hasPendingEdits(): Boolean = !editHistory.undoStack.isEmpty()

    /** Loads the photo the editor was opened on. */
    fun loadImage() {
        val bundle = Bundle()
        // Logged with an empty bundle, with no session or image id attached.
        Firebase.analytics.logEvent("EDITOR_LOAD_IMAGE", bundle)
        viewModelScope.launch(block = PreloadBitmapJob(this))
    }

    fun saveResult(session: EditSession) {

        // The ids are read before the job starts, so the event describes the step that is current
        // when save is tapped.
        val sessionId = getSessionId()
        val imageId = getImageId()
        val bundle = Bundle()
        bundle.putString("session_id", sessionId)
        bundle.putString("image_id", imageId)

        Firebase.analytics.logEvent("REMOVE_OBJECT_CLICK_SAVE", bundle)

        viewModelScope.launch(block = SubmitRemovalCoroutine(this, session))
    }

    fun onRemoveClicked() {

        val detectedObjects = editorState.value.detectedObjects
        // A null list counts as not scanned yet. A non-empty list means objects are already
        // detected, so no new scan starts.
        if (detectedObjects?.isNotEmpty() == true) {
            return
        }
        // With no network, the screen switches to AutoAiAction instead of scanning.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            updateScreenState(AutoAiAction)
            return
        }
        // Milliseconds become a Double, for example 1700000000000 becomes 1.7E12. Doubles hold
        // integers exactly up to 2^53, so no precision is lost here.
        val currentTimestamp = System.currentTimeMillis().toDouble()

        viewModelScope.launch(block = ObjectScanCoroutine(this, currentTimestamp))
    }
}
