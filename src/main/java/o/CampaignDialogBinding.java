/*
 * View binding for a dialog layout whose root is a RelativeLayout holding a close image, a title
 * and a description. bind looks up each child by ID and builds the binding only when all three are
 * found. getRoot returns that same root view.
 */
package o;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.campaigns.R;

public final class CampaignDialogBinding implements ViewBinding {
  public final ImageView closeImageView;
  
  public final RelativeLayout contentLayout;
  
  public final TextView descriptionTextView;
  
  private final RelativeLayout rootLayout;
  
  public final TextView titleTextView;
  
  private CampaignDialogBinding(RelativeLayout rootLayout, RelativeLayout contentLayout, ImageView closeImageView, TextView descriptionTextView, TextView titleTextView) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.closeImageView = closeImageView;
    this.descriptionTextView = descriptionTextView;
    this.titleTextView = titleTextView;
  }
  
  public static CampaignDialogBinding bind(View view) {
    // The passed view must itself be the RelativeLayout root; a view of any other type fails this
    // cast with ClassCastException.
    RelativeLayout relativeLayout = (RelativeLayout)view;
    // id is updated before each lookup, so the exception at the end names the first view that
    // could not be found.
    int id = R.id.closeImageView;
    ImageView imageView = ViewBindings.<ImageView>findChildViewById(view, id);
    if (imageView != null) {
      id = R.id.descriptionTextView;
      TextView textView = ViewBindings.<TextView>findChildViewById(view, id);
      if (textView != null) {
        id = R.id.titleTextView;
        TextView textView1 = ViewBindings.<TextView>findChildViewById(view, id);
        // The root is passed twice, so contentLayout and the root are the same view.
        if (textView1 != null)
          return new CampaignDialogBinding(relativeLayout, relativeLayout, imageView, textView, textView1); 
      } 
    } 
    // The resource name of the missing ID is appended to the message to say which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
  
  @Override
  public RelativeLayout getRoot() {
    return this.rootLayout;
  }
}
