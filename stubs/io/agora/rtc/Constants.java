// Stand-in for the Agora RTC SDK (not served by the registry; no device or Agora service here): its constants.
package io.agora.rtc;

public class Constants {
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int CLIENT_ROLE_AUDIENCE = 2;
}
