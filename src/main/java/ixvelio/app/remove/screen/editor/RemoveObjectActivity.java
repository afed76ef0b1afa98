/*
 * Runs the object-removal editor screen. onCreate inflates the layout, binds its views into an
 * EditorBinding, attaches listener objects to the controls and then starts the view model's image
 * load. View model state reaches the screen through onLoadStatusChanged, showOriginBitmap and
 * renderEditorState, and one-off events through handleEvent. The three state methods call
 * refreshUi, except on a loading state, and refreshUi recomputes the remove, magic fill, undo,
 * redo, save and preview controls from both the view model and the drawing pad. A first-run
 * tutorial in a lazily inflated stub and a one-time removal tooltip are gated by flags stored
 * through SharedUtils preferences.
 */
package ixvelio.app.remove.screen.editor;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import base.BaseActivity;
import base.ViewModelInitializer;

import callbacks.NoOpCallback;

import com.airbnb.lottie.LottieAnimationView;

import databinding.EditorBinding;
import databinding.TutorialViews;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.LazyKt;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import removeobject.ActivityCallback;
import app.remove.editor.ApplyMagicFill;
import app.remove.editor.AutoAI;
import app.remove.editor.CreatedLifecycleCoroutine;
import app.remove.editor.EditorResultHandler;
import app.remove.editor.IntFlagLoadCoroutine;
import app.remove.editor.MagicFillUiModel;
import app.remove.editor.MaskSelectionHandler;
import app.remove.editor.RemoveAction;
import app.remove.editor.RemoveObjectClickListener;
import app.remove.editor.RemoveObjectLongClickListener;
import removeobject.RemoveObjectResultCallback;
import app.remove.editor.RemoveObjectUiModel;
import app.remove.editor.RemoveObjectViewModel;
import app.remove.editor.SaveImageAction;
import removeobject.ToolSelectedListener;
import app.remove.editor.TooltipCoroutine;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwnerKt;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.PadTouchListener;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.network.model.RemovedObject;
import ixvelio.app.remove.screen.anime.effects.InflateListener;

import app.remove.tooltip.TooltipHelper;
import app.remove.tooltip.TooltipType;

import ui.StatusBarUtils;

import app.remove.utils.SharedUtils;

import app.remove.model.AutoAiTab;
import widgets.ConfigDefaults;
import widgets.MessageHelper;
import widgets.MessageStyle;
import app.remove.model.SaveState;
import app.remove.model.SelectionMode;
import app.remove.state.AutoAiAction;
import app.remove.state.ProcessedState;
import app.remove.state.ScreenState;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RemoveObjectActivity extends BaseActivity {
    /** Request code of the editor screen. */
    public static final int REQUEST_CODE = 1001;
    public final String tag = "RemoveObjectActivity";
    /**
     * Stays null until the tutorial stub is inflated, so the tutorial methods null-check it on
     * each access. Before inflation they change no views, though the hide methods still store
     * their flags.
     */
    public TutorialViews tutorialBinding;
    /**
     * Assigned in onCreate once all views are found. The editor methods read it without a null
     * check, so none of them may run before onCreate binds it.
     */
    public EditorBinding binding;
    /**
     * The three message helpers are created near the end of onCreate, after the first refreshUi
     * call. That is why updateToolVisibility and renderEditorState null-check them.
     */
    public MessageHelper magicFillMessageHelper;
    public MessageHelper magicFillFeedbackHelper;
    public MessageHelper suggestionMessageHelper;
    /**
     * Builds the view model through the initializer on the first getViewModel call. Mode NONE does
     * no synchronization, so this is only sound when accessed from a single thread, as the
     * lifecycle and UI callbacks here are.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, 3));
    /**
     * Registered in field initializers, so registration happens during construction, before
     * onCreate, as AndroidX requires. Both launchers deliver results to
     * RemoveObjectResultCallback, told apart by its second argument.
     */
    public final ActivityResultLauncher saveResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RemoveObjectResultCallback(this, 1));
    public final ActivityResultLauncher previewResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RemoveObjectResultCallback(this, 0));

    /**
     * A collection holds what the edits on the stack removed: its detected objects are hidden on
     * the pad. Events of any other type are ignored. ApplyMagicFill is matched by equality with its
     * single instance.
     */
    @Override
    public final void handleEvent(Object event) {
        if (event instanceof AutoAI) {
            getViewModel().onRemoveClicked();
        } else if (event instanceof RemoveAction) {
            // Manual removal goes through the pad first. Its pending strokes are applied and the
            // outcome goes to EditorResultHandler rather than straight to the view model.
            this.binding.vSnapPad.applyPendingStrokes(new EditorResultHandler(this, 4));
        } else if (event instanceof SaveImageAction) {
            // The save request is carried on the event and passed through unchanged.
            getViewModel().saveResult(((SaveImageAction) event).session);
        } else if (Objects.equals(event, ApplyMagicFill.INSTANCE)) {
            getViewModel().runMagicFill();
        } else if (event instanceof Collection) {
            SnapDrawingView pad = this.binding.vSnapPad.binding.vIxveLio;
            // The hidden set is rebuilt from scratch on each event, so objects missing from the
            // new collection show again. Example: a collection of auto object A and non-auto
            // object B hides only A; an empty collection unhides all.
            pad.hiddenMaskIds.clear();
            for (Object removed : (Collection<?>) event) {
                if (removed instanceof RemovedObject && ((RemovedObject) removed).isAuto()) {
                    pad.hiddenMaskIds.add(((RemovedObject) removed).getObjectId());
                }
            }
            // Forces a redraw so the changed hidden set appears at once.
            pad.invalidate();
        }
    }

    @Override
    public final void onPrepareUi() {
        updateTitle("");
    }

    /**
     * Delegates to the view model. It supplies the session_id parameter when the back dialog is
     * logged.
     */
    public final String getSessionId() {
        return getViewModel().getSessionId();
    }

    /**
     * The first call here makes the lazy delegate create the view model; later calls return the
     * same instance.
     */
    @Override
    public final RemoveObjectViewModel getViewModel() {
        return (RemoveObjectViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Closes the tutorial after the auto-AI step alone. It resets the status bar, hides the
     * overlay if it was inflated, and records only the AI flag. onCreate shows the tutorial while
     * either flag is unset, so it appears again on later launches until the brush flag is also
     * set.
     */
    public final void hideAiTutorial() {
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        TutorialViews tutorialViews = this.tutorialBinding;
        View root;
        if (tutorialViews != null) {
            root = tutorialViews.rootView;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
    }

    /**
     * Ends the whole tutorial by setting both flags. On later launches onCreate's check (AI flag
     * unset or brush flag unset) fails, and it calls observeManualMode instead.
     */
    public final void hideAiAndBrushTutorial() {
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        TutorialViews tutorialViews = this.tutorialBinding;
        View root;
        if (tutorialViews != null) {
            root = tutorialViews.rootView;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
        SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
    }

    /**
     * Marks only the brush step as seen. The tutorial returns on a later launch if the AI flag is
     * still unset.
     */
    public final void hideBrushTutorial() {
        StatusBarUtils.setStatusBarColor(this, android.R.color.transparent, true);
        TutorialViews tutorialViews = this.tutorialBinding;
        View root;
        if (tutorialViews != null) {
            root = tutorialViews.rootView;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(View.GONE);
        }
        SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
    }

    /**
     * Switches the overlay to its auto-AI step. It shows the overlay and animation view, sets the
     * next button and prompt, swaps which tool group is highlighted, then loads and starts the
     * auto-AI clip. Each field is reread and null-checked, so an uninflated tutorial makes this a
     * no-op.
     */
    public final void showAiTutorial() {
        TutorialViews tutorialViews = this.tutorialBinding;
        View root;
        if (tutorialViews != null) {
            root = tutorialViews.rootView;
        } else {
            root = null;
        }
        if (root != null) {
            root.setVisibility(View.VISIBLE);
        }
        TutorialViews tutorialForNext = this.tutorialBinding;
        if (tutorialForNext != null) {
            TextView nextButton = tutorialForNext.btnNext;
            if (nextButton != null) {
                nextButton.setText(R.string.common_next);
            }
        }
        TutorialViews tutorialForPrompt = this.tutorialBinding;
        if (tutorialForPrompt != null) {
            TextView promptView = tutorialForPrompt.tvPrompt;
            if (promptView != null) {
                promptView.setText(R.string.tutorial_prompt_select_autoai);
            }
        }
        TutorialViews tutorialForBrush = this.tutorialBinding;
        Group brushGroup;
        if (tutorialForBrush != null) {
            brushGroup = tutorialForBrush.brushGroup;
        } else {
            brushGroup = null;
        }
        if (brushGroup != null) {
            // INVISIBLE rather than GONE, so the hidden group keeps its space in the layout.
            brushGroup.setVisibility(View.INVISIBLE);
        }
        TutorialViews tutorialForAutoAi = this.tutorialBinding;
        Group autoAiGroup;
        if (tutorialForAutoAi != null) {
            autoAiGroup = tutorialForAutoAi.autoAiGroup;
        } else {
            autoAiGroup = null;
        }
        if (autoAiGroup != null) {
            autoAiGroup.setVisibility(View.VISIBLE);
        }
        TutorialViews tutorialForAnimation = this.tutorialBinding;
        View animationView = null;
        if (tutorialForAnimation != null) {
            animationView = tutorialForAnimation.animationView;
        }
        if (animationView != null) {
            animationView.setVisibility(View.VISIBLE);
        }
        TutorialViews tutorialForClip = this.tutorialBinding;
        if (tutorialForClip != null) {
            LottieAnimationView lottieAnimationView = tutorialForClip.animationView;
            if (lottieAnimationView != null) {
                // The clip is set before playAnimation, so the newly loaded clip is the one that
                // starts.
                lottieAnimationView.setAnimation(R.raw.autoai_anim);
            }
        }
        TutorialViews tutorialForPlay = this.tutorialBinding;
        if (tutorialForPlay != null) {
            LottieAnimationView lottieAnimationView = tutorialForPlay.animationView;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * Moves the overlay to its brush step, the mirror of showAiTutorial: brush group shown,
     * auto-AI group made INVISIBLE, and the brush clip loaded and played. Unlike showAiTutorial it
     * leaves the overlay root and animation view as they are, so they show only if already visible
     * from the earlier step.
     */
    public final void showBrushTutorial() {
        Bundle bundle = new Bundle();
        // Logs the brush tutorial launch with an empty parameter bundle.
        FirebaseAnalytics.getInstance(this).logEvent("TUTORIAL_VIEW_BRUSH_LAUNCH", bundle);
        TutorialViews tutorialViews = this.tutorialBinding;
        if (tutorialViews != null) {
            TextView nextButton = tutorialViews.btnNext;
            if (nextButton != null) {
                nextButton.setText(R.string.common_next);
            }
        }
        TutorialViews tutorialForPrompt = this.tutorialBinding;
        if (tutorialForPrompt != null) {
            TextView promptView = tutorialForPrompt.tvPrompt;
            if (promptView != null) {
                promptView.setText(R.string.tutorial_prompt_select_brush);
            }
        }
        TutorialViews tutorialForBrush = this.tutorialBinding;
        Group brushGroup;
        if (tutorialForBrush != null) {
            brushGroup = tutorialForBrush.brushGroup;
        } else {
            brushGroup = null;
        }
        if (brushGroup != null) {
            brushGroup.setVisibility(View.VISIBLE);
        }
        TutorialViews tutorialForAutoAi = this.tutorialBinding;
        Group autoAiGroup = null;
        if (tutorialForAutoAi != null) {
            autoAiGroup = tutorialForAutoAi.autoAiGroup;
        }
        if (autoAiGroup != null) {
            autoAiGroup.setVisibility(View.INVISIBLE);
        }
        TutorialViews tutorialForClip = this.tutorialBinding;
        if (tutorialForClip != null) {
            LottieAnimationView lottieAnimationView = tutorialForClip.animationView;
            if (lottieAnimationView != null) {
                lottieAnimationView.setAnimation(R.raw.brush_anim);
            }
        }
        TutorialViews tutorialForPlay = this.tutorialBinding;
        if (tutorialForPlay != null) {
            LottieAnimationView lottieAnimationView = tutorialForPlay.animationView;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * Launches CreatedLifecycleCoroutine in the lifecycle scope only while the bottom tools are in
     * manual mode; in any other mode it does nothing.
     */
    public final void observeManualMode() {
        if (this.binding.bottomToolsView.selectedMode != SelectionMode.MANUAL) {
            return;
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatedLifecycleCoroutine(this));
    }

    /**
     * The shared refresh after state changes. Preview is shown only while the view model has
     * pending edits and is GONE otherwise, so it takes no space.
     */
    public final void refreshUi() {
        updateToolVisibility();
        updateActionButtons();
        updateRemoveState();
        this.binding.btnPreview.setVisibility(getViewModel().hasPendingEdits() ? View.VISIBLE : View.GONE);
    }

    /**
     * Chooses between the remove button and the magic fill controls. Removal is offered when the
     * pad has a selected object, a stroke on its undo stack or a visible mask for the active
     * auto-AI tab, and the pad is not processing. Example: tab TEXT, textMaskVisible true, a text
     * mask bitmap, nothing selected and no strokes gives showRemove true. The same with
     * isProcessing true gives false.
     */
    public final void updateToolVisibility() {
        EditorBinding binding = this.binding;
        int selectedCount = binding.vSnapPad.getSelectedIds().size();
        boolean hasDrawing = !binding.vSnapPad.binding.vIxveLio.undoStack.isEmpty();
        IxveLioPadView pad = binding.vSnapPad;
        SnapDrawingView snapDrawingView = pad.binding.vIxveLio;
        AutoAiTab tab = snapDrawingView.autoAiTab;
        boolean removeVisible = false;
        // Only the mask of the current tab counts: a visible wire mask is ignored while the TEXT
        // or OBJECTS tab is active, and a mask flagged visible with a null bitmap does not count.
        boolean hasMask = (tab == AutoAiTab.WIRE && snapDrawingView.wireMaskVisible && snapDrawingView.wireMaskBitmap != null)
                || (tab == AutoAiTab.TEXT && snapDrawingView.textMaskVisible && snapDrawingView.textMaskBitmap != null);
        boolean showRemove = false;
        if ((selectedCount > 0 || hasDrawing || hasMask) && !pad.isProcessing) {
            showRemove = true;
        }
        // The remove button keeps its layout space when hidden.
        binding.vRemove.setVisibility(showRemove ? View.VISIBLE : View.INVISIBLE);
        // Remove and magic fill are exclusive. When removal is possible, the fill button is
        // hidden, and both fill messages are hidden in their helpers and in the view model's
        // state.
        if (showRemove) {
            binding.magicFillButton.setVisibility(View.GONE);
            MessageHelper messageHelper = this.magicFillMessageHelper;
            if (messageHelper != null) {
                messageHelper.setVisible(false);
            }
            MessageHelper feedbackHelper = this.magicFillFeedbackHelper;
            if (feedbackHelper != null) {
                feedbackHelper.setVisible(false);
            }
            getViewModel().hideMagicFillMessage();
            getViewModel().hideMagicFillFeedback();
        } else {
            // With nothing to remove, the magic fill button and both messages follow the view
            // model's UI state.
            MagicFillUiModel magicFillUiModel = getViewModel().toolState.getValue();
            int fillVisibility = View.GONE;
            if (magicFillUiModel.isAvailable) {
                fillVisibility = View.VISIBLE;
            }
            binding.magicFillButton.setVisibility(fillVisibility);
            MessageHelper messageHelper = this.magicFillMessageHelper;
            if (messageHelper != null) {
                messageHelper.setVisible(magicFillUiModel.shouldShowTooltip);
            }
            MessageHelper feedbackHelper = this.magicFillFeedbackHelper;
            if (feedbackHelper != null) {
                feedbackHelper.setVisible(magicFillUiModel.shouldShowFeedback);
            }
        }
        // Visibility is read back from the view just set, so it matches showRemove.
        View removeView = binding.vRemove;
        if (removeView.getVisibility() == View.VISIBLE) {
            removeVisible = true;
        }
        // The removal tooltip is considered only while its flag is unset. This method sets the
        // flag on the skip path and right after showing the tooltip, so it shows at most once.
        if (removeVisible && !SharedUtils.getBoolean("SHOWN_REMOVAL_TUTORIAL", false, SharedUtils.getPreferences())) {
            // While the suggestion message is due, the tooltip is skipped but its flag is still
            // set, so this tooltip will not appear on later refreshes either.
            if (getViewModel().editorState.getValue().shouldShowSuggestionMessage) {
                SharedUtils.putBoolean("SHOWN_REMOVAL_TUTORIAL", true, SharedUtils.getPreferences());
            } else {
                // Anchored to a dedicated anchor view rather than to the remove button.
                TooltipHelper.show(binding.removalToolTipAnchor, TooltipType.REMOVAL, 80, null);
                SharedUtils.putBoolean("SHOWN_REMOVAL_TUTORIAL", true, SharedUtils.getPreferences());
            }
        }
    }

    /**
     * Maps the view model to one of three save button states, with the usage limit first. A
     * reached limit gives LIMIT even with pending edits. Otherwise pending edits give ENABLE and
     * none give DISABLE.
     */
    public final void updateRemoveState() {
        SaveState state;
        boolean hasChanges = getViewModel().hasPendingEdits();
        if (getViewModel().isUsageLimitReached("remove_object")) {
            state = SaveState.LIMIT;
        } else if (hasChanges) {
            state = SaveState.ENABLE;
        } else {
            state = SaveState.DISABLE;
        }
        this.binding.tvSave.setState(state);
    }

    /**
     * Undo and redo each check two histories: the view model's edits and the pad's stroke stacks.
     * Undo is enabled when the view model has pending edits or the pad's undo stack is non-empty.
     * Redo is enabled when either redo stack is non-empty. Example: no edits, no strokes and
     * nothing undone disables both buttons.
     */
    public final void updateActionButtons() {
        boolean undoEnabled;
        boolean redoEnabled;
        boolean hasChanges = getViewModel().hasPendingEdits();
        if (hasChanges) {
            undoEnabled = true;
        } else {
            undoEnabled = !this.binding.vSnapPad.binding.vIxveLio.undoStack.isEmpty();
        }
        this.binding.btnUndo.setEnabled(undoEnabled);
        if (!getViewModel().editHistory.redoStack.isEmpty()) {
            redoEnabled = true;
        } else {
            redoEnabled = !this.binding.vSnapPad.binding.vIxveLio.redoStack.isEmpty();
        }
        this.binding.btnRedo.setEnabled(redoEnabled);
    }

    /**
     * Collected from the view model's screen state. Loading shows the loading popup with the text
     * of its first stage; every other state hides it and the panel spinner. A photo that could not
     * be loaded ends in a dialog that closes the editor, and AutoAiAction tells that auto AI needs
     * a connection. After a removal the marks that were sent are cleared from the pad and panel.
     */
    public final void onLoadStatusChanged(ScreenState state) {
        if (state instanceof ScreenState.Loading) {
            List<Integer> stages = ((ScreenState.Loading) state).getStages();
            // The first stage is a string resource id; an empty stage list falls back to the
            // default loading text. The early return means loading states skip refreshUi.
            showLoading(getString(stages.isEmpty() ? R.string.popup_loading_default : stages.get(0)));
            return;
        }
        hideLoading();
        EditorBinding binding = this.binding;
        binding.autoAiToolView.setLoadingVisibility(false);
        if (state instanceof ScreenState.Error) {
            BaseActivity.showDialog(this, null, getString(R.string.popup_load_error_body), getString(R.string.popup_load_error_button), new ActivityCallback(this, 4), null, 0);
        } else if (state instanceof AutoAiAction) {
            Toast.makeText(this, R.string.toast_auto_ai_offline, Toast.LENGTH_LONG).show();
        } else if (state instanceof ProcessedState) {
            // The selection is copied before any deselection, so the same ids reach both the pad
            // and the auto-AI panel.
            List<String> removedIds = new ArrayList<>(binding.vSnapPad.getSelectedIds());
            binding.vSnapPad.setMasksSelected(removedIds, false);
            binding.autoAiToolView.updateSelection(new HashSet<>(removedIds), false);
            // Drawn strokes are cleared too, before the controls are refreshed below.
            binding.vSnapPad.clearStrokes();
        }
        refreshUi();
    }

    /**
     * Collected from the view model's image flow: the photo first, then each result. The flow
     * starts empty, so null is skipped.
     */
    public final void showOriginBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.binding.vSnapPad.setImageBitmap(bitmap);
        }
        // refreshUi runs even when the bitmap is null, so the controls are updated on the flow's
        // first, empty emission.
        refreshUi();
    }

    /**
     * Collected from the view model's editor state: detected objects go to the pad and the auto-AI
     * list, text and wire masks to the pad (shown until they are removed), and the suggestion
     * message follows its flag.
     */
    public final void renderEditorState(RemoveObjectUiModel state) {
        EditorBinding binding = this.binding;
        IxveLioPadView pad = binding.vSnapPad;
        if (state.detectedObjects != null) {
            pad.setDetectedObjects(state.detectedObjects);
            binding.autoAiToolView.setObjects(state.detectedObjects);
        }
        // Setters run only for non-null masks, so a null mask leaves the pad's previous mask in
        // place while the visibility call below hides it.
        if (state.textMask != null) {
            pad.setTextMask(state.textMask);
        }
        // Example: a text mask with isTextRemoved true is still set on the pad but hidden; a null
        // text mask is always hidden.
        pad.setTextMaskVisibility(state.textMask != null && !state.isTextRemoved);
        if (state.wireMask != null) {
            pad.setWireMask(state.wireMask);
        }
        pad.setWireMaskVisibility(state.wireMask != null && !state.isWireRemoved);
        MessageHelper messageHelper = this.suggestionMessageHelper;
        if (messageHelper != null) {
            messageHelper.setVisible(state.shouldShowSuggestionMessage);
        }
        refreshUi();
    }

    /**
     * Finishes at once when there is nothing to lose: no pending edits, or a session already
     * saved. Otherwise it logs the back popup with the session id and shows a dialog with the back
     * text. ActivityCallback with selector 4, the one the load-error dialog uses, is its first
     * action, and selector 5 is the second.
     */
    @Override
    public final void onBackPressed() {
        RemoveObjectViewModel viewModel = getViewModel();
        if (!viewModel.hasPendingEdits() || viewModel.isSaved) {
            finish();
            return;
        }
        Bundle bundle = BundleKt.bundleOf(new Pair("session_id", getSessionId()));
        FirebaseAnalytics.getInstance(this).logEvent("POPUP_BACK_LAUNCH", bundle);
        String body = getString(R.string.popup_back_body);
        BaseActivity.showDialog(this, null, body, null, new ActivityCallback(this, 4), new ActivityCallback(this, 5), 13);
    }

    /**
     * Builds the screen in a fixed order: view lookup and binding, first refreshUi, tutorial or
     * manual mode, message helpers, listeners, the auto-AI tab from the intent, then the image
     * load and analytics. The binding must exist before refreshUi and the listeners, since they
     * read it without null checks. loadImage comes after all handlers and the tab are set.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later cast to ConstraintLayout and set as the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_remove_object, null, false);
        // Each view is looked up in turn; the id of the first missing one is reported below.
        int id = R.id.auto_ai_tool_view;
        // Lookups are nested, so the first null skips all later ones and falls through to the
        // throw at the end. Example: with btnRedo missing, id holds R.id.btnRedo when the
        // exception is built.
        AutoAiToolView autoAiToolView = (AutoAiToolView) SharedUtils.findChildViewById(R.id.auto_ai_tool_view, view);
        if (autoAiToolView != null) {
            id = R.id.bottom_tools_view;
            BottomToolsView bottomToolsView = (BottomToolsView) SharedUtils.findChildViewById(R.id.bottom_tools_view, view);
            if (bottomToolsView != null) {
                id = R.id.btnPreview;
                ImageButton btnPreview = (ImageButton) SharedUtils.findChildViewById(R.id.btnPreview, view);
                if (btnPreview != null) {
                    id = R.id.btnRedo;
                    ImageButton btnRedo = (ImageButton) SharedUtils.findChildViewById(R.id.btnRedo, view);
                    if (btnRedo != null) {
                        id = R.id.btnUndo;
                        ImageButton btnUndo = (ImageButton) SharedUtils.findChildViewById(R.id.btnUndo, view);
                        if (btnUndo != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            id = R.id.imgBack;
                            ImageView imgBack = (ImageView) SharedUtils.findChildViewById(R.id.imgBack, view);
                            if (imgBack != null) {
                                id = R.id.magic_fill_button;
                                TextView magicFillButton = (TextView) SharedUtils.findChildViewById(R.id.magic_fill_button, view);
                                if (magicFillButton != null) {
                                    id = R.id.magic_fill_feedback_view_stub;
                                    ViewStub magicFillFeedbackViewStub = (ViewStub) SharedUtils.findChildViewById(R.id.magic_fill_feedback_view_stub, view);
                                    if (magicFillFeedbackViewStub != null) {
                                        id = R.id.magic_fill_message_layout_view_stub;
                                        ViewStub magicFillMessageLayoutViewStub = (ViewStub) SharedUtils.findChildViewById(R.id.magic_fill_message_layout_view_stub, view);
                                        if (magicFillMessageLayoutViewStub != null) {
                                            id = R.id.minimap;
                                            MiniMapImageView minimap = (MiniMapImageView) SharedUtils.findChildViewById(R.id.minimap, view);
                                            if (minimap != null) {
                                                id = R.id.removalToolTipAnchor;
                                                View removalToolTipAnchor = SharedUtils.findChildViewById(R.id.removalToolTipAnchor, view);
                                                if (removalToolTipAnchor != null) {
                                                    id = R.id.stubTutorial;
                                                    ViewStub stubTutorial = (ViewStub) SharedUtils.findChildViewById(R.id.stubTutorial, view);
                                                    if (stubTutorial != null) {
                                                        id = R.id.suggestion_message_view_stub;
                                                        ViewStub suggestionMessageViewStub = (ViewStub) SharedUtils.findChildViewById(R.id.suggestion_message_view_stub, view);
                                                        if (suggestionMessageViewStub != null) {
                                                            id = R.id.tool_setup;
                                                            FrameLayout toolSetup = (FrameLayout) SharedUtils.findChildViewById(R.id.tool_setup, view);
                                                            if (toolSetup != null) {
                                                                id = R.id.tvSave;
                                                                SaveButton tvSave = (SaveButton) SharedUtils.findChildViewById(R.id.tvSave, view);
                                                                if (tvSave != null) {
                                                                    id = R.id.vEditor;
                                                                    ManualToolsView vEditor = (ManualToolsView) SharedUtils.findChildViewById(R.id.vEditor, view);
                                                                    if (vEditor != null) {
                                                                        id = R.id.vHeader;
                                                                        // The header is checked for presence only; it is not
                                                                        // kept in the binding.
                                                                        if (SharedUtils.findChildViewById(R.id.vHeader, view) != null) {
                                                                            id = R.id.vRemove;
                                                                            LinearLayout vRemove = (LinearLayout) SharedUtils.findChildViewById(R.id.vRemove, view);
                                                                            if (vRemove != null) {
                                                                                id = R.id.vSliderSize;
                                                                                View vSliderSize = SharedUtils.findChildViewById(R.id.vSliderSize, view);
                                                                                if (vSliderSize != null) {
                                                                                    id = R.id.vSnapPad;
                                                                                    IxveLioPadView vSnapPad = (IxveLioPadView) SharedUtils.findChildViewById(R.id.vSnapPad, view);
                                                                                    if (vSnapPad != null) {
                                                                                        this.binding = new EditorBinding(rootLayout, autoAiToolView, bottomToolsView, btnPreview, btnRedo, btnUndo, imgBack, magicFillButton, magicFillFeedbackViewStub, magicFillMessageLayoutViewStub, minimap, removalToolTipAnchor, stubTutorial, suggestionMessageViewStub, toolSetup, tvSave, vEditor, vRemove, vSliderSize, vSnapPad);
                                                                                        setContentView(rootLayout);
                                                                                        // First refresh, before any image or state has
                                                                                        // arrived. The message helpers are still null here,
                                                                                        // which the null checks in updateToolVisibility
                                                                                        // cover.
                                                                                        refreshUi();
                                                                                        // A missing tab extra becomes an empty string, which
                                                                                        // never matches auto_ai.
                                                                                        String tab = getIntent().getStringExtra("tab");
                                                                                        if (tab == null) {
                                                                                            tab = "";
                                                                                        }
                                                                                        // The tutorial is offered unless the launch asks for
                                                                                        // the auto_ai tab, and only while at least one of
                                                                                        // the two flags is unset. Example: AI flag true,
                                                                                        // brush flag false and no tab shows it; both flags
                                                                                        // true calls observeManualMode.
                                                                                        if (!tab.equals("auto_ai")
                                                                                                && (!SharedUtils.getBoolean("SHOWN_AI_TUTORIAL", false, SharedUtils.getPreferences())
                                                                                                || !SharedUtils.getBoolean("show_brush", false, SharedUtils.getPreferences()))) {
                                                                                            ActivityCallback onTutorialInflated = new ActivityCallback(this, 9);
                                                                                            // The inflate listener is attached before inflate is
                                                                                            // called, so it is in place when inflation fires. If
                                                                                            // the tutorial views already exist, the overlay
                                                                                            // simply switches to its AI step.
                                                                                            if (this.tutorialBinding == null) {
                                                                                                InflateListener inflateListener = new InflateListener(this, onTutorialInflated, 1);
                                                                                                this.binding.stubTutorial.setOnInflateListener(inflateListener);
                                                                                                this.binding.stubTutorial.inflate();
                                                                                            } else {
                                                                                                showAiTutorial();
                                                                                            }
                                                                                        } else {
                                                                                            observeManualMode();
                                                                                        }
                                                                                        this.binding.vSnapPad.setMiniMapView(this.binding.minimap);
                                                                                        NoOpCallback onHiddenCallback = NoOpCallback.INSTANCE;
                                                                                        MessageStyle messageStyle = ConfigDefaults.DEFAULT_STYLE;
                                                                                        // The suggestion helper gets the lifecycle scope and
                                                                                        // extra flags that the two magic fill helpers are
                                                                                        // not given; all three share the default style.
                                                                                        this.suggestionMessageHelper = new MessageHelper(this.binding.suggestionMessageViewStub, onHiddenCallback, messageStyle, true, new ActivityCallback(this, 10), LifecycleOwnerKt.getLifecycleScope(this), true);
                                                                                        // One click listener class serves several buttons,
                                                                                        // selected by its index: 0 magic fill, 1 back, 2
                                                                                        // undo, 3 redo, 4 remove.
                                                                                        this.binding.magicFillButton.setOnClickListener(new RemoveObjectClickListener(this, 0));
                                                                                        this.magicFillMessageHelper = new MessageHelper(this.binding.magicFillMessageLayoutViewStub, new EditorResultHandler(this, 5), messageStyle);
                                                                                        this.magicFillFeedbackHelper = new MessageHelper(this.binding.magicFillFeedbackViewStub, new EditorResultHandler(this, 6), messageStyle);
                                                                                        this.binding.imgBack.setOnClickListener(new RemoveObjectClickListener(this, 1));
                                                                                        this.binding.btnUndo.setOnClickListener(new RemoveObjectClickListener(this, 2));
                                                                                        // Undo has a long-press handler in addition to its
                                                                                        // click handler.
                                                                                        this.binding.btnUndo.setOnLongClickListener(new RemoveObjectLongClickListener(this));
                                                                                        this.binding.btnRedo.setOnClickListener(new RemoveObjectClickListener(this, 3));
                                                                                        this.binding.tvSave.setOnClick(new ActivityCallback(this, 3));
                                                                                        this.binding.vRemove.setOnClickListener(new RemoveObjectClickListener(this, 4));
                                                                                        // Preview reacts to raw touches through a
                                                                                        // PadTouchListener rather than to clicks.
                                                                                        this.binding.btnPreview.setOnTouchListener(new PadTouchListener(this, 3));
                                                                                        this.binding.bottomToolsView.setOnToolSelectedListener(new ToolSelectedListener(this));
                                                                                        ManualToolsView manualTools = this.binding.vEditor;
                                                                                        // Brush size, brush type and tab changes on the
                                                                                        // manual tools each get their own handler instance,
                                                                                        // told apart by index.
                                                                                        manualTools.setOnBrushSizeChanged(new MaskSelectionHandler(this, 3));
                                                                                        manualTools.setOnBrushTypeChanged(new EditorResultHandler(this, 2));
                                                                                        manualTools.setOnTabChanged(new EditorResultHandler(this, 3));
                                                                                        AutoAiToolView autoAiTools = this.binding.autoAiToolView;
                                                                                        autoAiTools.setOnObjectSelect(new MaskSelectionHandler(this, 0));
                                                                                        autoAiTools.setOnSelectAll(new MaskSelectionHandler(this, 1));
                                                                                        autoAiTools.setOnTabChanged(new EditorResultHandler(this, 0));
                                                                                        IxveLioPadView pad = this.binding.vSnapPad;
                                                                                        // The pad reports mask selection toggles and brush
                                                                                        // changes back to this activity through these
                                                                                        // callbacks.
                                                                                        pad.setToggleMaskSelect(new MaskSelectionHandler(this, 2));
                                                                                        pad.setOnBrushChange(new ActivityCallback(this, 0));
                                                                                        // The tooltip coroutine runs on the main dispatcher
                                                                                        // in the lifecycle scope, so it is cancelled when
                                                                                        // the activity is destroyed.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new TooltipCoroutine(this));
                                                                                        String service = getIntent().getStringExtra("SERVICE");
                                                                                        if (service == null) {
                                                                                            // Without a SERVICE extra the editor uses plain
                                                                                            // object removal.
                                                                                            service = "remove_object";
                                                                                        }
                                                                                        // Pick the auto-AI tab matching the requested service.
                                                                                        int hashCode = service.hashCode();
                                                                                        // The hash code is checked first and each match is
                                                                                        // confirmed with equals. TEXT needs exactly
                                                                                        // remove_text and WIRE exactly remove_wire, each
                                                                                        // also passing its hash check. Any other string,
                                                                                        // including the remove_object default, gets OBJECTS.
                                                                                        AutoAiTab serviceTab = hashCode != -293554168 ? hashCode != -293461152 ? AutoAiTab.OBJECTS : !service.equals("remove_wire") ? AutoAiTab.OBJECTS : AutoAiTab.WIRE : !service.equals("remove_text") ? AutoAiTab.OBJECTS : AutoAiTab.TEXT;
                                                                                        this.binding.autoAiToolView.setCurrentTab(serviceTab);
                                                                                        String requestedTab = getIntent().getStringExtra("tab");
                                                                                        if (requestedTab == null) {
                                                                                            requestedTab = "";
                                                                                        }
                                                                                        // When the auto_ai tab is requested, the bottom
                                                                                        // tools switch to AUTO mode. For the OBJECTS tab the
                                                                                        // tab callback is invoked directly with that tab;
                                                                                        // for WIRE or TEXT no call is made here.
                                                                                        if (requestedTab.equals("auto_ai")) {
                                                                                            this.binding.bottomToolsView.selectMode(SelectionMode.AUTO);
                                                                                            if (autoAiTools.getCurrentTab() == AutoAiTab.OBJECTS) {
                                                                                                Function1 onTabChanged = autoAiTools.onTabChanged;
                                                                                                if (onTabChanged != null) {
                                                                                                    onTabChanged.invoke(autoAiTools.getCurrentTab());
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                        // Starts loading the photo only after every handler
                                                                                        // and the service tab are in place.
                                                                                        getViewModel().loadImage();
                                                                                        // A second coroutine in the lifecycle scope on its
                                                                                        // default context; unlike the others it is given no
                                                                                        // reference to this activity.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new IntFlagLoadCoroutine());
                                                                                        Bundle bundle = new Bundle();
                                                                                        // The launch event is logged only after a complete
                                                                                        // setup, since a missing view throws before this
                                                                                        // point.
                                                                                        FirebaseAnalytics.getInstance(this).logEvent("REMOVE_OBJECT_LAUNCH", bundle);
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the saved id into its full resource name for the message, and the
        // throw ends onCreate.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
