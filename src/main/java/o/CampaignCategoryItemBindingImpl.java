/*
 * Binds a campaign category card layout that has no binding variables. The constructor maps the
 * layout's views once into an array and hands them to the superclass. After that, the dirty-flag
 * methods only track whether a rebind was requested, and executeBindings clears that flag without
 * touching any view.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belsarel.campaigns.R;

public class CampaignCategoryItemBindingImpl extends CampaignCategoryItemBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps each view id to its slot in the bindings array; slot 0 is the root card view, which is
    * why mapBindings is asked for 8 slots to cover indices 0 to 7.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.categoryImageView, 1);
      sViewsWithIds.put(R.id.videoPlayerView, 2);
      sViewsWithIds.put(R.id.categoryTextView, 3);
      sViewsWithIds.put(R.id.subCategoryTextView, 4);
      sViewsWithIds.put(R.id.selectedImageView, 5);
      sViewsWithIds.put(R.id.checkView, 6);
      sViewsWithIds.put(R.id.greyOverlayView, 7);
   }

   public CampaignCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private CampaignCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Views are picked by array index, not in map order: categoryTextView at index 3 is passed
      // right after the image at index 1, and the PlayerView at index 2 comes last.
      super(bindingComponent, root, 0, (androidx.cardview.widget.CardView)bindings[0], (ImageView)bindings[1], (TextView)bindings[3], (View)bindings[6], (View)bindings[7], (ImageView)bindings[5], (TextView)bindings[4], (PlayerView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.cardView.setTag(null);
      this.setRootTag(root);
      // Starting from -1 and then invalidating sets the flag to 1 and schedules the first rebind.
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
