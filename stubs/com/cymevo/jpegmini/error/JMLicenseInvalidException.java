// Stand-in for the JPEGmini SDK's error types (see JMBaseException).
package com.cymevo.jpegmini.error;

public class JMLicenseInvalidException extends JMBaseException {
    public JMLicenseInvalidException() {
    }

    public JMLicenseInvalidException(String message) {
        super(message);
    }
}
