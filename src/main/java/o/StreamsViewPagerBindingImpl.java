/*
 * Binds a layout with a FrameLayout root and one ViewPager2, and has no variables to bind. The
 * constructor maps both views once, gives the pager to the superclass and keeps the root itself.
 * After that, the dirty-flag methods only record whether a rebind was requested.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.belsarel.live.R;

public class StreamsViewPagerBindingImpl extends CustomTabsSessionToken {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * streamsViewPager goes to slot 1 and slot 0 is the root, which is why the array size is 2.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;
   private final FrameLayout mboundView0;

   static {
      sViewsWithIds.put(R.id.streamsViewPager, 1);
   }

   public StreamsViewPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private StreamsViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ViewPager2)bindings[1]);
      this.mDirtyFlags = -1L;
      // The superclass takes only the pager, so the root is held here so that its tag can be
      // cleared.
      this.mboundView0 = (FrameLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
