package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout viewer_list_dialog (tag layout/viewer_list_dialog_0): the views with ids that its callers use; no variables.
 */
public class ViewerListDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomSheetLayout, 1);
    sViewsWithIds.put(R.id.close, 2);
    sViewsWithIds.put(R.id.emptyListConstraintLayout, 3);
    sViewsWithIds.put(R.id.errorConstraintLayout, 4);
    sViewsWithIds.put(R.id.errorRetryLayout, 5);
    sViewsWithIds.put(R.id.initialLoadingConstraintLayout, 6);
    sViewsWithIds.put(R.id.loadingFrameLayout, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
  }

  public final android.widget.FrameLayout bottomSheetLayout;
  public final android.view.View close;
  public final androidx.constraintlayout.widget.ConstraintLayout emptyListConstraintLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout errorConstraintLayout;
  public final android.widget.FrameLayout errorRetryLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout initialLoadingConstraintLayout;
  public final android.widget.FrameLayout loadingFrameLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  private long mDirtyFlags = -1L;

  public ViewerListDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ViewerListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.bottomSheetLayout = (android.widget.FrameLayout) bindings[1];
    this.close = (android.view.View) bindings[2];
    this.emptyListConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
    this.errorConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.errorRetryLayout = (android.widget.FrameLayout) bindings[5];
    this.initialLoadingConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    this.loadingFrameLayout = (android.widget.FrameLayout) bindings[7];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[8];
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
