// Stand-in for the Facebook SDK (not served by the registry): the outcome of a log-in or share.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
