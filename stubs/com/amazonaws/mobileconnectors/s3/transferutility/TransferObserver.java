// Stand-in for the AWS S3 transfer utility (not served by the registry): one transfer and its listener.
package com.amazonaws.mobileconnectors.s3.transferutility;

import java.io.File;

public class TransferObserver {
    final int id;
    final String bucket;
    final String key;
    final File file;
    volatile TransferState state = TransferState.WAITING;
    volatile long bytesTransferred;
    private volatile TransferListener listener;

    TransferObserver(int id, String bucket, String key, File file) {
        this.id = id;
        this.bucket = bucket;
        this.key = key;
        this.file = file;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    TransferListener listener() {
        return listener;
    }
}
