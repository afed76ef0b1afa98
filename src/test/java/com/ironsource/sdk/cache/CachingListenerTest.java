/*
 * Checks that CachingListener passes every load and failure on to the wrapped Listener, in order,
 * and writes only loads to the Cache's JSON storage as name-to-time entries. A second listener
 * whose storage file sits in a directory that doesn't exist shows that the delegate still hears of
 * a load when the write can't happen.
 */
package com.ironsource.sdk.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ironsource.sdk.data.ErrorInfo;
import com.ironsource.sdk.listeners.Listener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CachingListenerTest {

    @Test
    public void forwardsLoadAndFailureAndRecordsEachLoadedItem() throws Exception {
        List<String> calls = new ArrayList<>();
        Listener delegate = new Listener() {
            public void onLoaded(Item item) {
                calls.add("loaded " + item.getName());
            }

            public void onFailed(Item item, ErrorInfo error) {
                calls.add("failed " + item.getName() + " " + error.message);
            }
        };
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Storage storage = new Storage(new File(dir, "cache.json"));
        CachingListener listener = new CachingListener(new Cache(storage), delegate);
        // Taken before any load, so every stored time must be at least this value.
        long start = System.currentTimeMillis();
        listener.onLoaded(new Item("banner"));
        listener.onLoaded(new Item("video"));
        listener.onFailed(new Item("native"), new ErrorInfo("timeout"));
        // Storage that can't be written still lets the delegate hear of the load.
        new CachingListener(new Cache(new Storage(new File(dir, "missing/cache.json"))), delegate).onLoaded(new Item("offer"));

        // The failure reaches the delegate with its error message, and the offer load arrives even
        // though its storage can't be written.
        assertEquals(List.of("loaded banner", "loaded video", "failed native timeout", "loaded offer"), calls);
        JSONObject stored = storage.load();
        // Only banner and video are in this file: the failure adds no entry, and the offer went to
        // the other storage.
        assertEquals(2, stored.length());
        // Each stored value is a time in milliseconds, taken no earlier than the start of the
        // test.
        assertTrue(stored.getLong("banner") >= start && stored.getLong("video") >= start);
        assertFalse(stored.has("native"));
    }
}
