/*
 * Holds the layout numbers and weak references behind a clipped image, and maps seek bar progress
 * to a clip value. load starts ClipImageCoroutine in this scope, which runs on the main
 * dispatcher.
 */
package app.remove.model;

import android.widget.ImageView;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import ixvelio.app.remove.customview.UnSeekableSeekBar;

import timber.log.Timber;

public final class ClipImageTask implements CoroutineScope {
    public final int offset;
    public final int padding;
    public final int total;
    public final ClipSlider slider;
    /**
     * Weak references let the views be collected while a coroutine or listener still holds this
     * task, so every read must null-check.
     */
    public final WeakReference imageRef;
    public final WeakReference seekBarRef;

    public ClipImageTask(ImageView imageView, UnSeekableSeekBar seekBar, int offset, int padding, int total, ClipSlider slider) {
        this.offset = offset;
        this.padding = padding;
        this.total = total;
        this.slider = slider;
        this.imageRef = new WeakReference(imageView);
        this.seekBarRef = new WeakReference(seekBar);
        String message = "Preparing clip image task for image with " + offset + " " + padding + " " + total;
        Timber.tag("LogService");
        Timber.d(message);
    }

    /**
     * Maps progress onto the range from leftStart up to (total - offset) * max / total, with high
     * progress giving the low end. With max 10000, total 1000, offset 100 and padding 50,
     * leftStart is 8500 and the top is 9000, so progress 0 gives 9000 and 5000 gives 8750. total
     * must not be zero. A negative offset counts as 0, and a non-positive leftEnd leaves leftStart
     * at 0.
     */
    public final int toClipLeft(int progress) {
        int max;
        SeekBar seekBar = (SeekBar) this.seekBarRef.get();
        if (seekBar != null) {
            max = seekBar.getMax();
        } else {
            max = 10000;
        }
        int leftStart = 0;
        int offset = this.offset;
        if (offset < 0) {
            offset = 0;
        }
        int leftEnd = ((this.total - offset) - this.padding) * max / this.total;
        if (leftEnd > 0) {
            leftStart = leftEnd;
        }
        return leftStart + (int) (((float) (max - progress)) / ((float) max) * ((((this.total - offset) * max) / this.total) - leftStart));
    }

    /**
     * Loads the image file into the clipped view and wires the seek bar, on the main thread.
     */
    public final void load(String path) {
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClipImageCoroutine(this, path, null));
    }

    public final CoroutineContext getCoroutineContext() {
        MainCoroutineDispatcher mainContext = Dispatchers.getMain();
        // Each call pairs the main dispatcher with a newly made Job.
        Job job = JobKt.Job(null);
        mainContext.getClass();
        return mainContext.plus(job);
    }
}
