/*
 * Gson-mapped geometry with a type name and a flat list of coordinate numbers.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeoShape {

    @SerializedName("coordinates")
    public List<Double> coordinates;

    @SerializedName("type")
    public String type;
}
