package ixvelio.app.remove;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import com.airbnb.lottie.LottieTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.remove.utils.SharedUtils;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/** Opens the editor the way the app is started: a photo file as the intent's data. */
final class EditorHarness {
    private EditorHarness() {
    }

    /** A 240x180 photo: plain background, a red square, a green disc and a dark wire across. */
    static File writePhoto() throws IOException {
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
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void skipTutorial() {
        SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
        SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
    }

    static ActivityController<RemoveObjectActivity> open(File photo, String service, String tab) {
        LottieTask.EXECUTOR = Runnable::run;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectActivity.class)
                .setData(Uri.fromFile(photo));
        if (service != null) {
            intent.putExtra("SERVICE", service);
        }
        if (tab != null) {
            intent.putExtra("tab", tab);
        }
        ActivityController<RemoveObjectActivity> controller = Robolectric.buildActivity(RemoveObjectActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper and lets background work finish, for about a second. */
    static void settle() {
        await(() -> false, 1000);
    }

    /** Runs the main looper until the condition holds; fails after the given time. */
    static void await(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
