/*
 * Holds one daily entry, filled by Gson from the JSON keys UserName, GiftGold, DisplayName and
 * GiftGoldString; toString prints every field.
 */
package sg.galreno.lib.core.model;

import com.google.gson.annotations.SerializedName;

public class DailyTopFanModel {
    @SerializedName("UserName")
    public String userName;
    @SerializedName("GiftGold")
    public int giftGold;
    @SerializedName("DisplayName")
    public String displayName;
    @SerializedName("GiftGoldString")
    public String giftGoldString;

    @Override
    public String toString() {
        // Labels userName as senderUserName and quotes even the int giftGold.
        return "DailyTopFanModel{" +
                "senderUserName = '" + userName + '\'' +
                ",giftGold = '" + giftGold + '\'' +
                ",displayName = '" + displayName + '\'' +
                ",giftGoldString = '" + giftGoldString + '\'' +
                "}";
    }
}
