/*
 * Wraps the views of the live_dialog_top_winner layout: a LinearLayout root holding four text
 * views and a RecyclerView. Both inflate methods inflate the layout and pass its root to bind.
 * bind looks up each child by ID and returns a new instance, or throws a NullPointerException that
 * names the first child it cannot find.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belsarel.live.R;

public final class TopWinnerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final RecyclerView topUserRecyclerView;

  @NonNull
  public final TextView typeTextView;

  @NonNull
  public final TextView viewMoreTextView;

  private TopWinnerDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView closeTextView,
      @NonNull TextView moreTextView, @NonNull RecyclerView topUserRecyclerView,
      @NonNull TextView typeTextView, @NonNull TextView viewMoreTextView) {
    this.rootView = rootView;
    this.closeTextView = closeTextView;
    this.moreTextView = moreTextView;
    this.topUserRecyclerView = topUserRecyclerView;
    this.typeTextView = typeTextView;
    this.viewMoreTextView = viewMoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopWinnerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopWinnerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards. This keeps the
    // returned root as the inflated LinearLayout rather than the parent, which the cast in bind
    // relies on.
    View root = inflater.inflate(R.layout.live_dialog_top_winner, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopWinnerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing view, with id still holding that view's ID for
    // the error message.
    missingId: {
      id = R.id.closeTextView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.moreTextView;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.topUserRecyclerView;
      RecyclerView topUserRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topUserRecyclerView == null) {
        break missingId;
      }

      id = R.id.typeTextView;
      TextView typeTextView = ViewBindings.findChildViewById(rootView, id);
      if (typeTextView == null) {
        break missingId;
      }

      id = R.id.viewMoreTextView;
      TextView viewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTextView == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws a
      // ClassCastException here instead of the missing-view error.
      return new TopWinnerDialogBinding((LinearLayout) rootView, closeTextView, moreTextView,
          topUserRecyclerView, typeTextView, viewMoreTextView);
    }
    // getResourceName converts the numeric ID into its resource name, so the message shows which
    // layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
