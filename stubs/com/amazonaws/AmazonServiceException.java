// Stand-in for the AWS Android SDK (not served by the registry; no AWS here): an error answer from a service.
package com.amazonaws;

public class AmazonServiceException extends RuntimeException {
    private final int statusCode;

    public AmazonServiceException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
