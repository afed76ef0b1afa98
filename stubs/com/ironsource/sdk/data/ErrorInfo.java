// Stand-in for the ironSource SDK's error description (SDK not served here).
package com.ironsource.sdk.data;

public final class ErrorInfo {
    public final String message;

    public ErrorInfo(String message) {
        this.message = message;
    }
}
