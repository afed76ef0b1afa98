/*
 * Holds no data, only the three constants; ordinals follow declaration order, 0 to 2.
 */
package drawing;

/**
 * Gesture state of the pad: no finger, one finger drawing, or two fingers zooming.
 */
public enum TouchMode {
    NONE, TOUCH, DRAG
}
