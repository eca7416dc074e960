// Stand-in for Facebook Share (not served by the registry; no Facebook here): a share is recorded in SHARED and reported to the callback as done.
package com.facebook.share.widget;

import android.app.Activity;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    /** Every link shared in this process, oldest first. */
    public static final List<ShareLinkContent> SHARED = new ArrayList<>();

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    public void show(ShareLinkContent content) {
        synchronized (SHARED) {
            SHARED.add(content);
        }
        if (callback != null) callback.onSuccess(new Sharer.Result(null));
    }
}
