package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;

import app.remove.utils.SharedUtils;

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
        int id = R.id.aiTutorialView;
        ConstraintLayout aiTutorialView = (ConstraintLayout) SharedUtils.findChildViewById(id, view);
        if (aiTutorialView != null) {
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) SharedUtils.findChildViewById(id, view);
            if (animationView != null) {
                id = R.id.autoAiGroup;
                Group autoAiGroup = (Group) SharedUtils.findChildViewById(id, view);
                if (autoAiGroup != null) {
                    id = R.id.btnNext;
                    TextView btnNext = (TextView) SharedUtils.findChildViewById(id, view);
                    if (btnNext != null) {
                        id = R.id.brushGroup;
                        Group brushGroup = (Group) SharedUtils.findChildViewById(id, view);
                        if (brushGroup != null) {
                            id = R.id.brushTutorialView;
                            ConstraintLayout brushTutorialView = (ConstraintLayout) SharedUtils.findChildViewById(id, view);
                            if (brushTutorialView != null) {
                                id = R.id.tvDismiss;
                                TextView tvDismiss = (TextView) SharedUtils.findChildViewById(id, view);
                                if (tvDismiss != null) {
                                    id = R.id.tvPrompt;
                                    TextView tvPrompt = (TextView) SharedUtils.findChildViewById(id, view);
                                    if (tvPrompt != null) {
                                        return new TutorialViews((ConstraintLayout) view, aiTutorialView, animationView, autoAiGroup, btnNext, brushGroup, brushTutorialView, tvDismiss, tvPrompt);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
