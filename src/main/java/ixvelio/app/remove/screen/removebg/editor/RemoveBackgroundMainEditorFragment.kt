/*
 * Inflates its binding and, while the view is at least STARTED, runs seven collectors as parallel
 * child coroutines. repeatOnLifecycle cancels them on stop and relaunches them on the next start.
 * The collector factories below write into the binding through null checks. On close, premium
 * users capture and save at once, and others get a rewarded-ad prompt.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.remove.model.SnackBar
import app.remove.model.SnackConfig
import app.remove.model.SnackType
import app.remove.utils.SharedUtils
import databinding.FragmentRemoveBackgroundMainEditorBinding
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import removebg.collectExportResult
import removebg.collectLayerState
import removebg.collectMaskState
import removebg.collectRedoState
import removebg.collectSaveResult
import removebg.collectUndoState
import removebg.collectWithValue
import removebg.showRewardSaveToast
import java.io.File

/** The remove-background editor: renders the editor's and the shared state while its view is started. */
class RemoveBackgroundMainEditorFragment : Fragment() {
    var mBinding: FragmentRemoveBackgroundMainEditorBinding? = null
    /**
     * Scoped to this fragment, while the shared view model is scoped to the Activity, so other
     * screens of that Activity get the same instance.
     */
    private val editorViewModel: RemoveBackgroundEditorViewModel by viewModels()
    private val sharedViewModel: RemoveBackgroundSharedViewModel by activityViewModels()

    fun editorViewModel() = editorViewModel

    fun sharedViewModel() = sharedViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentRemoveBackgroundMainEditorBinding.inflate(inflater, container, false)
        // Kept nullable so the views can be released in onDestroyView while the fragment itself
        // stays alive.
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectUndoState() }
                launch { collectRedoState() }
                launch { collectMaskState() }
                launch { collectLayerState() }
                launch { collectExportResult() }
                launch { collectSaveResult() }
                // Here this is the launched child coroutine's own scope, so anything launched into
                // it is cancelled together with the other collectors when the view stops.
                launch { collectWithValue(this) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // By this point repeatOnLifecycle has already cancelled the collectors, so dropping the
        // binding releases the view hierarchy.
        mBinding = null
    }

    fun exportResultCollector(): suspend (Bitmap?) -> Unit = { mBinding?.editorView?.image = it }

    fun redoStateCollector(): suspend (Boolean) -> Unit = { mBinding?.btnRedo?.isEnabled = it }

    fun saveResultCollector(): suspend (String) -> Unit = { path ->
        SnackBar.show(SnackBar(SnackConfig().apply {
            type = SnackType.SUCCESS
            // Shows only the last path segment, for example removebg_<millis>.png, not the whole
            // directory path.
            message = getString(R.string.toast_image_saved, File(path).name)
        }), requireActivity())
    }

    /** 7 shows the mask, 8 the background layer, 9 whether undo is possible. */
    fun collectorFor(index: Int): suspend (Any?) -> Unit = { value ->
        val binding = mBinding
        when {
            // Nothing is written once the binding is gone. Any index other than 7 or 8 takes the
            // undo branch, so its value must be a Boolean.
            binding == null -> Unit
            index == 7 -> binding.editorView.mask = value as Bitmap?
            index == 8 -> binding.editorView.layer = value as Bitmap?
            else -> binding.btnUndo.isEnabled = value as Boolean
        }
    }

    /** Closing saves the result: at once for premium users, after a rewarded ad (launched in [scope]) otherwise. */
    fun valueCollector(scope: CoroutineScope): suspend (Unit) -> Unit = {
        if (SharedUtils.isPremium()) {
            // captureResult calls back synchronously, and only when a cut-out or layer exists;
            // with no binding or no bitmap, nothing is saved.
            mBinding?.editorView?.captureResult(saveImageCallback())
        } else {
            scope.launch { showRewardSaveToast() }
        }
    }

    /** Saves a captured result into the app's pictures folder. */
    fun saveImageCallback(): (Bitmap) -> Unit = { bitmap ->
        val context = requireContext()
        sharedViewModel.saveImage(bitmap, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir)
    }

    /** The slider sets the brush size. */
    fun applySliderValue(value: Int) {
        // Zero hides the brush circle; any positive value redraws it with that diameter.
        mBinding?.editorView?.brushSize = value
    }
}
