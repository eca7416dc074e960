/*
 * Data binding class for a stream options layout: a LinearLayout root holding a title text view, a
 * divider view and a RecyclerView. The binding has no variables or observable fields, so binding
 * work only sets and clears a dirty flag. The constructor maps the views into slots, passes them
 * to the base class, and then requests a first rebind.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belsarel.live.R;

public class StreamOptionsBinding
  extends StreamOptionsBindingBase
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with all bits set, so hasPendingBindings reports true until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Maps each view id to its slot in the bindings array. Slots 1 to 3 must match the casts in
    // the private constructor, and slot 0 is the root.
    viewsWithIds.put(R.id.streamOptionsMenuTitleTextView, 1);
    sViewsWithIds.put(R.id.optionsTitleDividerView, 2);
    sViewsWithIds.put(R.id.optionsRecyclerView, 3);
  }
  
  public StreamOptionsBinding(DataBindingComponent bindingComponent, View root)
  {
    // The 4 is the total slot count: the root plus the three id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  private StreamOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (RecyclerView)bindings[3], (View)bindings[2], (TextView)bindings[1]);
    rootLayout = (LinearLayout)bindings[0];
    // Clears the root's tag.
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There are no variables to push into the views, so running the bindings only clears the
      // dirty flag.
      mDirtyFlags = 0L;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Returns true for any variable id.
    return true;
  }
}
