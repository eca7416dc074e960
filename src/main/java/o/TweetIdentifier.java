package o;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that reads only id_str, so the id is kept as a string.
 */
public class TweetIdentifier {

    @SerializedName("id_str")
    public String idStr;

}
