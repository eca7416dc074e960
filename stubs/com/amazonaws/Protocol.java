// Stand-in for the AWS Android SDK (not served by the registry): the wire protocol of a client.
package com.amazonaws;

public enum Protocol {
    HTTP, HTTPS
}
