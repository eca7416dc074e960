/*
 * Gson-mapped holder pairing a JSON name with its binding values object.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class BindingSpec {

    @SerializedName("name")
    public String name;

    @SerializedName("binding_values")
    public BindingValues values;
}
