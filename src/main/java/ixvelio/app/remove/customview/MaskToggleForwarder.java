/*
 * Adapts the drawing view's (mask id, selected) callback to the pad. It reads pad.toggleMaskSelect
 * on every call, so a handler set later is used and a null one drops the toggle.
 */
package ixvelio.app.remove.customview;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards a mask toggle of the pad's drawing view (mask id, selected) to the pad's
 * toggleMaskSelect.
 */
public final class MaskToggleForwarder implements Function2<String, Boolean, Unit> {
    public final IxveLioPadView pad;

    public MaskToggleForwarder(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public Unit invoke(String maskId, Boolean selected) {
        Function2 toggleMaskSelect = this.pad.toggleMaskSelect;
        if (toggleMaskSelect != null) {
            toggleMaskSelect.invoke(maskId, selected);
        }
        return Unit.INSTANCE;
    }
}
