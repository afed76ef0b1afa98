/*
 * Decodes images named by a file path or URI and keeps them in a process-wide LRU cache bounded by
 * bytes. loadBitmap keys each entry by the path plus the file's modification time and returns a
 * match at once. Otherwise it decodes through the content resolver or straight from the file, then
 * caches the result. Every caller with the same key gets the same Bitmap object.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.LruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the images (masks, results) that travel between the editor and its backend as paths.
 */
public final class BitmapLoader {
    /** Decoded bitmaps by path and file time, up to an eighth of the heap. */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counting bytes makes maxMemory / 8 a byte budget; for example, a 1000x1000 ARGB_8888
            // bitmap counts 4,000,000.
            return value.getByteCount();
        }
    };

    private BitmapLoader() {
    }

    /**
     * Decodes a file path or a content/file URI. Runs on the UI thread, so results are cached; a
     * file rewritten under the same path is decoded again.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        File file = new File(path);
        String key = path + "@" + file.lastModified();
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            return cached;
        }
        Bitmap bitmap;
        if (path.startsWith("content:") || path.startsWith("file:")) {
            try (InputStream input = context.getContentResolver().openInputStream(Uri.parse(path))) {
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                throw new IllegalArgumentException("Cannot read image " + path, e);
            }
        } else {
            bitmap = BitmapFactory.decodeFile(path);
        }
        // Decoding yields null for unreadable image data; that becomes an exception, so the method
        // never returns null.
        if (bitmap == null) {
            throw new IllegalArgumentException("Cannot decode image " + path);
        }
        CACHE.put(key, bitmap);
        return bitmap;
    }
}
