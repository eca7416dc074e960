// Stand-in for the JPEGmini SDK's error types (see JMBaseException).
package com.cymevo.jpegmini.error;

public class JMLibraryInitException extends JMBaseException {
    public JMLibraryInitException() {
    }
}
