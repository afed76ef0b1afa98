/*
 * Function object that, on each call, looks up one dependency in the Koin scope of the given
 * Android component, selected by the index fixed at construction. Every lookup passes no qualifier
 * and no parameters, so it returns whatever the scope's default definition for that class
 * supplies.
 */
package app.startup;

import android.content.ComponentCallbacks;

import config.AppConfig;

import manager.AppManager;

import service.AppService;

import ixvelio.app.remove.repository.SubscriptionRepository;

import store.AppStore;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Lazily resolves one dependency by class through the owner's Koin scope. Index 0 to 3 give
 * AppStore, AppConfig, AppManager and AppService.
 */
public final class ServiceResolver extends Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final ComponentCallbacks owner;

    public ServiceResolver(ComponentCallbacks owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 3 all fall to the default branch, which resolves
        // SubscriptionRepository.
        switch (this.index) {
            case 0:
                // The scope is fetched from the owner on every call rather than kept, so the
                // result reflects the owner's current Koin scope.
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppStore.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppConfig.class), null, null);
            case 2:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppManager.class), null, null);
            case 3:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(AppService.class), null, null);
            default:
                return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), null, null);
        }
    }
}
