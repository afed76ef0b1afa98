package app.startup;

import dk.b0_2;

import ej.n_2;

import app.coroutines.e_2;

import jj.a_2;

import kj.h_2;

import ixvelio.app.remove.IxveLioApplication;

import wh.k_2;

import j8.b_2;

/**
 * Coroutine body that starts the referrer client with a mode-1 listener. The result is therefore
 * stored through SharedUtils rather than reported to the application.
 */
public final class InstallReferrerCoroutine extends h_2 implements rj.e_2 {
    public final IxveLioApplication application;

    public InstallReferrerCoroutine(IxveLioApplication ixveLioApplication, e_2 continuation) {
        super(2, continuation);
        this.application = ixveLioApplication;
    }

    @Override
    public final Object L(Object obj, Object obj2) {
        InstallReferrerCoroutine coroutine = (InstallReferrerCoroutine) h((b0_2) obj, (e_2) obj2);
        n_2 unit = n_2.a;
        coroutine.j(unit);
        return unit;
    }

    @Override
    public final e_2 h(Object obj, e_2 continuation) {
        return new InstallReferrerCoroutine(this.application, continuation);
    }

    @Override
    public final Object j(Object obj) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        k_2.g0(obj);
        IxveLioApplication ixveLioApplication = this.application;
        b_2 client = ixveLioApplication.referrerClient;
        if (client != null) {
            // This returns right after starting the connection. The referrer arrives later through
            // the listener callbacks.
            client.c(new InstallReferrerListener(ixveLioApplication, 1));
            return n_2.a;
        }
        af.a_2.P("referrerClient");
        throw null;
    }
}
