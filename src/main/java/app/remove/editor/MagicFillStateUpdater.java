/*
 * Coroutine body that refreshes the magic fill tool state held in the view model's shared
 * toolState flow. It rewrites only the isLimited flag, taking it from the view model's free-run
 * check, and leaves the other three flags as they were. invoke builds a fresh instance through
 * create, runs it to completion at once and returns Unit.
 */
package app.remove.editor;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class MagicFillStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoveObjectViewModel viewModel;

    public MagicFillStateUpdater(RemoveObjectViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        boolean booleanValue = (Boolean) value;
        Continuation continuation = (Continuation) completion;
        MagicFillStateUpdater updater = (MagicFillStateUpdater) create(booleanValue, continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MagicFillStateUpdater(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RemoveObjectViewModel removeObjectViewModel = this.viewModel;
        MutableStateFlow stateFlow = removeObjectViewModel.toolState;
        Object value;
        // The copy is rebuilt from a freshly read value on each pass. The loop stops only when
        // compareAndSet accepts it for that same value.
        do {
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, MagicFillUiModel.copy$default((MagicFillUiModel) value, false, false, removeObjectViewModel.isFreeRunExhausted(), false, 11)));
        return Unit.INSTANCE;
    }
}
