/*
 * Holds the guest token that Gson fills from a JSON guest_token field.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class GuestToken {
    @SerializedName("guest_token")
    public String guestToken;
}
