package app.remove.editor;

import gk.k1_2;

import app.coroutines.e_2;

import jj.a_2;

import kj.h_2;

import wh.k_2;

import ej.n_2;

/**
 * Coroutine run with a Boolean that the body never reads. It only recomputes isLimited from
 * isFreeRunExhausted.
 */
public final class MagicFillStateUpdater extends h_2 implements rj.e_2 {
    public final RemoveObjectViewModel viewModel;

    public MagicFillStateUpdater(RemoveObjectViewModel removeObjectViewModel, e_2 continuation) {
        super(2, continuation);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        // The argument is unboxed, so a null Boolean throws before the body runs.
        boolean booleanValue = (Boolean) obj;
        e_2 continuation = (e_2) obj2;
        MagicFillStateUpdater updater = (MagicFillStateUpdater) h(booleanValue, continuation);
        n_2 unit = n_2.a;
        updater.j(unit);
        return unit;
    }

    @Override
    public final e_2 h(Object obj, e_2 continuation) {
        return new MagicFillStateUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        k_2.g0(obj);
        RemoveObjectViewModel removeObjectViewModel = this.viewModel;
        k1_2 stateFlow = removeObjectViewModel.toolState;
        Object value;
        // The copy is rebuilt from a freshly read value on each pass. The loop stops only when j
        // accepts it for that same value.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.j(value, MagicFillUiModel.copy$default((MagicFillUiModel) value, false, false, RemoveObjectViewModel.isFreeRunExhausted(removeObjectViewModel), false, 11)));
        return n_2.a;
    }
}
