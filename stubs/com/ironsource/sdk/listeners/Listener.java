// Stand-in for the ironSource SDK's load listener (SDK not served here).
package com.ironsource.sdk.listeners;

import com.ironsource.sdk.cache.Item;
import com.ironsource.sdk.data.ErrorInfo;

public interface Listener {
    void onLoaded(Item item);

    void onFailed(Item item, ErrorInfo error);
}
