package app.startup;

import kotlinx.coroutines.CoroutineScope;

import ej.n_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kj.h_2;

import ixvelio.app.remove.IxveLioApplication;

import wh.k_2;

import com.android.installreferrer.api.InstallReferrerClient;

/**
 * Coroutine body that starts the referrer client with a mode-1 listener. The result is therefore
 * stored through SharedUtils rather than reported to the application.
 */
public final class InstallReferrerCoroutine extends h_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final IxveLioApplication application;

    public InstallReferrerCoroutine(IxveLioApplication ixveLioApplication, Continuation continuation) {
        super(2, continuation);
        this.application = ixveLioApplication;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        InstallReferrerCoroutine coroutine = (InstallReferrerCoroutine) h((CoroutineScope) obj, (Continuation) obj2);
        Object unit = n_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final Continuation<?> h(Object obj, Continuation<?> continuation) {
        return new InstallReferrerCoroutine(this.application, continuation);
    }

    @Override
    public final Object j(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        k_2.g0(obj);
        IxveLioApplication ixveLioApplication = this.application;
        InstallReferrerClient client = ixveLioApplication.referrerClient;
        if (client != null) {
            // This returns right after starting the connection. The referrer arrives later through
            // the listener callbacks.
            client.startConnection(new InstallReferrerListener(ixveLioApplication, 1));
            return n_2.a;
        }
        af.a_2.P("referrerClient");
        throw null;
    }
}
