// Stand-in for the ironSource SDK's cached item (SDK not served here).
package com.ironsource.sdk.cache;

public final class Item {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
