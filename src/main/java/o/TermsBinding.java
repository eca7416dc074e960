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

/** Data binding of layout campaign_fragment_terms_and_condition: its views with ids, found once when the layout is bound; the mapper builds it. */
public class TermsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView termsMessageText;

    @NonNull
    public final android.widget.Button btnContinue;

    private boolean mDirty = true;

    @Nullable
    protected String mTermsMessage;

    @Nullable
    protected androidx.lifecycle.LiveData<Boolean> mViewModel;

    public TermsBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        this.termsMessageText = root.findViewById(R.id.termsMessageText);
        this.btnContinue = root.findViewById(R.id.btnContinue);
    }

    @NonNull
    public static TermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.campaign_fragment_terms_and_condition, parent, attachToParent);
    }

    @NonNull
    public static TermsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Nullable
    public String getTermsMessage() {
        return mTermsMessage;
    }

    public void setTermsMessage(@Nullable String termsMessage) {
        mTermsMessage = termsMessage;
        mDirty = true;
        requestRebind();
    }

    @Nullable
    public androidx.lifecycle.LiveData<Boolean> getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable androidx.lifecycle.LiveData<Boolean> viewModel) {
        mViewModel = viewModel;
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
        termsMessageText.setText(mTermsMessage);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
