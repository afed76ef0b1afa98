package app.startup;

import android.content.ComponentCallbacks;

import com.facebook.appevents.k_2;

import config.AppConfig;

import manager.AppManager;

import service.AppService;

import sj.l_2;
import sj.y_2;

import ixvelio.app.remove.repository.SubscriptionRepository;

import store.AppStore;

/**
 * Lazily resolves one dependency by class through k_2.B(owner). Index 0 to 3 give AppStore,
 * AppConfig, AppManager and AppService.
 */
public final class ServiceResolver extends l_2 implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final ComponentCallbacks owner;

    public ServiceResolver(ComponentCallbacks componentCallbacks, int i) {
        super(0);
        this.index = i;
        this.owner = componentCallbacks;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return k_2.B(this.owner).get(y_2.a(AppStore.class), null, null);
            case 1:
                return k_2.B(this.owner).get(y_2.a(AppConfig.class), null, null);
            case 2:
                return k_2.B(this.owner).get(y_2.a(AppManager.class), null, null);
            case 3:
                return k_2.B(this.owner).get(y_2.a(AppService.class), null, null);
            // Index 4 and every other value, negatives included, resolve SubscriptionRepository.
            default:
                return k_2.B(this.owner).get(y_2.a(SubscriptionRepository.class), null, null);
        }
    }
}
