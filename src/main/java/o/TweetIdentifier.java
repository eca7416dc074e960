/*
 * Serializable Gson model carrying only the id_str string from JSON.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TweetIdentifier implements Serializable {

    @SerializedName("id_str")
    public String idStr;

}
