/*
 * Resolves the tutorial's nine views from one inflated root in a single bind call. A caller gets
 * either all of them or an exception, because the first missing child throws from Bindings.require
 * before any object exists. The constructor itself checks nothing, so bind is the path that
 * guarantees non-null fields.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import ixvelio.app.remove.R;

/**
 * Views of the first-run tutorial (layout tutorial_views, inflated from the editor's stubTutorial).
 * The auto-AI spotlight belongs to autoAiGroup and the brush spotlight to brushGroup, so the
 * groups' visibility tells which step is on screen.
 */
public final class TutorialViews {
    public final ConstraintLayout rootView;
    public final ConstraintLayout aiTutorialView;
    public final LottieAnimationView animationView;
    public final Group autoAiGroup;
    public final TextView btnNext;
    public final Group brushGroup;
    public final ConstraintLayout brushTutorialView;
    public final TextView tvDismiss;
    public final TextView tvPrompt;

    public TutorialViews(ConstraintLayout rootView, ConstraintLayout aiTutorialView, LottieAnimationView animationView, Group autoAiGroup, TextView btnNext, Group brushGroup, ConstraintLayout brushTutorialView, TextView tvDismiss, TextView tvPrompt) {
        this.rootView = rootView;
        this.aiTutorialView = aiTutorialView;
        this.animationView = animationView;
        this.autoAiGroup = autoAiGroup;
        this.btnNext = btnNext;
        this.brushGroup = brushGroup;
        this.brushTutorialView = brushTutorialView;
        this.tvDismiss = tvDismiss;
        this.tvPrompt = tvPrompt;
    }

    /**
     * Looks up every tutorial view in the inflated layout. A missing one throws with its resource
     * name, like the other bindings.
     */
    public static TutorialViews bind(View view) {
        // The root is cast, not looked up, so view must be the layout's ConstraintLayout root or
        // the cast throws; the children are then resolved in constructor order.
        return new TutorialViews((ConstraintLayout) view, Bindings.require(view, R.id.aiTutorialView), Bindings.require(view, R.id.animationView),
                Bindings.require(view, R.id.autoAiGroup), Bindings.require(view, R.id.btnNext), Bindings.require(view, R.id.brushGroup),
                Bindings.require(view, R.id.brushTutorialView), Bindings.require(view, R.id.tvDismiss), Bindings.require(view, R.id.tvPrompt));
    }
}
