/*
 * Binds a layout made of a FrameLayout root and a countdown TextView. The layout declares no
 * variables and observes no fields, so the binding only tracks one dirty flag: construction and
 * invalidateAll set it and request a rebind, and executeBindings clears it.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belsarel.live.R;

public class CountdownLayoutBinding extends SingleTextBinding {
   
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps view ids to slots in the array that mapBindings fills; the root always takes slot 0.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   
   private final FrameLayout mContainer;
   private long mDirtyFlags;
   
   static {
      // The countdown TextView goes into slot 1, which the constructor passes to the superclass.
      CountdownLayoutBinding.sViewsWithIds.put(R.id.countdownTextView, 1);
   }
   
   public CountdownLayoutBinding(final DataBindingComponent dataBindingComponent, final View view) {
      // Two slots are needed: slot 0 for the root and slot 1 for the TextView.
      this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, CountdownLayoutBinding.sIncludes, CountdownLayoutBinding.sViewsWithIds));
   }
   
   private CountdownLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
      // The 0 means no observable fields are tracked, which fits onFieldChange always returning
      // false.
      super(dataBindingComponent, view, 0, (TextView)array[1]);
      // This is overwritten straight away by invalidateAll, which sets the flag to 1.
      mDirtyFlags = -1L;
      mContainer = (FrameLayout)array[0];
      mContainer.setTag((Object)null);
      this.setRootTag(view);
      // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
      // executeBindings runs.
      invalidateAll();
   }
   
   @Override
   public void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate, so executing only clears the flag.
         mDirtyFlags = 0L;
      }
   }
   
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return mDirtyFlags != 0L;
      }
   }
   
   @Override
   public void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      this.requestRebind();
   }
   
   @Override
   public boolean onFieldChange(final int n, final Object o, final int n2) {
      return false;
   }
   
   @Override
   public boolean setVariable(final int n, final Object o) {
      // Any variable id is reported as set, but nothing is stored.
      return true;
   }
}
