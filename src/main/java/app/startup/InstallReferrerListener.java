/*
 * Receives the Play Install Referrer connection result and passes the referrer string on in one of
 * two ways: mode 0 hands it to the application's onInstallReferrer, and any other mode saves it
 * with SharedUtils.setInstallReferrer. On OK the referrer is read from the open client; an
 * unavailable or unsupported service, errors during the read and a dropped service connection
 * yield an empty string. Unless an exception escapes, each callback ends the client connection
 * after reporting.
 */
package app.startup;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

import app.remove.utils.SharedUtils;

import com.android.installreferrer.api.InstallReferrerClient;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    /**
     * 0 selects the application callback; every other value selects the SharedUtils branch.
     */
    public final int mode;
    public final IxveLioApplication application;

    public InstallReferrerListener(IxveLioApplication application, int mode) {
        this.mode = mode;
        this.application = application;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        IxveLioApplication ixveLioApplication = this.application;
        switch (this.mode) {
            case 0: {
                // Any other code reports nothing but still closes the connection.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                        ixveLioApplication.onInstallReferrer("");
                    } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                        ixveLioApplication.onInstallReferrer("");
                    }
                } else {
                    try {
                        // The client is read from the application again rather than passed in, so
                        // it must already be assigned.
                        InstallReferrerClient client = ixveLioApplication.referrerClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                            throw null;
                        }
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        // A null referrer fails this check and is caught below, so mode 0 reports
                        // an empty string for it.
                        Intrinsics.checkNotNullExpressionValue(referrer, "getInstallReferrer(...)");
                        ixveLioApplication.onInstallReferrer(referrer);
                    } catch (Exception unused) {
                        ixveLioApplication.onInstallReferrer("");
                    }
                }
                // Closing runs after every response code, including those that reported nothing.
                InstallReferrerClient client = ixveLioApplication.referrerClient;
                if (client != null) {
                    client.endConnection();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
            }
            default: {
                // Same response handling as mode 0, with the value stored instead of reported;
                // codes other than these three store nothing.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
                        SharedUtils.setInstallReferrer("");
                    } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                        SharedUtils.setInstallReferrer("");
                    }
                } else {
                    try {
                        // keeps the RemoteException handler legal at compile time
                        if (false) {
                            throw (RemoteException) null;
                        }
                        InstallReferrerClient client = ixveLioApplication.referrerClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                            throw null;
                        }
                        String referrer = client.getInstallReferrer().getInstallReferrer();
                        // A null referrer is stored as an empty string here instead of raising.
                        SharedUtils.setInstallReferrer(referrer == null ? "" : referrer);
                    } catch (RemoteException e) {
                        SharedUtils.setInstallReferrer("");
                    }
                }
                // Ends the connection once the value is stored, whichever code arrived.
                InstallReferrerClient client = ixveLioApplication.referrerClient;
                if (client != null) {
                    client.endConnection();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        IxveLioApplication ixveLioApplication = this.application;
        switch (this.mode) {
            case 0: {
                // A lost connection is treated like an unavailable service: empty referrer, then
                // the connection is ended.
                ixveLioApplication.onInstallReferrer("");
                InstallReferrerClient client = ixveLioApplication.referrerClient;
                if (client != null) {
                    client.endConnection();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
            }
            default: {
                SharedUtils.setInstallReferrer("");
                InstallReferrerClient client = ixveLioApplication.referrerClient;
                if (client != null) {
                    client.endConnection();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                    throw null;
                }
            }
        }
    }
}
