// Stand-in for the AWS S3 transfer utility (not served by the registry): the network watcher; transfers here never wait for a network.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

public final class TransferNetworkLossHandler {
    private static final TransferNetworkLossHandler INSTANCE = new TransferNetworkLossHandler();

    public static TransferNetworkLossHandler getInstance(Context context) {
        return INSTANCE;
    }
}
