package app.remove.editor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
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
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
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
 * classId picks the behaviour. 0 changes the auto-AI tab, 1 and 4 remove objects from a bitmap, 2
 * sets the brush type, and 3 logs lasso/brush clicks. 5 and 6 build view bindings and return them
 * instead of Unit. Any other value opens the premium screen.
 */
public final class EditorResultHandler extends Lambda implements Function1 {
    public final int classId;
    public final RemoveObjectActivity activity;

    public EditorResultHandler(RemoveObjectActivity removeObjectActivity, int i) {
        super(1);
        this.classId = i;
        this.activity = removeObjectActivity;
    }

    /**
     * classId 1 sends the removal request without a loading popup. Every other classId, including
     * 4, shows the loading popup first.
     */
    public final void onBitmapReady(Bitmap bitmap) {
        int i = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (i) {
            case 1:
                RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedIds = editorBinding.vSnapPad.getSelectedIds();
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedObjectTypes = editorBinding2.vSnapPad.getSelectedObjectTypes();
                EditorBinding editorBinding3 = removeObjectActivity.binding;
                if (editorBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The text and wire flags both come from the single current tab, so at most one of
                // them is true.
                boolean z = editorBinding3.autoAiToolView.getCurrentTab() == AutoAiTab.TEXT;
                EditorBinding editorBinding4 = removeObjectActivity.binding;
                if (editorBinding4 != null) {
                    viewModel.removeSelectedObjects(selectedIds, selectedObjectTypes, bitmap, z, editorBinding4.autoAiToolView.getCurrentTab() == AutoAiTab.WIRE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                removeObjectActivity.showLoading(string);
                RemoveObjectViewModel viewModel2 = removeObjectActivity.getViewModel();
                EditorBinding editorBinding5 = removeObjectActivity.binding;
                if (editorBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedIds2 = editorBinding5.vSnapPad.getSelectedIds();
                EditorBinding editorBinding6 = removeObjectActivity.binding;
                if (editorBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                List<String> selectedObjectTypes2 = editorBinding6.vSnapPad.getSelectedObjectTypes();
                EditorBinding editorBinding7 = removeObjectActivity.binding;
                if (editorBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                boolean z2 = editorBinding7.autoAiToolView.getCurrentTab() == AutoAiTab.TEXT;
                EditorBinding editorBinding8 = removeObjectActivity.binding;
                if (editorBinding8 != null) {
                    viewModel2.removeSelectedObjects(selectedIds2, selectedObjectTypes2, bitmap, z2, editorBinding8.autoAiToolView.getCurrentTab() == AutoAiTab.WIRE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

    @Override // functions.BitmapCallback
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Id of the view whose lookup failed, reported when a binding cannot be built
        int i = R.id.close_message;
        int i3 = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (i3) {
            case 0:
                AutoAiTab autoAiTab = (AutoAiTab) obj;
                Intrinsics.checkNotNullParameter(autoAiTab, "autoAiTab");
                // The mapping depends on AutoAiTab declaration order: 0 is objects, 1 is text, 2
                // is wire. Reordering the enum changes which branch runs, and any other ordinal
                // only updates the pad tab and refreshes.
                int ordinal = autoAiTab.ordinal();
                if (ordinal != 0) {
                    AutoAiAction autoAiAction = AutoAiAction.INSTANCE;
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                            viewModel.getClass();
                            Bundle bundle = new Bundle();
                            FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_AUTOAI_WIRE_LAUNCH", bundle);
                            // The scan is launched only when no wire mask exists yet. When
                            // offline, AutoAiAction goes to the screen state instead. The
                            // tab-click event is logged either way.
                            if (((RemoveObjectUiModel) viewModel.editorState.getValue()).wireMask == null) {
                                if (!NetworkUtils.isNetworkAvailable(viewModel.context)) {
                                    viewModel.updateScreenState(autoAiAction);
                                } else {
                                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoWireScanCoroutine(viewModel));
                                }
                            }
                            Bundle h = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                            FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_TAB_WIRE", h);
                        }
                    } else {
                        RemoveObjectViewModel viewModel2 = removeObjectActivity.getViewModel();
                        viewModel2.getClass();
                        Bundle bundle2 = new Bundle();
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_AUTOAI_TEXT_LAUNCH", bundle2);
                        // The text tab uses the same rule: scan only without a text mask, and
                        // report AutoAiAction when offline.
                        if (((RemoveObjectUiModel) viewModel2.editorState.getValue()).textMask == null) {
                            if (!NetworkUtils.isNetworkAvailable(viewModel2.context)) {
                                viewModel2.updateScreenState(autoAiAction);
                            } else {
                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AutoTextScanCoroutine(viewModel2));
                            }
                        }
                        Bundle h2 = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_TAB_TEXT", h2);
                    }
                } else {
                    EditorBinding editorBinding = removeObjectActivity.binding;
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Collection collection = (Collection) ((RemoveObjectUiModel) removeObjectActivity.getViewModel().editorState.getValue()).detectedObjects;
                    // Loading shows while detected objects are null or empty.
                    editorBinding.autoAiToolView.setLoadingVisibility(collection == null || collection.isEmpty() ? true : false);
                    removeObjectActivity.getViewModel().onRemoveClicked();
                }
                EditorBinding editorBinding3 = removeObjectActivity.binding;
                if (editorBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // This runs for every tab, including unmatched ordinals, so the pad always follows
                // the panel.
                editorBinding3.vSnapPad.setSelectedAutoAiTab(autoAiTab);
                removeObjectActivity.refreshUi();
                return unit;
            case 1:
                onBitmapReady((Bitmap) obj);
                return unit;
            case 2:
                BrushType brushType = (BrushType) obj;
                Intrinsics.checkNotNullParameter(brushType, "brushType");
                EditorBinding editorBinding4 = removeObjectActivity.binding;
                if (editorBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView ixveLioPadView = editorBinding4.vSnapPad;
                ixveLioPadView.getClass();
                PadBinding padBinding = ixveLioPadView.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView = (SnapDrawingView) padBinding.vIxveLio;
                snapDrawingView.getClass();
                snapDrawingView.brushType = brushType;
                return unit;
            case 3:
                if (((Boolean) obj).booleanValue()) {
                    int i4 = RemoveObjectActivity.REQUEST_CODE;
                    Bundle h3 = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO", h3);
                } else {
                    int i5 = RemoveObjectActivity.REQUEST_CODE;
                    Bundle h4 = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH", h4);
                }
                return unit;
            case 4:
                onBitmapReady((Bitmap) obj);
                return unit;
            case 5:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                // i holds the id to report if a lookup fails. It starts as close_message and
                // switches to magic_fill_message before the second lookup.
                View closeView = SharedUtils.findChildViewById(R.id.close_message, view);
                if (closeView != null) {
                    final ImageView imageView = (ImageView) closeView;
                    i = R.id.magic_fill_message;
                    View messageView = SharedUtils.findChildViewById(R.id.magic_fill_message, view);
                    if (messageView != null) {
                        MagicFillMessageBinding padBinding2 = new MagicFillMessageBinding((LinearLayout) view, imageView, (TextView) messageView, (LinearLayout) view);
                        imageView.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 5));
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        String string = removeObjectActivity.getString(R.string.remove_objects_editor_button_magic_fill);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        String string2 = removeObjectActivity.getString(R.string.toast_magic_fill, string);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        // Split the message around the button label so the label can be shown in bold
                        List parts = StringsKt.split(string2, new String[]{string}, false, 0);
                        // If the message splits into "Tap " and " to fill" around "Magic Fill",
                        // the result is "Tap " followed by a bold "Magic Fill" and then " to
                        // fill".
                        String str = (String) CollectionsKt.firstOrNull(parts);
                        // When there are no parts, an empty prefix is used instead of null.
                        if (str == null) {
                            str = "";
                        }
                        spannableStringBuilder.append((CharSequence) str);
                        StyleSpan styleSpan = new StyleSpan(1);
                        int length = spannableStringBuilder.length();
                        spannableStringBuilder.append((CharSequence) string);
                        // 17 is SPAN_EXCLUSIVE_EXCLUSIVE, so the suffix appended next does not
                        // inherit the bold style. 1 is Typeface.BOLD.
                        spannableStringBuilder.setSpan(styleSpan, length, spannableStringBuilder.length(), 17);
                        String str2 = (String) CollectionsKt.lastOrNull(parts);
                        spannableStringBuilder.append((CharSequence) (str2 != null ? str2 : ""));
                        ((TextView) messageView).setText(new SpannedString(spannableStringBuilder));
                        return padBinding2;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
            case 6:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                // Views are looked up in the order bad, close, good. The exception names the first
                // one missing.
                View badView = SharedUtils.findChildViewById(R.id.bad, view2);
                if (badView != null) {
                    ImageView imageView2 = (ImageView) badView;
                    View closeButton = SharedUtils.findChildViewById(R.id.close_message, view2);
                    if (closeButton != null) {
                        final ImageView imageView3 = (ImageView) closeButton;
                        View goodView = SharedUtils.findChildViewById(R.id.good, view2);
                        if (goodView != null) {
                            final ImageView imageView4 = (ImageView) goodView;
                            MagicFillFeedbackBinding tutorialBinding = new MagicFillFeedbackBinding((LinearLayout) view2, imageView2, imageView3, imageView4, (LinearLayout) view2);
                            // The close, good and bad buttons get RemoveObjectClickListener ids 6,
                            // 7 and 8.
                            imageView3.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 6));
                            imageView4.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 7));
                            imageView2.setOnClickListener(new RemoveObjectClickListener(removeObjectActivity, 8));
                            return tutorialBinding;
                        }
                        i = R.id.good;
                    } else {
                        i = R.id.close_message;
                    }
                } else {
                    i = R.id.bad;
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
            default:
                Intrinsics.checkNotNullParameter((Dialog) obj, "it");
                int i6 = PremiumPlanActivity.REQUEST_CODE;
                // The dialog argument is only null-checked. The premium screen opens through
                // brushLauncher with the source "select_tier_popup".
                removeObjectActivity.saveResultLauncher.launch(PlanDialogs.createPremiumIntent("select_tier_popup", false, removeObjectActivity));
                return unit;
        }
    }
}
