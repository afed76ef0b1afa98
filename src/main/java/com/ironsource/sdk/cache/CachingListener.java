package com.ironsource.sdk.cache;

import com.ironsource.sdk.data.ErrorInfo;
import com.ironsource.sdk.listeners.Listener;


import org.json.JSONObject;

/**
 * Forwards results to the wrapped listener and records each loaded item
 * in the cache's storage.
 */
public final class CachingListener implements Listener {
    public final Listener val$delegate;
    public final Cache val$holder;

    public CachingListener(Cache cache, Listener listener)
    {
        this.val$holder = cache;
        this.val$delegate = listener;
    }

    @Override
    public final void onLoaded(Item item)
    {
        // The delegate is notified first, so a storage failure below never reaches it.
        this.val$delegate.onLoaded(item);
        try
        {
            // Each entry records when its item was loaded.
            long value = System.currentTimeMillis();
            Storage storage = this.val$holder.store;
            String name = item.getName();
            // Locking the shared storage makes load, put and save one step, so concurrent loads
            // can't drop each other's entries.
            synchronized (storage)
            {
                JSONObject object = storage.load();
                // A repeated name replaces the earlier entry.
                object.put(name, value);
                storage.save(object);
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
        this.val$delegate.onFailed(item, error);
    }
}
