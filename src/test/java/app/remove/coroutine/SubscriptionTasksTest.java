/*
 * Runs each subscription task against one SubscriptionRepository, blocking on every suspend call.
 * Purchases are placed in BillingClient.ownedPurchases, keyed by product type, before a task reads
 * them. The sync task's result is the premium flag in SharedUtils. The second test covers each way
 * acknowledging throws or returns false.
 */
package app.remove.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResult;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.remove.utils.SharedUtils;
import billing.PlanConfig;
import common.AppDispatcher;
import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionTasksTest {
    /**
     * Each test gets a new repository. Its dispatcher records the device info it sends, which the
     * first test reads back.
     */
    final SubscriptionRepository repository =
            new SubscriptionRepository(RuntimeEnvironment.getApplication(), new PlanConfig(), new AppDispatcher());

    /**
     * Bridges suspend calls into blocking Java calls: each lambda gets the scope and continuation
     * and passes the continuation on to the suspend function it calls.
     */
    static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @After
    public void clearPlayAccount() {
        BillingClient.ownedPurchases.clear();
        SharedUtils.setPremium(false);
    }

    @Test
    public void eachSubscriptionTaskWorks() throws Exception {
        // Refreshing leaves the repository connected, which the acknowledge steps below depend on.
        run((s, c) -> new RefreshSubscriptions(repository).run(c));
        assertTrue(repository.isConnected());

        Purchase lifetime = new Purchase(List.of("premium_lifetime"), "t1", Purchase.PurchaseState.PURCHASED, false);
        BillingClient.ownedPurchases.put("inapp", List.of(lifetime));
        assertEquals(List.of(lifetime), ((PurchasesResult) run((s, c) -> new InAppSubscriptionLoad(repository).invoke(c))).getPurchasesList());
        // Acknowledging t1 returns true and marks the stored purchase acknowledged in place.
        assertTrue(run((s, c) -> new IsPurchaseAcknowledged("t1", repository).run(c)));
        assertTrue(BillingClient.ownedPurchases.get("inapp").get(0).isAcknowledged());
        // Restoring: subscriptions and one-time purchases reach the premium state.
        run((s, c) -> new SubscriptionSyncTask(repository).run(s, c));
        // Premium is set asynchronously, so the test polls for up to about two seconds, 200 tries
        // of 10 ms.
        for (int i = 0; i < 200 && !SharedUtils.isPremium(); i++) {
            Thread.sleep(10);
        }
        assertTrue(SharedUtils.isPremium());

        // Gives the submitter a known ANDROID_ID to send.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1");
        run((s, c) -> new DeviceIdentifierSubmitter("u1", repository).run(c));
        AppDispatcher.DeviceInfo sent = repository.getDispatcher().getSentDeviceInfo().get(0);
        assertEquals("a1", sent.getAndroidId());
        assertEquals("u1", sent.getAccountId());
        // The expected hash is the MD5 of these fields joined with | in this order: android id,
        // the literal android, account id, country, timestamp, model, OS version and app version.
        // %032x keeps leading zeros, giving 32 hex digits.
        String joined = String.join("|", "a1", "android", "u1", sent.getCountry(), "" + sent.getTimestamp(),
                sent.getDeviceModel(), sent.getOsVersion(), sent.getAppVersion());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.getBytes("UTF-8"));
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sent.getDeviceHash());
    }

    @Test
    public void acknowledgeFailsWithoutAClientATokenOrAConnection() throws Exception {
        // A null token throws instead of returning false.
        assertThrows(IllegalArgumentException.class, () -> run((s, c) -> new IsPurchaseAcknowledged(null, repository).run(c)));
        // Before any connection the call returns false.
        assertFalse(run((s, c) -> new IsPurchaseAcknowledged("t1", repository).run(c)));
        run((s, c) -> repository.connect(c));
        // Once connected, an empty token and a token that no purchase carries both give false.
        assertFalse(run((s, c) -> new IsPurchaseAcknowledged("", repository).run(c)));
        assertFalse(run((s, c) -> new IsPurchaseAcknowledged("not-owned", repository).run(c)));
        BillingClient.ownedPurchases.put("subs", List.of(new Purchase(List.of("premium_weekly"), "t1", Purchase.PurchaseState.PURCHASED, false)));
        // The purchase is owned, but the ended connection makes acknowledging fail and leaves it
        // unacknowledged.
        repository.getBillingClient().endConnection();
        assertFalse(run((s, c) -> new IsPurchaseAcknowledged("t1", repository).run(c)));
        assertFalse(BillingClient.ownedPurchases.get("subs").get(0).isAcknowledged());
    }
}
