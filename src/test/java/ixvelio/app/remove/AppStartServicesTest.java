/*
 * Checks the application's start-up wiring. Each ServiceResolver mode must hand back the Koin
 * instance of the expected type, the view model must share the application's subscription
 * repository, logging must be planted, and the install referrer must be stored. The test then
 * swaps in an InstallReferrerClient that answers at once and drives the application's own
 * listener. This shows the referrer being saved and the connection being ended.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.remove.editor.RemoveObjectViewModel;
import app.remove.utils.SharedUtils;
import app.startup.InstallReferrerListener;
import app.startup.ServiceResolver;
import config.AppConfig;
import ixvelio.app.remove.repository.SubscriptionRepository;
import manager.AppManager;
import service.AppService;
import store.AppStore;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartServicesTest {

    @Test
    public void appStartResolvesEachServiceAndStoresTheInstallReferrer() {
        IxveLioApplication app = (IxveLioApplication) RuntimeEnvironment.getApplication();
        Class<?>[] types = {AppStore.class, AppConfig.class, AppManager.class, AppService.class, SubscriptionRepository.class};
        // Modes 0 to 5 are tried; Math.min maps both 4 and 5 to SubscriptionRepository, so for i =
        // 5 the check uses types[4].
        for (int i = 0; i < 6; i++) {
            Object service = new ServiceResolver(app, i).invoke();
            assertTrue(types[Math.min(i, 4)].isInstance(service));
            // assertSame against KoinJavaComponent.get proves the resolver returns the registered
            // instance, not a newly made one.
            assertSame(KoinJavaComponent.get(types[Math.min(i, 4)]), service);
        }
        assertSame(app.getSubscriptionRepository(), KoinJavaComponent.<RemoveObjectViewModel>get(RemoveObjectViewModel.class).getSubscriptions());
        // At least one Timber tree must have been planted during start-up.
        assertTrue(Timber.treeCount() > 0);

        // First run: the Play Store is absent here, so the referrer is stored empty.
        EditorHarness.await(() -> SharedUtils.getInstallReferrer() != null, 5000);
        assertEquals("", SharedUtils.getInstallReferrer());

        // The application's own listener (mode 0) reports what the Play Store answers, then disconnects.
        boolean[] ended = {false};
        // startConnection calls onInstallReferrerSetupFinished(0), the OK response, synchronously,
        // so the listener runs before the call returns and no wait is needed.
        app.referrerClient = new InstallReferrerClient() {
            public boolean isReady() {
                return true;
            }

            public void startConnection(InstallReferrerStateListener listener) {
                listener.onInstallReferrerSetupFinished(0);
            }

            public void endConnection() {
                ended[0] = true;
            }

            public ReferrerDetails getInstallReferrer() {
                Bundle bundle = new Bundle();
                bundle.putString("install_referrer", "utm_source=ad");
                return new ReferrerDetails(bundle);
            }
        };
        app.referrerClient.startConnection(new InstallReferrerListener(app, 0));
        assertEquals("utm_source=ad", SharedUtils.getInstallReferrer());
        // Only endConnection sets ended[0], so this proves the listener disconnects after reading
        // the referrer.
        assertTrue(ended[0]);
    }
}
