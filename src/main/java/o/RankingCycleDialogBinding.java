/*
 * Binds the ranking cycle dialog layout to typed fields: inflate creates the view tree and hands
 * its root to bind. bind looks up the close text, the cycle list and the two included error and
 * loading layouts by ID. Each included layout is bound through its own binding class, and a
 * missing ID fails the whole bind.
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

public final class RankingCycleDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView closeTextView;

  @NonNull
  public final RecyclerView cycleRecyclerView;

  @NonNull
  public final ErrorItemBinding errorItemBinding;

  @NonNull
  public final LoadingItemBinding loadingItemBinding;

  private RankingCycleDialogBinding(@NonNull LinearLayout rootView_, @NonNull TextView closeTextView,
      @NonNull RecyclerView cycleRecyclerView, @NonNull ErrorItemBinding errorItemBinding,
      @NonNull LoadingItemBinding loadingItemBinding) {
    this.rootView_ = rootView_;
    this.closeTextView = closeTextView;
    this.cycleRecyclerView = cycleRecyclerView;
    this.errorItemBinding = errorItemBinding;
    this.loadingItemBinding = loadingItemBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static RankingCycleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingCycleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the returned view is the layout's own root
    // rather than the parent, while the parent still supplies layout params. When attachToParent
    // is true the parent must be non-null.
    View root = inflater.inflate(R.layout.live_dialog_ranking_cycle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingCycleDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before checking the result, so a break leaves id
    // naming the first view that was not found, and the error message reports that name.
    missingId: {
      id = R.id.closeTextView;
      TextView closeTextView = ViewBindings.findChildViewById(rootView, id);
      if (closeTextView == null) {
        break missingId;
      }

      id = R.id.cycleRecyclerView;
      RecyclerView cycleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cycleRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorItemView;
      View errorItemView = ViewBindings.findChildViewById(rootView, id);
      if (errorItemView == null) {
        break missingId;
      }
      ErrorItemBinding errorItemBinding = ErrorItemBinding.bind(errorItemView);

      id = R.id.loadingItemView;
      View loadingItemView = ViewBindings.findChildViewById(rootView, id);
      if (loadingItemView == null) {
        break missingId;
      }
      LoadingItemBinding loadingItemBinding = LoadingItemBinding.bind(loadingItemView);

      // The layout root must be a LinearLayout, because any other root type fails this cast.
      return new RankingCycleDialogBinding((LinearLayout) rootView, closeTextView, cycleRecyclerView,
          errorItemBinding, loadingItemBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
