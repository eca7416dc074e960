package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout stream_options_dialog (tag layout/stream_options_dialog_0): the views with ids that its callers use; no variables.
 */
public class StreamOptionsDialogBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.optionsList, 1);
    sViewsWithIds.put(R.id.optionsTitleDividerView, 2);
    sViewsWithIds.put(R.id.streamOptionsMenuTitleTextView, 3);
  }

  public final androidx.recyclerview.widget.RecyclerView optionsList;
  public final android.widget.TextView optionsTitleDividerView;
  public final android.widget.TextView streamOptionsMenuTitleTextView;

  private long mDirtyFlags = -1L;

  public StreamOptionsDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StreamOptionsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.optionsList = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.optionsTitleDividerView = (android.widget.TextView) bindings[2];
    this.streamOptionsMenuTitleTextView = (android.widget.TextView) bindings[3];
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
