package ixvelio.app.remove.screen.removebg.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.ads.AdsManager;
import app.remove.model.SnackMessageView;
import app.remove.utils.SharedUtils;
import databinding.FragmentRemoveBackgroundMainEditorBinding;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RemoveBackgroundEditorTest {
    FragmentActivity activity;

    @After
    public void notWatched() {
        AdsManager.rewardedResult = false;
        SharedUtils.setPremium(false);
    }

    List<String> snacks() {
        List<String> texts = new ArrayList<>();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SnackMessageView) {
                texts.add(((SnackMessageView) decor.getChildAt(i)).binding.tsbMessage.getText().toString());
            }
        }
        return texts;
    }

    static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void collectorsShowTheStateAndCloseSavesOnlyAfterTheRewardedAd() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemoveBackgroundMainEditorFragment fragment = new RemoveBackgroundMainEditorFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RemoveBackgroundEditorViewModel editor = fragment.editorViewModel();
        Bitmap image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(0xFF00AA00);
        Bitmap mask = Bitmap.createBitmap(30, 20, Bitmap.Config.ALPHA_8);
        Bitmap layer = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        editor.getUndoState().setValue(true);
        editor.getRedoState().setValue(true);
        editor.getMaskState().setValue(mask);
        editor.getExportResult().setValue(image);
        fragment.sharedViewModel().getLayerState().setValue(layer);
        settle();
        FragmentRemoveBackgroundMainEditorBinding binding = fragment.getMBinding();
        assertTrue(binding.btnUndo.isEnabled() && binding.btnRedo.isEnabled());
        assertSame(mask, binding.editorView.getMask());
        assertSame(layer, binding.editorView.getLayer());
        assertSame(image, binding.editorView.getImage());

        // Closing: the rewarded ad was not watched, so nothing is saved.
        editor.getCloseState().tryEmit(Unit.INSTANCE);
        settle();
        assertEquals(List.of("Watch the whole ad to save your photo."), snacks());

        AdsManager.rewardedResult = true;
        editor.getCloseState().tryEmit(Unit.INSTANCE);
        settle();
        String saved = snacks().get(1);
        File file = new File(activity.getExternalFilesDir("Pictures"), saved.substring("Saved ".length()));
        byte[] png = Files.readAllBytes(file.toPath());
        assertEquals(0xFF00AA00, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5));

        // Premium users save at once, with no ad.
        AdsManager.rewardedResult = false;
        SharedUtils.setPremium(true);
        editor.getCloseState().tryEmit(Unit.INSTANCE);
        settle();
        assertEquals(3, snacks().size());
        assertTrue(snacks().get(2).startsWith("Saved removebg_"));
    }
}
