// Stand-in for the ironSource SDK's cache (SDK not served here): holds the storage its listeners record into.
package com.ironsource.sdk.cache;

public final class Cache {
    public final Storage store;

    public Cache(Storage store) {
        this.store = store;
    }
}
