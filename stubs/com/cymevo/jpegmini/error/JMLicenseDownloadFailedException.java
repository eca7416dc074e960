// Stand-in for the JPEGmini SDK's error types (see JMBaseException).
package com.cymevo.jpegmini.error;

public class JMLicenseDownloadFailedException extends JMBaseException {
    public JMLicenseDownloadFailedException() {
    }

    public JMLicenseDownloadFailedException(String message) {
        super(message);
    }

    public JMLicenseDownloadFailedException(Throwable cause) {
        super(cause);
    }
}
