/*
 * Helpers for the editor tests. They write a known photo, open RemoveObjectActivity on it, and run
 * the main looper until a condition holds. They also send touches in view or photo coordinates and
 * read back pixels and drawings. Tests usually call skipTutorial, then open, then actions such as
 * markAndRemove or scanObjects, each of which waits for its own result. Photo-pixel coordinates
 * are mapped onto the pad through the drawing view's imageBounds, so that field must be filled
 * before tapping. The premium helpers change the BillingClient's owned purchases and have the
 * subscription repository process them.
 */
package ixvelio.app.remove;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import app.remove.model.AutoAiTab;
import app.remove.utils.SharedUtils;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/** Opens the editor the way the app is started: a photo file as the intent's data. */
public final class EditorHarness {
    /**
     * Only static helpers; no instances are made.
     */
    private EditorHarness() {
    }

    /** A 240x180 photo: plain background, a red square, a green disc and a dark wire across. */
    public static File writePhoto() throws IOException {
        // Other tests rely on these shapes: the square spans x 30 to 90 and y 40 to 100, so
        // (60,70) is its centre, and the disc has centre (170,100) and radius 28.
        Bitmap bitmap = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 220, 240));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(220, 40, 40));
        canvas.drawRect(30, 40, 90, 100, paint);
        paint.setColor(Color.rgb(30, 120, 30));
        canvas.drawCircle(170, 100, 28, paint);
        paint.setColor(Color.rgb(10, 10, 10));
        canvas.drawRect(0, 150, 240, 152, paint);
        // The file name never changes, so each call overwrites the previous photo in the cache
        // directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours decoded later match those painted here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static void skipTutorial() {
        // Must run before open; both flags are stored as true in the app's preferences.
        SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
        SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
    }

    public static ActivityController<RemoveObjectActivity> open(File photo, String service, String tab) {
        // Runs Lottie's tasks on the calling thread, so they finish without a thread pool the test
        // loop would not drive.
        LottieTask.EXECUTOR = Runnable::run;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectActivity.class)
                .setData(Uri.fromFile(photo));
        // A null service or tab leaves that extra out of the intent altogether.
        if (service != null) {
            intent.putExtra("SERVICE", service);
        }
        if (tab != null) {
            intent.putExtra("tab", tab);
        }
        // setup takes the activity through create, start, resume and visible; settle then lets the
        // first loading finish.
        ActivityController<RemoveObjectActivity> controller = Robolectric.buildActivity(RemoveObjectActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper and lets background work finish, for about a second. */
    public static void settle() {
        // A condition that never holds makes await run for the whole second.
        await(() -> false, 1000);
    }

    /** Runs the main looper until the condition holds; fails after the given time. */
    public static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            // On timeout it returns without error; callers that need the condition assert it
            // afterwards.
            if (System.currentTimeMillis() > end) {
                return;
            }
            // Advances the paused main looper by 50 ms so posted and delayed tasks run, then
            // sleeps 10 ms of real time so background threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Dispatches one single-finger touch event to the view, at a point in the view's own coordinates. */
    public static void touch(View view, int action, float x, float y) {
        long time = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and the coordinates are taken in
        // the view's own space.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    /** A one-finger drag from (x0, y0) to (x1, y1): down, ten moves, up. */
    public static void drag(View view, float x0, float y0, float x1, float y1) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        // Each of the 10 steps moves a tenth of the way; from x 100 to 260 the moves land at 116,
        // 132, and so on up to 260, before the up event.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** The user buys premium: the billing stand-in holds the purchase, and the app restores purchases. */
    public static void buyPremium() {
        // Holds one subscription purchase in PURCHASED state for premium_weekly, which
        // handlePurchases then processes.
        BillingClient.ownedPurchases.put(BillingClient.ProductType.SUBS,
                List.of(new Purchase(List.of("premium_weekly"), "premium-token", Purchase.PurchaseState.PURCHASED, true)));
        ((IxveLioApplication) RuntimeEnvironment.getApplication()).getSubscriptionRepository().handlePurchases(null);
        // Waits up to three seconds for the app to record premium.
        await(SharedUtils::isPremium, 3000);
    }

    /** The premium purchase ends: the billing stand-in drops it, and the app restores purchases. */
    public static void endPremium() {
        BillingClient.ownedPurchases.clear();
        ((IxveLioApplication) RuntimeEnvironment.getApplication()).getSubscriptionRepository().handlePurchases(null);
        await(() -> !SharedUtils.isPremium(), 3000);
    }

    /** Paints a stroke across the photo and removes it (the AI stand-in erases it): one edit. */
    public static void markAndRemove(RemoveObjectActivity activity) {
        // Waits until the drawing view has placed the photo, so its imageBounds is no longer
        // empty.
        await(() -> !activity.binding.vSnapPad.binding.vIxveLio.imageBounds.isEmpty(), 3000);
        // The drag is in the pad's own coordinates, not photo pixels.
        drag(activity.binding.vSnapPad, 100, 200, 260, 220);
        activity.binding.vRemove.performClick();
        // The removal counts as done once the view model reports pending edits; settle then lets
        // the image update.
        await(() -> activity.getViewModel().hasPendingEdits(), 5000);
        settle();
    }

    /** Switches to the auto-AI tools and taps the objects tab; waits for the scan's boxes on the pad. */
    public static void scanObjects(RemoveObjectActivity activity) {
        activity.binding.bottomToolsView.autoView.performClick();
        activity.binding.autoAiToolView.tabViews.get(AutoAiTab.OBJECTS).performClick();
        // The scan is done once the drawing view holds at least one detected object.
        await(() -> !activity.binding.vSnapPad.binding.vIxveLio.detectedObjects.isEmpty(), 5000);
    }

    /** One drawing of the view, at its size. */
    public static Bitmap drawn(View view) {
        // Uses the view's current size, so the view must be laid out; a width or height of 0 makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Where a pixel of the 240x180 photo is on the pad. */
    public static PointF onPad(RemoveObjectActivity activity, float x, float y) {
        RectF bounds = activity.binding.vSnapPad.binding.vIxveLio.imageBounds;
        // Scales by displayed size over photo size; with bounds at left 0 and width 360, photo x
        // 60 lands at 0 + 60*360/240 = 90.
        return new PointF(bounds.left + x * bounds.width() / 240, bounds.top + y * bounds.height() / 180);
    }

    /** Taps the pad on a pixel of the photo. */
    public static void tapPhoto(RemoveObjectActivity activity, float x, float y) {
        PointF point = onPad(activity, x, y);
        // Down then up at the same point, with no move between, so it reads as a tap.
        touch(activity.binding.vSnapPad, MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(activity.binding.vSnapPad, MotionEvent.ACTION_UP, point.x, point.y);
    }

    /** True for the photo's background colour and colours close to it (a filled shape's edge may tint it). */
    public static boolean isBackground(int colour) {
        // Sums each channel's distance from (200,220,240): (210,225,235) gives 10+5+5 = 20, under
        // 60, while the square's (220,40,40) gives 20+180+200 = 400.
        return Math.abs(Color.red(colour) - 200) + Math.abs(Color.green(colour) - 220) + Math.abs(Color.blue(colour) - 240) < 60;
    }

    /** The colour of a pixel of the image the pad shows. */
    public static int pixel(RemoveObjectActivity activity, int x, int y) {
        ImageView image = (ImageView) activity.binding.vSnapPad.binding.imgMain;
        // Reads imgMain's bitmap in photo pixels, so x and y must lie inside the 240x180 image.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(x, y);
    }
}
