/*
 * Plain data holder that Gson fills from JSON, each field bound to the snake_case key in its
 * annotation; Serializable lets it pass through Java serialization.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoInfo implements Serializable {
    @SerializedName("aspect_ratio")
    public List<Integer> aspectRatio;
    @SerializedName("duration_millis")
    public long durationMillis;
    @SerializedName("variants")
    public List<Variant> variants;

    /**
     * Also Serializable, since serializing a VideoInfo also serializes the elements of its
     * variants list.
     */
    public static class Variant implements Serializable {
        @SerializedName("bitrate")
        public long bitrate;
        @SerializedName("content_type")
        public String contentType;
        @SerializedName("url")
        public String url;
    }
}
