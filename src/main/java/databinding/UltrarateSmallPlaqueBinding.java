package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.ultrarate.R;

/**
 * Data binding of layout ultrarate_small_plaque (tag layout/ultrarate_small_plaque_0): the views with ids that its callers use (the root is shadowLayout) and the plaque variable.
 */
public class UltrarateSmallPlaqueBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.plaqueLayout, 1);
    sViewsWithIds.put(R.id.avatar, 2);
    sViewsWithIds.put(R.id.ratingRow, 3);
    sViewsWithIds.put(R.id.ratingText, 4);
    sViewsWithIds.put(R.id.nameText, 5);
  }

  public final android.widget.FrameLayout shadowLayout;
  public final android.widget.LinearLayout plaqueLayout;
  public final de.hdodenhof.circleimageview.CircleImageView avatar;
  public final android.widget.LinearLayout ratingRow;
  public final android.widget.TextView ratingText;
  public final android.widget.TextView nameText;
  private com.belsarel.ultrarate.model.UltraRatePlaque mPlaque;


  private long mDirtyFlags = -1L;

  public UltrarateSmallPlaqueBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private UltrarateSmallPlaqueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.shadowLayout = (android.widget.FrameLayout) bindings[0];
    this.plaqueLayout = (android.widget.LinearLayout) bindings[1];
    this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[2];
    this.ratingRow = (android.widget.LinearLayout) bindings[3];
    this.ratingText = (android.widget.TextView) bindings[4];
    this.nameText = (android.widget.TextView) bindings[5];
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

  /** The plaque the layout shows (its views are set by SmallPlaque itself). */
  public void setPlaque(com.belsarel.ultrarate.model.UltraRatePlaque plaque) {
    this.mPlaque = plaque;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
