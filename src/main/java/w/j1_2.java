package w;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards a mask toggle of the pad's drawing view (mask id, selected) to the pad's
 * toggleMaskSelect. Kind 14 is the only one used.
 */
public final class j1_2 implements Function2<String, Boolean, Unit> {
    public final IxveLioPadView pad;

    public j1_2(IxveLioPadView pad, int kind) {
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
