package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

/**
 * Data binding of layout live_fragment_select_type (tag layout/live_fragment_select_type_0): the views with ids that its callers use; no variables.
 */
public class LiveFragmentSelectTypeBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionbarConfirm, 1);
    sViewsWithIds.put(R.id.copyServerUrlButton, 2);
    sViewsWithIds.put(R.id.gameLayout, 3);
    sViewsWithIds.put(R.id.gameOptionsRow1, 4);
    sViewsWithIds.put(R.id.gameOptionsRow2, 5);
    sViewsWithIds.put(R.id.multiLayout, 6);
    sViewsWithIds.put(R.id.multiOption2Button, 7);
    sViewsWithIds.put(R.id.multiOption4Button, 8);
    sViewsWithIds.put(R.id.multiOption6Button, 9);
    sViewsWithIds.put(R.id.multiOption9Button, 10);
    sViewsWithIds.put(R.id.multiOptionsRow1, 11);
    sViewsWithIds.put(R.id.multiOptionsRow2, 12);
    sViewsWithIds.put(R.id.serverUrlText, 13);
    sViewsWithIds.put(R.id.soloLayout, 14);
    sViewsWithIds.put(R.id.soloOptions, 15);
    sViewsWithIds.put(R.id.toolbar, 16);
  }

  public final android.widget.FrameLayout actionbarConfirm;
  public final android.widget.Button copyServerUrlButton;
  public final android.widget.FrameLayout gameLayout;
  public final android.view.View gameOptionsRow1;
  public final android.view.View gameOptionsRow2;
  public final android.widget.FrameLayout multiLayout;
  public final android.widget.Button multiOption2Button;
  public final android.widget.Button multiOption4Button;
  public final android.widget.Button multiOption6Button;
  public final android.widget.Button multiOption9Button;
  public final android.view.View multiOptionsRow1;
  public final android.view.View multiOptionsRow2;
  public final android.widget.TextView serverUrlText;
  public final android.widget.FrameLayout soloLayout;
  public final android.view.View soloOptions;
  public final androidx.appcompat.widget.Toolbar toolbar;

  private long mDirtyFlags = -1L;

  public LiveFragmentSelectTypeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private LiveFragmentSelectTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.actionbarConfirm = (android.widget.FrameLayout) bindings[1];
    this.copyServerUrlButton = (android.widget.Button) bindings[2];
    this.gameLayout = (android.widget.FrameLayout) bindings[3];
    this.gameOptionsRow1 = (android.view.View) bindings[4];
    this.gameOptionsRow2 = (android.view.View) bindings[5];
    this.multiLayout = (android.widget.FrameLayout) bindings[6];
    this.multiOption2Button = (android.widget.Button) bindings[7];
    this.multiOption4Button = (android.widget.Button) bindings[8];
    this.multiOption6Button = (android.widget.Button) bindings[9];
    this.multiOption9Button = (android.widget.Button) bindings[10];
    this.multiOptionsRow1 = (android.view.View) bindings[11];
    this.multiOptionsRow2 = (android.view.View) bindings[12];
    this.serverUrlText = (android.widget.TextView) bindings[13];
    this.soloLayout = (android.widget.FrameLayout) bindings[14];
    this.soloOptions = (android.view.View) bindings[15];
    this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[16];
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
