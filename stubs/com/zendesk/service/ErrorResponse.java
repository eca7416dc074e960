// Stand-in for the Zendesk Support SDK (not served by the registry; no Zendesk service here): an error answer.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();
}
