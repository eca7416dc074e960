// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): the outcome of a call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
