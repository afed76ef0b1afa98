package ixvelio.app.remove;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.airbnb.lottie.LottieTask;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.utils.SharedUtils;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Starts the app under Robolectric (the host): the Application from the manifest, then the editor
 * on the photo given as -Dimage=path, with the optional -Dservice=... and -Dtab=... extras. Unless
 * -Dtutorial=show, the first-run tutorial counts as seen, as for a returning user. Runs the main
 * looper until the screen settles and writes target/start/editor.png. Not a test: run it with
 * mvn -q test -Dtest=StartApp -Dimage=path/to/photo.png
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LottieTask.EXECUTOR = Runnable::run;
        File photo = new File(System.getProperty("image", "")).getAbsoluteFile();
        if (!"show".equals(System.getProperty("tutorial"))) {
            SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
            SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveObjectActivity.class)
                .setData(Uri.fromFile(photo));
        if (System.getProperty("service") != null) {
            intent.putExtra("SERVICE", System.getProperty("service"));
        }
        if (System.getProperty("tab") != null) {
            intent.putExtra("tab", System.getProperty("tab"));
        }
        RemoveObjectActivity activity = Robolectric.buildActivity(RemoveObjectActivity.class, intent).setup().get();
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Bitmap bitmap = EditorHarness.drawn(activity.getWindow().getDecorView());
        File out = new File("target/start/editor.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("StartApp: wrote " + out.getAbsolutePath());
    }
}
