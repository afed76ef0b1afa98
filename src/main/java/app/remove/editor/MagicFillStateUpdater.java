package app.remove.editor;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kj.h_2;

import wh.k_2;

import kotlin.Unit;

import ej.n_2;

/**
 * Coroutine run with a Boolean that the body never reads. It only recomputes isLimited from
 * isFreeRunExhausted.
 */
public final class MagicFillStateUpdater extends h_2 {
    public final RemoveObjectViewModel viewModel;

    public MagicFillStateUpdater(RemoveObjectViewModel removeObjectViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = removeObjectViewModel;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        // The argument is unboxed, so a null Boolean throws before the body runs.
        boolean booleanValue = (Boolean) obj;
        Continuation continuation = (Continuation) obj2;
        MagicFillStateUpdater updater = (MagicFillStateUpdater) h(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        updater.j(unit);
        return unit;
    }

    @Override
    public final Continuation h(Object obj, Continuation continuation) {
        return new MagicFillStateUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object j(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        k_2.g0(obj);
        RemoveObjectViewModel removeObjectViewModel = this.viewModel;
        MutableStateFlow stateFlow = removeObjectViewModel.toolState;
        Object value;
        // The copy is rebuilt from a freshly read value on each pass. The loop stops only when j
        // accepts it for that same value.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, MagicFillUiModel.copy$default((MagicFillUiModel) value, false, false, removeObjectViewModel.isFreeRunExhausted(), false, 11)));
        return n_2.a;
    }
}
