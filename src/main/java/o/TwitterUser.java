/*
 * Serializable data holder for a user record. Gson fills its public fields from JSON, matching
 * each field by the snake_case key in its SerializedName annotation instead of by its Java name. A
 * Java field can therefore be renamed without changing which key it reads, while editing an
 * annotation value changes the key.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A key missing from the JSON leaves its field at the Java default: 0 for int and long, false for
 * boolean, and null for String, List and nested objects.
 */
public class TwitterUser implements Serializable {
    @SerializedName("contributors_enabled")
    public boolean contributorsEnabled;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("default_profile")
    public boolean defaultProfile;
    @SerializedName("default_profile_image")
    public boolean defaultProfileImage;
    @SerializedName("description")
    public String description;
    @SerializedName("email")
    public String email;
    /**
     * entities is parsed as a nested UserEntities object through that type's own field mapping.
     */
    @SerializedName("entities")
    public UserEntities entities;
    @SerializedName("favourites_count")
    public int favouritesCount;
    @SerializedName("follow_request_sent")
    public boolean followRequestSent;
    @SerializedName("followers_count")
    public int followersCount;
    @SerializedName("friends_count")
    public int friendsCount;
    @SerializedName("geo_enabled")
    public boolean geoEnabled;
    /**
     * id holds the numeric value as a long, and id_str is read separately as text. Neither field
     * is derived from the other.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("id_str")
    public String idStr;
    @SerializedName("is_translator")
    public boolean isTranslator;
    @SerializedName("lang")
    public String lang;
    @SerializedName("listed_count")
    public int listedCount;
    @SerializedName("location")
    public String location;
    @SerializedName("name")
    public String name;
    @SerializedName("profile_background_color")
    public String profileBackgroundColor;
    @SerializedName("profile_background_image_url")
    public String profileBackgroundImageUrl;
    @SerializedName("profile_background_image_url_https")
    public String profileBackgroundImageUrlHttps;
    @SerializedName("profile_background_tile")
    public boolean profileBackgroundTile;
    @SerializedName("profile_banner_url")
    public String profileBannerUrl;
    @SerializedName("profile_image_url")
    public String profileImageUrl;
    @SerializedName("profile_image_url_https")
    public String profileImageUrlHttps;
    @SerializedName("profile_link_color")
    public String profileLinkColor;
    @SerializedName("profile_sidebar_border_color")
    public String profileSidebarBorderColor;
    @SerializedName("profile_sidebar_fill_color")
    public String profileSidebarFillColor;
    @SerializedName("profile_text_color")
    public String profileTextColor;
    @SerializedName("profile_use_background_image")
    public boolean profileUseBackgroundImage;
    /**
     * The JSON key "protected" is a Java keyword, so the field is named isProtected and the
     * annotation supplies the key.
     */
    @SerializedName("protected")
    public boolean isProtected;
    @SerializedName("screen_name")
    public String screenName;
    @SerializedName("show_all_inline_media")
    public boolean showAllInlineMedia;
    /**
     * status is parsed from a nested JSON object into a TweetIdentifier.
     */
    @SerializedName("status")
    public TweetIdentifier status;
    @SerializedName("statuses_count")
    public int statusesCount;
    @SerializedName("time_zone")
    public String timeZone;
    @SerializedName("url")
    public String url;
    /**
     * As a primitive int, a missing or JSON-null utc_offset leaves 0, which cannot be told apart
     * from a real zero offset.
     */
    @SerializedName("utc_offset")
    public int utcOffset;
    @SerializedName("verified")
    public boolean verified;
    /**
     * Gson builds this list from a JSON array of strings, and an absent key leaves null rather
     * than an empty list.
     */
    @SerializedName("withheld_in_countries")
    public List<String> withheldInCountries;
    @SerializedName("withheld_scope")
    public String withheldScope;
}
