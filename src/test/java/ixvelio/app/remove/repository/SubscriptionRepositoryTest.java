/*
 * Checks SubscriptionRepository against the BillingClient used in tests, whose static
 * ownedPurchases and productCatalog the tests fill. It covers the discount derived from the
 * catalogue's prices. It covers how handlePurchases sets premium from purchase lists. It covers
 * how onPurchasesUpdated unlocks premium or logs a failed purchase. The work runs on the main
 * looper and on background threads, so the helpers poll instead of assuming it has finished.
 */
package ixvelio.app.remove.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.remove.coroutine.LoadSubscriptionStatus;
import app.remove.utils.SharedUtils;
import billing.PlanConfig;
import common.AppDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.TimeoutKt;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubscriptionRepositoryTest {

    /**
     * Builds a subscription product with one offer and one pricing phase per price in micros, in
     * the order given; the tests pass the discounted phase first and the full price second.
     */
    static ProductDetails sub(String id, long... phases) {
        List<ProductDetails.PricingPhase> list = new java.util.ArrayList<>();
        for (long micros : phases) {
            list.add(new ProductDetails.PricingPhase(micros));
        }
        return new ProductDetails(id, "subs", List.of(new ProductDetails.SubscriptionOfferDetails(new ProductDetails.PricingPhases(list))));
    }

    /**
     * Runs calculateMaxDiscount in a blocking coroutine with a 5000 ms timeout, so a discount that
     * never completes fails the test instead of hanging it.
     */
    static int discount(SubscriptionRepository repository) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> TimeoutKt.withTimeout(5000, (s2, c2) -> repository.calculateMaxDiscount(c2), c));
    }

    /** Runs the main looper and background work until the condition holds (at most 4 s). */
    static void until(BooleanSupplier condition) {
        // Each pass idles the main looper for 10 ms and then sleeps 10 ms for background threads,
        // for at most 200 passes; the final assert fails if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the app's start-up work finish. */
    static void settle() {
        // Reuses until with a time condition, so it returns after about 500 ms of looper and
        // thread time.
        long end = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > end);
    }

    @After
    public void clearPlayAccount() {
        // The catalogue and purchases are static and premium is a stored preference, so each is
        // reset to keep one test from seeing another's account.
        BillingClient.ownedPurchases.clear();
        BillingClient.productCatalog.clear();
        SharedUtils.setPremium(false);
    }

    @Test
    public void appStartSyncsTheProductsAndTheDiscountFollowsTheirPrices() throws Exception {
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        settle();
        assertTrue(repository.isConnected());
        // Synced on the process's creation: no products on sale, so no discount (and no waiting).
        assertEquals(0, discount(repository));

        // Yearly at 60 of 100 is 40% off, below the weekly 45.5%. The monthly 1 of 10 would be 90%
        // if it counted. The lifetime product has no offers.
        BillingClient.productCatalog.addAll(List.of(
                sub("premium_weekly", 5_450_000, 10_000_000),
                sub("premium_yearly", 60_000_000, 100_000_000),
                sub("premium_monthly", 1_000_000, 10_000_000),
                new ProductDetails("premium_lifetime", "inapp", null)));
        // A new repository is built because the one from Koin synced at start-up with an empty
        // catalogue. LoadSubscriptionStatus loads the new prices into it before the discount is
        // read.
        SubscriptionRepository fresh = new SubscriptionRepository(RuntimeEnvironment.getApplication(), new PlanConfig(), new AppDispatcher());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> new LoadSubscriptionStatus(fresh).run(c));
        // 45.5% off the weekly plan, truncated; the monthly product is no plan of the app.
        assertEquals(45, discount(fresh));
    }

    @Test
    public void premiumFollowsChangedPurchasesAndNullReQueriesBothTypes() {
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        settle();
        // An unacknowledged weekly subscription, also put in the store's subs purchases, where the
        // later check reads its acknowledged flag.
        List<Purchase> held = List.of(new Purchase(List.of("premium_weekly"), "t1", Purchase.PurchaseState.PURCHASED, false));
        BillingClient.ownedPurchases.put("subs", held);
        repository.handlePurchases(held);
        until(SharedUtils::isPremium);
        // The premium purchase is acknowledged with the store.
        until(() -> BillingClient.ownedPurchases.get("subs").get(0).isAcknowledged());

        // The same list again is no change: the store is not asked.
        BillingClient.ownedPurchases.clear();
        // The store was cleared first, so a re-query would find nothing and drop premium; premium
        // staying set shows that the repeated list was skipped.
        repository.handlePurchases(held);
        settle();
        assertTrue(SharedUtils.isPremium());
        // No list: both purchase types are queried again.
        repository.handlePurchases(null);
        // The store is now empty, so re-querying both types removes premium.
        until(() -> !SharedUtils.isPremium());
        // One acknowledged lifetime purchase in the inapp list is enough to restore premium on the
        // next null call.
        BillingClient.ownedPurchases.put("inapp", List.of(new Purchase(List.of("premium_lifetime"), "t2", Purchase.PurchaseState.PURCHASED, true)));
        repository.handlePurchases(null);
        until(SharedUtils::isPremium);

        // A pending purchase or another product unlocks nothing.
        repository.handlePurchases(List.of(new Purchase(List.of("premium_yearly"), "t3", Purchase.PurchaseState.PENDING, false),
                new Purchase(List.of("stickers"), "t4", Purchase.PurchaseState.PURCHASED, true)));
        // Neither purchase counts, so premium is cleared again.
        until(() -> !SharedUtils.isPremium());
    }

    @Test
    public void purchaseResultUnlocksOrLogsTheFailure() {
        SubscriptionRepository repository = KoinJavaComponent.get(SubscriptionRepository.class);
        settle();
        List<Purchase> bought = List.of(new Purchase(List.of("premium_yearly"), "t5", Purchase.PurchaseState.PURCHASED, true));
        // A USER_CANCELED result logs PREMIUM_PLAN_PURCHASED_FAILED as the latest analytics event,
        // with the purchase's product id and the code 1 written as a string. Premium stays unset.
        repository.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "canceled"), bought);
        kotlin.Pair<String, android.os.Bundle> event = FirebaseAnalytics.getInstance(null).getEvents()
                .get(FirebaseAnalytics.getInstance(null).getEvents().size() - 1);
        assertEquals("PREMIUM_PLAN_PURCHASED_FAILED", event.getFirst());
        assertEquals("premium_yearly", event.getSecond().getString("product_id"));
        assertEquals("1", event.getSecond().getString("response_code"));
        assertFalse(SharedUtils.isPremium());

        // The same purchases with OK unlock premium; the test polls because the unlock completes
        // after the call returns.
        repository.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""), bought);
        until(SharedUtils::isPremium);
    }
}
