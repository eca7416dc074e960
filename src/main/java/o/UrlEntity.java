/*
 * Gson model of a URL entity adding url, display_url and expanded_url string fields on top of
 * BaseEntity.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class UrlEntity extends BaseEntity {

    @SerializedName("url")
    public String url;

    @SerializedName("display_url")
    public String displayUrl;

    @SerializedName("expanded_url")
    public String expandedUrl;

}
