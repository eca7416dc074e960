package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.belsarel.R;

/** Data binding of layout campaign_item_tag: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignItemTagBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tagText;

    @Nullable
    protected String label;

    protected boolean selected;

    private boolean dirty = true;

    public CampaignItemTagBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.tagText = root.findViewById(R.id.tag_text);
        setRootTag(root);
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
        dirty = true;
        requestRebind();
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        dirty = true;
        requestRebind();
    }

    @NonNull
    public static CampaignItemTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_item_tag, parent, attachToParent);
    }

    @NonNull
    public static CampaignItemTagBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (BR.label == variableId) {
            setLabel((String) value);
        } else if (BR.selected == variableId) {
            setSelected(Boolean.TRUE.equals(value));
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        tagText.setText(label);
        tagText.setSelected(selected);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
