/*
 * Coroutine body that opens the Play Install Referrer connection held by the application and hands
 * the result to an InstallReferrerListener in mode 1, which stores the referrer through
 * SharedUtils. invoke creates a fresh instance and runs it straight away; startConnection only
 * starts the bind, so the referrer arrives later in the listener callback.
 */
package app.startup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import ixvelio.app.remove.IxveLioApplication;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class InstallReferrerCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final IxveLioApplication application;

    public InstallReferrerCoroutine(IxveLioApplication application, Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        InstallReferrerCoroutine coroutine = (InstallReferrerCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new InstallReferrerCoroutine(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        InstallReferrerClient client = this.application.referrerClient;
        if (client != null) {
            client.startConnection(new InstallReferrerListener(this.application, 1));
            return Unit.INSTANCE;
        }
        // referrerClient must be assigned before this runs; if it is still unset, Kotlin's
        // uninitialized property exception is thrown and no connection is attempted.
        Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
        throw null;
    }
}
