// Stand-in for the Instabug SDK (not served by the registry; no Instabug service here): the replies screen; none exists here.
package com.instabug.chat;

public class Replies {
    public static void show() {
    }
}
