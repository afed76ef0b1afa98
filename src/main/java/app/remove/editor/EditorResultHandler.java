/*
 * Dispatches editor callbacks from one Function1 class, and the kind field, fixed at construction,
 * selects the branch in invoke. Tab changes update the view model and the pad. Bitmap results
 * collect the pad's selected ids and object types plus the current auto-AI tab, then pass them
 * with the bitmap to removeSelectedObjects. The view-binding kinds look up required children and
 * attach click listeners. Every branch reads the activity's binding field where it is used, and an
 * unset binding raises the uninitialized-property exception rather than a plain null dereference.
 */
package app.remove.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import databinding.EditorBinding;
import databinding.PadBinding;
import databinding.MagicFillFeedbackBinding;
import databinding.MagicFillMessageBinding;
import app.remove.state.AutoAiAction;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import premium.PlanDialogs;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.remove.model.AutoAiTab;
import app.remove.model.BrushType;
import kotlin.jvm.internal.Lambda;
import app.remove.utils.SharedUtils;
import app.remove.utils.NetworkUtils;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * kind picks the behaviour. 0 changes the auto-AI tab, 1 and 4 remove objects from a bitmap, 2
 * sets the brush type, and 3 logs lasso/brush clicks. 5 and 6 build view bindings and return them
 * instead of Unit. Any other value opens the premium screen.
 */
public final class EditorResultHandler extends Lambda implements Function1 {
    /**
     * Because this field is final, one instance always takes the same branch, and any value
     * outside 0 to 6 falls to the premium branch of invoke.
     */
    public final int kind;
    /**
     * Every branch reads its binding, view model and session id from this activity, which the
     * handler holds for its whole lifetime.
     */
    public final RemoveObjectActivity activity;

    /**
     * super(1) declares arity one to the Kotlin Lambda base, matching the single argument that
     * invoke takes.
     */
    public EditorResultHandler(RemoveObjectActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * kind 1 sends the removal request without a loading popup. Every other kind, including
     * 4, shows the loading popup first.
     */
    public final void onBitmapReady(Bitmap bitmap) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 1: {
                // Both branches read the same four inputs in the same order: selected ids,
                // selected object types, whether TEXT is the current tab, and whether WIRE is.
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                EditorBinding idsBinding = removeObjectActivity.binding;
                if (idsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // throwUninitializedPropertyAccessException always throws, so throw null is
                    // never reached and only marks the end of the branch for Java.
                    throw null;
                }
                List<String> selectedIds = idsBinding.vSnapPad.getSelectedIds();
                EditorBinding typesBinding = removeObjectActivity.binding;
                if (typesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedObjectTypes = typesBinding.vSnapPad.getSelectedObjectTypes();
                EditorBinding textTabBinding = removeObjectActivity.binding;
                if (textTabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each tab flag comes from its own getCurrentTab read, and a tab equal to neither
                // TEXT nor WIRE leaves both flags false.
                boolean removeText = textTabBinding.autoAiToolView.getCurrentTab() == AutoAiTab.TEXT;
                EditorBinding wireTabBinding = removeObjectActivity.binding;
                if (wireTabBinding != null) {
                    // The method returns as soon as the request is handed to the view model and
                    // waits for no result here.
                    viewModel.removeSelectedObjects(selectedIds, selectedObjectTypes, bitmap, removeText, wireTabBinding.autoAiToolView.getCurrentTab() == AutoAiTab.WIRE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                // The loading popup is shown before any binding check, so an unset binding throws
                // while the popup is already visible.
                String loadingMessage = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(loadingMessage, "getString(...)");
                removeObjectActivity.showLoading(loadingMessage);
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                EditorBinding idsBinding = removeObjectActivity.binding;
                if (idsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedIds = idsBinding.vSnapPad.getSelectedIds();
                EditorBinding typesBinding = removeObjectActivity.binding;
                if (typesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedObjectTypes = typesBinding.vSnapPad.getSelectedObjectTypes();
                EditorBinding textTabBinding = removeObjectActivity.binding;
                if (textTabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean removeText = textTabBinding.autoAiToolView.getCurrentTab() == AutoAiTab.TEXT;
                EditorBinding wireTabBinding = removeObjectActivity.binding;
                if (wireTabBinding != null) {
                    viewModel.removeSelectedObjects(selectedIds, selectedObjectTypes, bitmap, removeText, wireTabBinding.autoAiToolView.getCurrentTab() == AutoAiTab.WIRE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }

    @Override
    public final Object invoke(Object argument) {
        // All kinds except 5 and 6 return this Unit, while 5 and 6 return their binding or throw.
        Unit unit = Unit.INSTANCE;
        // Id of the view whose lookup failed, reported when a binding cannot be built
        int missingViewId = R.id.close_message;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0:
                // A wrong argument type fails the cast with ClassCastException first, and a null
                // argument passes the cast and then fails checkNotNullParameter.
                AutoAiTab autoAiTab = (AutoAiTab) argument;
                Intrinsics.checkNotNullParameter(autoAiTab, "autoAiTab");
                // The branch depends on the ordinal. 0 refreshes detected objects, 1 takes the
                // text path and 2 the wire path, and any higher ordinal only sets the pad tab and
                // refreshes the UI below.
                int ordinal = autoAiTab.ordinal();
                if (ordinal != 0) {
                    // This state is pushed only when a scan is needed but NetworkUtils reports no
                    // network.
                    AutoAiAction autoAiAction = AutoAiAction.INSTANCE;
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                            // getClass() only dereferences viewModel, so a null view model throws
                            // NullPointerException before the launch event is logged.
                            viewModel.getClass();
                            Bundle launchBundle = new Bundle();
                            // The launch event is logged on every selection of this tab, even when
                            // the mask already exists.
                            FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", launchBundle);
                            // A scan starts only while wireMask is null, so once it is set,
                            // choosing the tab again only logs events.
                            if (viewModel.editorState.getValue().wireMask == null) {
                                if (!NetworkUtils.isNetworkAvailable(viewModel.context)) {
                                    viewModel.updateScreenState(autoAiAction);
                                } else {
                                    // The coroutine runs in the view model's scope and inherits
                                    // that scope's context through EmptyCoroutineContext, so it is
                                    // cancelled when the view model is cleared and not when the
                                    // activity is.
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoWireScanCoroutine(viewModel));
                                }
                            }
                            Bundle clickBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                            FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_TAB_WIRE", clickBundle);
                        }
                    } else {
                        RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                        viewModel.getClass();
                        Bundle launchBundle = new Bundle();
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", launchBundle);
                        // Same rule as the wire branch, but keyed on textMask and launching the
                        // text scan coroutine.
                        if (viewModel.editorState.getValue().textMask == null) {
                            if (!NetworkUtils.isNetworkAvailable(viewModel.context)) {
                                viewModel.updateScreenState(autoAiAction);
                            } else {
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoTextScanCoroutine(viewModel));
                            }
                        }
                        Bundle clickBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_TAB_TEXT", clickBundle);
                    }
                } else {
                    EditorBinding editorBinding = removeObjectActivity.binding;
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The loader is shown when detectedObjects is null or empty and hidden once it
                    // holds at least one object.
                    Collection detectedObjects = removeObjectActivity.getViewModel().editorState.getValue().detectedObjects;
                    editorBinding.autoAiToolView.setLoadingVisibility(detectedObjects == null || detectedObjects.isEmpty() ? true : false);
                    // onRemoveClicked runs after the loader visibility is set, whatever the list
                    // held.
                    removeObjectActivity.getViewModel().onRemoveClicked();
                }
                // Every ordinal reaches this point, so the pad learns the new tab and the UI
                // refreshes after the branch above has finished.
                EditorBinding padTabBinding = removeObjectActivity.binding;
                if (padTabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                padTabBinding.vSnapPad.setSelectedAutoAiTab(autoAiTab);
                removeObjectActivity.refreshUi();
                return unit;
            case 1:
                // Kinds 1 and 4 share onBitmapReady, which tells them apart by kind to decide
                // whether to show the loading popup.
                onBitmapReady((Bitmap) argument);
                return unit;
            case 2:
                // The brush type is written straight into the drawing view through the pad's own
                // binding, and either binding being unset throws.
                BrushType brushType = (BrushType) argument;
                Intrinsics.checkNotNullParameter(brushType, "brushType");
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView padView = editorBinding.vSnapPad;
                padView.getClass();
                PadBinding padBinding = padView.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView drawingView = padBinding.vIxveLio;
                drawingView.getClass();
                // Only the field is assigned here, and no invalidate follows.
                drawingView.brushType = brushType;
                return unit;
            case 3:
                // The Boolean picks the event: true logs the lasso click and false the brush
                // click, while a null argument throws NullPointerException on unboxing.
                if (((Boolean) argument).booleanValue()) {
                    Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO", bundle);
                } else {
                    Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", bundle);
                }
                return unit;
            case 4:
                onBitmapReady((Bitmap) argument);
                return unit;
            case 5:
                // The argument is the inflated root and must be a LinearLayout, because it fills
                // both the root and container slots of the binding.
                View view = (View) argument;
                Intrinsics.checkNotNullParameter(view, "it");
                // missingViewId holds the id to report if a lookup fails. It starts as close_message
                // and switches to magic_fill_message before the second lookup.
                View closeView = SharedUtils.findChildViewById(R.id.close_message, view);
                if (closeView != null) {
                    final ImageView closeImage = (ImageView) closeView;
                    missingViewId = R.id.magic_fill_message;
                    View messageView = SharedUtils.findChildViewById(R.id.magic_fill_message, view);
                    if (messageView != null) {
                        // The binding is built only after both children are found, and the close
                        // image then gets listener kind 5.
                        MagicFillMessageBinding messageBinding = new MagicFillMessageBinding((LinearLayout) view, closeImage, (TextView) messageView, (LinearLayout) view);
                        closeImage.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 5));
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String buttonLabel = removeObjectActivity.getString(R.string.remove_objects_editor_button_magic_fill);
                        Intrinsics.checkNotNullExpressionValue(buttonLabel, "getString(...)");
                        String message = removeObjectActivity.getString(R.string.toast_magic_fill, buttonLabel);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        // Split the message around the button label so the label can be shown in bold
                        List parts = StringsKt.split(message, new String[]{buttonLabel}, false, 0);
                        // Example: for the message "Press X now" and the label "X", parts is
                        // ["Press ", " now"], so the text becomes "Press " + bold "X" + " now".
                        String prefix = (String) CollectionsKt.firstOrNull(parts);
                        if (prefix == null) {
                            prefix = "";
                        }
                        spannableStringBuilder.append((CharSequence) prefix);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // length marks where the bold label starts, so it must be read before the
                        // label is appended.
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.append((CharSequence) buttonLabel);
                        // The span is exclusive at both ends, so the suffix appended next does not
                        // inherit the bold style.
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        String suffix = (String) CollectionsKt.lastOrNull(parts);
                        // The suffix finishes the text, which is then copied into a SpannedString
                        // and set on the message view.
                        spannableStringBuilder.append((CharSequence) (suffix != null ? suffix : ""));
                        ((TextView) messageView).setText(new SpannedString(spannableStringBuilder));
                        return messageBinding;
                    }
                }
                // getResourceName turns the id into its resource name, so the message names the
                // missing view instead of a number.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingViewId)));
            case 6:
                View feedbackView = (View) argument;
                Intrinsics.checkNotNullParameter(feedbackView, "it");
                // Children are looked up in the order bad, close_message, good, and the first
                // missing one stops the search and becomes missingViewId for the exception below.
                View badView = SharedUtils.findChildViewById(R.id.bad, feedbackView);
                if (badView != null) {
                    ImageView badImage = (ImageView) badView;
                    View closeButton = SharedUtils.findChildViewById(R.id.close_message, feedbackView);
                    if (closeButton != null) {
                        final ImageView closeImage = (ImageView) closeButton;
                        View goodView = SharedUtils.findChildViewById(R.id.good, feedbackView);
                        if (goodView != null) {
                            final ImageView goodImage = (ImageView) goodView;
                            // As in kind 5, the root is passed twice, so feedbackView must be a
                            // LinearLayout.
                            MagicFillFeedbackBinding feedbackBinding = new MagicFillFeedbackBinding((LinearLayout) feedbackView, badImage, closeImage, goodImage, (LinearLayout) feedbackView);
                            // Each image gets its own listener kind: 6 for close, 7 for good and 8
                            // for bad.
                            closeImage.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 6));
                            goodImage.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 7));
                            badImage.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 8));
                            return feedbackBinding;
                        }
                        missingViewId = R.id.good;
                    } else {
                        missingViewId = R.id.close_message;
                    }
                } else {
                    missingViewId = R.id.bad;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(feedbackView.getResources().getResourceName(missingViewId)));
            default:
                // A non-Dialog argument fails the cast, and the Dialog itself is not dismissed or
                // otherwise used here.
                Intrinsics.checkNotNullParameter((Dialog) argument, "it");
                // The dialog argument is only null-checked. The premium screen opens through
                // saveResultLauncher with the source "select_tier_popup".
                removeObjectActivity.saveResultLauncher.launch(PlanDialogs.createPremiumIntent("select_tier_popup", false, removeObjectActivity));
                return unit;
        }
    }
}
