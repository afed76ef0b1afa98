/*
 * Wires a freshly inflated tutorial overlay into the editor activity. onInflate binds the views,
 * stores the binding on the activity and darkens the status bar. It then gives each clickable part
 * a TutorialClickListener of its own kind, and only after that opens the first step.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.view.View;
import android.view.ViewStub;

import app.remove.editor.TutorialClickListener;

import databinding.TutorialViews;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.jvm.functions.Function0;

import ui.StatusBarUtils;

/**
 * Binds a tutorial overlay when its stub inflates. Screen 1 is the object-removal editor: its
 * tutorial's skip, next and the two spotlights get their click listeners, each handing
 * onFinished on to the end of the tutorial, and the auto-AI step is shown first.
 */
public final class InflateListener implements ViewStub.OnInflateListener {
    public final RemoveObjectActivity host;
    public final Function0 onFinished;

    public InflateListener(RemoveObjectActivity host, Function0 onFinished, int screen) {
        this.host = host;
        this.onFinished = onFinished;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        RemoveObjectActivity activity = this.host;
        TutorialViews tutorialViews = TutorialViews.bind(inflated);
        // Kept on the activity so that its tutorial methods can reach the overlay's views.
        activity.tutorialBinding = tutorialViews;
        // The overlay darkens the screen, so the status bar goes dark with light icons.
        StatusBarUtils.setStatusBarColor(activity, R.color.tutorial_scrim, false);
        // Kinds 0 to 3 tell the shared TutorialClickListener class which control it serves; all
        // four carry the same onFinished.
        tutorialViews.tvDismiss.setOnClickListener(new TutorialClickListener(activity, this.onFinished, 0));
        tutorialViews.btnNext.setOnClickListener(new TutorialClickListener(activity, this.onFinished, 1));
        tutorialViews.aiTutorialView.setOnClickListener(new TutorialClickListener(activity, this.onFinished, 2));
        tutorialViews.brushTutorialView.setOnClickListener(new TutorialClickListener(activity, this.onFinished, 3));
        // Runs last, so the first step appears with every control already wired.
        activity.showAiTutorial();
    }
}
