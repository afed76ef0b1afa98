/*
 * Empty abstract base that LineShape and PointShape extend as brush shapes.
 */
package app.remove.model;

public abstract class BrushShape {
}
