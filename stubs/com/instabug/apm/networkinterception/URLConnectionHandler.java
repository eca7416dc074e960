// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): its connection monitor opens connections as they are.
package com.instabug.apm.networkinterception;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class URLConnectionHandler {
    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }
}
