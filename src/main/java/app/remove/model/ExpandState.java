/*
 * The two states ExpandCollapseAnimator takes, set through ExpandStateLayoutListener.
 */
package app.remove.model;

public enum ExpandState {
    EXPAND, COLLAPSE
}
