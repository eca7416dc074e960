/*
 * Maps Android layout resource ids to data-binding classes for two layouts. A static sparse array
 * turns each layout id into a local index of 1 or 2. getDataBinder then checks the root view's tag
 * against the expected string before building the matching binding. getLayoutId does the reverse
 * lookup from tag to layout id, and convertBrIdToString maps binding variable ids to names.
 * collectDependencies adds the base adapters mapper so its bindings are also found.
 */
package com.belsarel.ultrarate;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.UltrarateDialogSendUltraRateSmallBinding;
import databinding.UltrarateSmallPlaqueBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(2);

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    static {
        LAYOUT_IDS.put(R.layout.ultrarate_dialog_send_ultra_rate_small, 1);
        LAYOUT_IDS.put(R.layout.ultrarate_small_plaque, 2);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, so a layout id not registered above
        // skips this block and ends at the final return null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    // The tag must match exactly, including the "_0" suffix; a view inflated from
                    // the other layout reaches the throw below instead of returning a binding.
                    if ("layout/ultrarate_dialog_send_ultra_rate_small_0".equals(tag)) {
                        return new UltrarateDialogSendUltraRateSmallBinding(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ultrarate_dialog_send_ultra_rate_small is invalid. Received: " + tag);
                case 2:
                    if ("layout/ultrarate_small_plaque_0".equals(tag)) {
                        return new UltrarateSmallPlaqueBinding(mapperComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ultrarate_small_plaque is invalid. Received: " + tag);
                default:
                    return null;
            }
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] view, int layoutId) {
        // Returns null for a null or empty array, an unregistered layout, or a tagged first view;
        // it throws only when the first view of a known layout has no tag, so it never returns a
        // binding.
        if (view == null || view.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // Null or unknown tags yield 0, the same "not found" value used by the layout lookup
        // above.
        if (tag == null || (tmpVal = LayoutNamesHolder.NAME_TO_ID.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than 0 and 1.
        return BrIdsHolder.ID_TO_NAME.get(localId);
    }

    /**
     * As a nested class, it fills its map on first access rather than when the outer class loads.
     */
    static class LayoutNamesHolder {
        static final HashMap<String, Integer> NAME_TO_ID = new HashMap<>(2);

        static {
            NAME_TO_ID.put("layout/ultrarate_dialog_send_ultra_rate_small_0", R.layout.ultrarate_dialog_send_ultra_rate_small);
            NAME_TO_ID.put("layout/ultrarate_small_plaque_0", R.layout.ultrarate_small_plaque);
        }
    }

    static class BrIdsHolder {
        static final SparseArray<String> ID_TO_NAME = new SparseArray<>(2);

        static {
            ID_TO_NAME.put(0, "_all");
            ID_TO_NAME.put(1, "ultraRatePlaque");
        }
    }
}
