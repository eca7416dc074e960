package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout report_dialog (tag layout/report_dialog_0): the views with ids that its callers use; no variables.
 */
public class ReportDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.reportButton, 1);
    sViewsWithIds.put(R.id.reportCancelTextView, 2);
    sViewsWithIds.put(R.id.reportMessageTextView, 3);
    sViewsWithIds.put(R.id.reportReasonsRadioGroup, 4);
    sViewsWithIds.put(R.id.reportResultImageView, 5);
    sViewsWithIds.put(R.id.reportResultProgressBar, 6);
    sViewsWithIds.put(R.id.reportTitleTextView, 7);
  }

  public final android.widget.Button reportButton;
  public final android.widget.TextView reportCancelTextView;
  public final android.widget.TextView reportMessageTextView;
  public final android.widget.RadioGroup reportReasonsRadioGroup;
  public final android.widget.ImageView reportResultImageView;
  public final android.widget.ProgressBar reportResultProgressBar;
  public final android.widget.TextView reportTitleTextView;

  private long mDirtyFlags = -1L;

  public ReportDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ReportDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.reportButton = (android.widget.Button) bindings[1];
    this.reportCancelTextView = (android.widget.TextView) bindings[2];
    this.reportMessageTextView = (android.widget.TextView) bindings[3];
    this.reportReasonsRadioGroup = (android.widget.RadioGroup) bindings[4];
    this.reportResultImageView = (android.widget.ImageView) bindings[5];
    this.reportResultProgressBar = (android.widget.ProgressBar) bindings[6];
    this.reportTitleTextView = (android.widget.TextView) bindings[7];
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
