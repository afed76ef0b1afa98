/*
 * Selection tools of the pad: lasso and brush, each with plus and minus kinds.
 */
package app.remove.model;

public enum BrushType {
    LASSO_PLUS, LASSO_MINUS, BRUSH_PLUS, BRUSH_MINUS
}
