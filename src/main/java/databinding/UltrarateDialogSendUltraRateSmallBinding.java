package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.ultrarate.R;

/**
 * Data binding of layout ultrarate_dialog_send_ultra_rate_small (tag layout/ultrarate_dialog_send_ultra_rate_small_0): the views with ids that its callers use; no variables.
 */
public class UltrarateDialogSendUltraRateSmallBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading, 1);
    sViewsWithIds.put(R.id.pageIndicator, 2);
    sViewsWithIds.put(R.id.progressBar, 3);
    sViewsWithIds.put(R.id.sendButton, 4);
    sViewsWithIds.put(R.id.sendText, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
  }

  public final android.view.View loading;
  public final com.rd.PageIndicatorView pageIndicator;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.Button sendButton;
  public final android.widget.TextView sendText;
  public final androidx.viewpager.widget.ViewPager viewPager;

  private long mDirtyFlags = -1L;

  public UltrarateDialogSendUltraRateSmallBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private UltrarateDialogSendUltraRateSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.loading = (android.view.View) bindings[1];
    this.pageIndicator = (com.rd.PageIndicatorView) bindings[2];
    this.progressBar = (android.widget.ProgressBar) bindings[3];
    this.sendButton = (android.widget.Button) bindings[4];
    this.sendText = (android.widget.TextView) bindings[5];
    this.viewPager = (androidx.viewpager.widget.ViewPager) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
