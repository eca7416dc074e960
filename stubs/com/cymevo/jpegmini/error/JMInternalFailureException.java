// Stand-in for the JPEGmini SDK's error types (see JMBaseException).
package com.cymevo.jpegmini.error;

public class JMInternalFailureException extends JMBaseException {
    public JMInternalFailureException() {
    }

    public JMInternalFailureException(Throwable cause) {
        super(cause);
    }
}
