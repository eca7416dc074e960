/*
 * Binds an UltraRatePlaque to a plaque layout that shows the sender's image, the diamond rating
 * and a sender title built from the username. Setting the plaque or invalidating sets bits in
 * dirtyFlags under the object lock and requests a rebind. executeBindings then takes and clears
 * those bits, reads the plaque and its sender with null fallbacks, and writes the results into the
 * views. Bit 1 marks a plaque change and bit 2 marks a full rebind.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belsarel.live.R;
import com.belsarel.ultrarate.model.UltraRatePlaque;
import com.belsarel.ultrarate.model.UltraRateUser;

import de.hdodenhof.circleimageview.CircleImageView;

public class UltraRatePlaqueBinding
  extends UltraRatePlaqueBindingBase
{
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
  private static final SparseIntArray VIEWS_WITH_IDS;
  private long dirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  
  static
  {
    SparseIntArray viewIds = new SparseIntArray();
    VIEWS_WITH_IDS = viewIds;
    // Slots 4 and 5 receive views that are located only by their id.
    viewIds.put(R.id.equivalentTextView, 4);
    VIEWS_WITH_IDS.put(R.id.ultraGemsTextView, 5);
  }
  
  public UltraRatePlaqueBinding(DataBindingComponent bindingComponent, View root)
  {
    // Six slots: the root layout at 0 and the five child views at 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private UltraRatePlaqueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    super(bindingComponent, root, 0, (CircleImageView)bindings[1], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[5]);
    senderImageView.setTag(null);
    diamondRatingTextView.setTag(null);
    mboundView0 = (ConstraintLayout)bindings[0];
    mboundView0.setTag(null);
    senderTitleTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // This assigns rather than ORs, but bit 2 alone still passes the 0x3 mask, so everything is
      // rebound.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object value)
  {
    if (BindingIds.plaque == variableId)
    {
      setPlaque((UltraRatePlaque)value);
      return true;
    }
    return false;
  }
  
  public void setPlaque(UltraRatePlaque newPlaque)
  {
    plaque = newPlaque;
    synchronized (this)
    {
      dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.plaque);
    super.requestRebind();
  }
  
  @Override
  public void executeBindings()
  {
    long dirty;
    synchronized (this)
    {
      // Copying and clearing the flags under the lock lets a plaque set during binding mark fresh
      // bits and schedule another pass.
      dirty = dirtyFlags;
      dirtyFlags = 0L;
    }
    double diamondRating = 0.0D;
    UltraRatePlaque currentPlaque = plaque;
    long changed = dirty & 0x3;
    String imageUrl = null;
    String ratingText = null;
    String senderTitle = null;
    if (changed != 0L)
    {
      UltraRateUser sender = null;
      if (currentPlaque != null)
      {
        diamondRating = currentPlaque.getDiamondRating();
        sender = currentPlaque.getSender();
      }
      // With no plaque the rating stays 0.0 and is shown as "0.0".
      ratingText = String.valueOf(diamondRating);
      String username = null;
      if (sender != null)
      {
        imageUrl = sender.getImage();
        username = sender.getUsername();
      }
      // getString formats a null username as the text null.
      senderTitle = senderTitleTextView.getResources().getString(R.string.live_ultra_rate_sender_title, username);
    }
    if (changed != 0L)
    {
      ImageBindingAdapter.loadImage(senderImageView, imageUrl);
      TextViewBindingAdapter.setText(diamondRatingTextView, ratingText);
      TextViewBindingAdapter.setText(senderTitleTextView, senderTitle);
    }
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are tracked, so field changes never mark anything dirty.
    return false;
  }
}
