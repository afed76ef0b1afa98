/*
 * Lets the clip seek bar move a before/after divider without knowing which view draws it.
 */
package app.remove.model;

/**
 * A before/after slider whose divider follows the clip seek bar.
 */
public interface ClipSlider {
    void setSliderProgress(int progress);
}
