/*
 * Wraps another listener so that every load and failure reaches it unchanged, and additionally
 * records each successfully loaded item in the cache's storage as a name-to-timestamp JSON entry.
 * Recording happens after the delegate is notified, and any error while recording is printed and
 * swallowed.
 */
package com.ironsource.sdk.cache;

import com.ironsource.sdk.data.ErrorInfo;
import com.ironsource.sdk.listeners.Listener;


import org.json.JSONObject;

/**
 * Forwards results to the wrapped listener and records each loaded item
 * in the cache's storage.
 */
public final class CachingListener implements Listener {
    public final Listener delegate;
    public final Cache cache;

    public CachingListener(Cache cache, Listener delegate)
    {
        this.cache = cache;
        this.delegate = delegate;
    }

    @Override
    public final void onLoaded(Item item)
    {
        this.delegate.onLoaded(item);
        try
        {
            // Each entry records when its item was loaded.
            long loadedAt = System.currentTimeMillis();
            Storage storage = this.cache.store;
            String name = item.getName();
            // Locking the storage makes load-modify-save one step for threads sharing it;
            // otherwise concurrent loads could overwrite each other's entries.
            synchronized (storage)
            {
                JSONObject entries = storage.load();
                // A repeated name overwrites its earlier timestamp.
                entries.put(name, loadedAt);
                storage.save(entries);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailed(Item item, ErrorInfo error)
    {
        // Failed items are never recorded.
        this.delegate.onFailed(item, error);
    }
}
