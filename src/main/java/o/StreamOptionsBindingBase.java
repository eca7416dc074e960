package o;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Data-binding base of the stream options menu (o.StreamOptionsBinding): its three views with ids.
 */
public abstract class StreamOptionsBindingBase extends ViewDataBinding {
  public final RecyclerView optionsRecyclerView;

  public final View optionsTitleDividerView;

  public final TextView streamOptionsMenuTitleTextView;

  protected StreamOptionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView optionsRecyclerView, View optionsTitleDividerView,
      TextView streamOptionsMenuTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsRecyclerView = optionsRecyclerView;
    this.optionsTitleDividerView = optionsTitleDividerView;
    this.streamOptionsMenuTitleTextView = streamOptionsMenuTitleTextView;
  }
}
