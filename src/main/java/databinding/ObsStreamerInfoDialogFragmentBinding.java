package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout obs_streamer_info_dialog_fragment (tag layout/obs_streamer_info_dialog_fragment_0): the views with ids that its callers use; no variables.
 */
public class ObsStreamerInfoDialogFragmentBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.obsInfoDialogContinueButton, 1);
    sViewsWithIds.put(R.id.obsInfoDialogCopyButton, 2);
    sViewsWithIds.put(R.id.obsInfoDialogText, 3);
  }

  public final android.widget.Button obsInfoDialogContinueButton;
  public final android.widget.Button obsInfoDialogCopyButton;
  public final android.widget.TextView obsInfoDialogText;

  private long mDirtyFlags = -1L;

  public ObsStreamerInfoDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ObsStreamerInfoDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.obsInfoDialogContinueButton = (android.widget.Button) bindings[1];
    this.obsInfoDialogCopyButton = (android.widget.Button) bindings[2];
    this.obsInfoDialogText = (android.widget.TextView) bindings[3];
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
