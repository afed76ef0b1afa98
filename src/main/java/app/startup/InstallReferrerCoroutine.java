package app.startup;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ixvelio.app.remove.IxveLioApplication;

import com.android.installreferrer.api.InstallReferrerClient;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

/**
 * Coroutine body that starts the referrer client with a mode-1 listener. The result is therefore
 * stored through SharedUtils rather than reported to the application.
 */
public final class InstallReferrerCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final IxveLioApplication application;

    public InstallReferrerCoroutine(IxveLioApplication ixveLioApplication, Continuation continuation) {
        super(2, continuation);
        this.application = ixveLioApplication;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InstallReferrerCoroutine coroutine = (InstallReferrerCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Object unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InstallReferrerCoroutine(this.application, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        IxveLioApplication ixveLioApplication = this.application;
        InstallReferrerClient client = ixveLioApplication.referrerClient;
        if (client != null) {
            // This returns right after starting the connection. The referrer arrives later through
            // the listener callbacks.
            client.startConnection(new InstallReferrerListener(ixveLioApplication, 1));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
        throw null;
    }
}
