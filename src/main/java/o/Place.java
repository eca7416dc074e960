/*
 * Gson model of a place record: each public field is filled from the JSON key in its
 * @SerializedName, and keys absent from the JSON leave the field null.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Place {

    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    @SerializedName("name")
    public String name;

    @SerializedName("full_name")
    public String fullName;

    @SerializedName("country")
    public String country;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("place_type")
    public String placeType;

    @SerializedName("bounding_box")
    public BoundingBox boundingBox;

    /**
     * Arbitrary string key/value pairs kept as a map rather than fixed fields.
     */
    @SerializedName("attributes")
    public Map<String, String> attributes;

    public static class BoundingBox {

        @SerializedName("type")
        public String type;

        /**
         * Three levels of nested lists, the innermost holding numeric values.
         */
        @SerializedName("coordinates")
        public List<List<List<Double>>> coordinates;

    }

}
