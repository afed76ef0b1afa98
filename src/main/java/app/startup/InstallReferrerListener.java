package app.startup;

import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerStateListener;

import app.remove.utils.SharedUtils;

import com.android.installreferrer.api.InstallReferrerClient;

import ixvelio.app.remove.IxveLioApplication;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the Install Referrer setup result. Mode 0 reports the referrer to the application, and
 * any other mode stores it through SharedUtils. Every response code ends with the client
 * connection closed.
 */
public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final int mode;
    public final IxveLioApplication application;

    public InstallReferrerListener(IxveLioApplication ixveLioApplication, int mode) {
        this.mode = mode;
        this.application = ixveLioApplication;
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        IxveLioApplication ixveLioApplication = this.application;
        switch (this.mode) {
            case 0: {
                // Codes follow the Install Referrer library: 0 is OK, 1 is service unavailable and
                // 2 is feature not supported. Any other code reports nothing but still closes the
                // connection.
                if (i != 0) {
                    if (i == 1) {
                        ixveLioApplication.onInstallReferrer("");
                    } else if (i == 2) {
                        ixveLioApplication.onInstallReferrer("");
                    }
                } else {
                    try {
                        InstallReferrerClient client = ixveLioApplication.referrerClient;
                        if (client == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("referrerClient");
                            throw null;
                        }
                        String string = client.getInstallReferrer().getInstallReferrer();
                        Intrinsics.checkNotNullExpressionValue(string, "getInstallReferrer(...)");
                        ixveLioApplication.onInstallReferrer(string);
                    } catch (Exception unused) {
                        ixveLioApplication.onInstallReferrer("");
                    }
                }
                // This runs after every response branch so the connection is not left open once a
                // result is known.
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
                if (i != 0) {
                    if (i == 1) {
                        SharedUtils.setInstallReferrer("");
                    } else if (i == 2) {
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
                        String string = client.getInstallReferrer().getInstallReferrer();
                        // A null referrer is stored as an empty string.
                        SharedUtils.setInstallReferrer(string == null ? "" : string);
                    } catch (RemoteException e) {
                        SharedUtils.setInstallReferrer("");
                    }
                }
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

    /**
     * A disconnect counts as an empty referrer, and the client is closed with no retry.
     */
    @Override
    public final void onInstallReferrerServiceDisconnected() {
        IxveLioApplication ixveLioApplication = this.application;
        switch (this.mode) {
            case 0: {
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
