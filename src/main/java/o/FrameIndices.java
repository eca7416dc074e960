/*
 * Gson-serializable holder for the integer list read from the JSON key "indices".
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class FrameIndices implements Serializable {
    @SerializedName("indices")
    public List<Integer> indices;
}
