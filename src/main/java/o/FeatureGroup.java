/*
 * Groups a list of Feature objects under a name and an int type, all set once by the constructor.
 */
package o;

import com.coloros.ocs.base.common.Feature;

import java.util.List;

/**
 * 功能的分组
 */
public class FeatureGroup {
    private List<Feature> features;
    private String name;
    private int type;

    public FeatureGroup(String name, int type, List<Feature> features) {
        this.name = name;
        this.type = type;
        this.features = features;
    }
}
