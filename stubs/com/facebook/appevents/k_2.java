// Thin hand-on under the name ServiceResolver calls: koin-android's ComponentCallbacks.getKoinScope().
package com.facebook.appevents;

import android.content.ComponentCallbacks;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.scope.Scope;

public final class k_2 {
    private k_2() {
    }

    public static Scope B(ComponentCallbacks owner) {
        return AndroidKoinScopeExtKt.getKoinScope(owner);
    }
}
