// Stand-in for the JPEGmini SDK's error types (see JMBaseException).
package com.cymevo.jpegmini.error;

public class JMMemoryAllocationFailedException extends JMBaseException {
    public JMMemoryAllocationFailedException() {
    }
}
