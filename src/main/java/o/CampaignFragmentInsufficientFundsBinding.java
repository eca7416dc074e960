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

/** Data binding of layout campaign_fragment_insufficient_funds: its views with ids, found once when the layout is bound; the mapper builds it. */
public class CampaignFragmentInsufficientFundsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnBuy;

    @NonNull
    public final android.widget.Button btnLater;

    @NonNull
    public final android.widget.TextView fundsNeededText;

    @NonNull
    public final android.widget.TextView targetBudgetText;

    private boolean mDirty = true;

    @Nullable
    protected String mFundsNeeded;

    @Nullable
    protected String mTargetBudget;

    public CampaignFragmentInsufficientFundsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.btnBuy = root.findViewById(R.id.btnBuy);
        this.btnLater = root.findViewById(R.id.btnLater);
        this.fundsNeededText = root.findViewById(R.id.fundsNeeded);
        this.targetBudgetText = root.findViewById(R.id.targetBudget);
    }

    @NonNull
    public static CampaignFragmentInsufficientFundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_insufficient_funds, parent, attachToParent);
    }

    @NonNull
    public static CampaignFragmentInsufficientFundsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Nullable
    public String getFundsNeeded() {
        return mFundsNeeded;
    }

    public void setFundsNeeded(@Nullable String fundsNeeded) {
        mFundsNeeded = fundsNeeded;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public String getTargetBudget() {
        return mTargetBudget;
    }

    public void setTargetBudget(@Nullable String targetBudget) {
        mTargetBudget = targetBudget;
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        mDirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mDirty;
    }

    @Override
    protected void executeBindings() {
        mDirty = false;
        fundsNeededText.setText(mFundsNeeded);
        targetBudgetText.setText(mTargetBudget);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
