// Stand-in for the JPEGmini SDK's error types (its com.cymevo.jpegmini.error package is in no file): the base of
// the (unchecked) errors the SDK's license manager and optimizer throw.
package com.cymevo.jpegmini.error;

public class JMBaseException extends RuntimeException {
    public JMBaseException() {
    }

    public JMBaseException(String message) {
        super(message);
    }

    public JMBaseException(Throwable cause) {
        super(cause);
    }
}
