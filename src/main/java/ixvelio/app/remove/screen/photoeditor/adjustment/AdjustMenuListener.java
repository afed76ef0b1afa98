/*
 * Callback that receives the whole adjustment list each time, not only the item that changed.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.List;

/**
 * Receives every adjustment whenever one of them changes.
 */
public interface AdjustMenuListener {
    void applyAdjustments(List<AdjustMenuItem> items);
}
