// Stand-in for com.tiper:material-spinner (not served by the registry): a field showing the chosen item; a tap opens the list to pick from.
package com.tiper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListPopupWindow;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class MaterialSpinner extends FrameLayout {

  public interface OnItemSelectedListener {
    void onItemSelected(MaterialSpinner parent, @Nullable View view, int position, long id);

    void onNothingSelected(MaterialSpinner parent);
  }

  private final TextView textView;
  private SpinnerAdapter adapter;
  private OnItemSelectedListener onItemSelectedListener;
  private int selection = -1;

  public MaterialSpinner(Context context) {
    this(context, null);
  }

  public MaterialSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    textView = new TextView(context);
    textView.setTextColor(0xFF212121);
    addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    setOnClickListener(v -> showList());
  }

  private void showList() {
    if (adapter == null || adapter.getCount() == 0) {
      return;
    }
    final ListPopupWindow popup = new ListPopupWindow(getContext());
    popup.setAnchorView(this);
    popup.setAdapter(new android.widget.ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1) {
      @Override
      public int getCount() {
        return adapter.getCount();
      }

      @Override
      public Object getItem(int position) {
        return adapter.getItem(position);
      }
    });
    popup.setOnItemClickListener((parent, view, position, id) -> {
      setSelection(position);
      popup.dismiss();
    });
    popup.show();
  }

  @Nullable
  public SpinnerAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(@Nullable SpinnerAdapter adapter) {
    this.adapter = adapter;
    setSelection(-1);
  }

  @Nullable
  public OnItemSelectedListener getOnItemSelectedListener() {
    return onItemSelectedListener;
  }

  public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
    onItemSelectedListener = listener;
  }

  /** The chosen position, or -1 when nothing is chosen. */
  public int getSelection() {
    return selection;
  }

  public void setSelection(int position) {
    int count = adapter == null ? 0 : adapter.getCount();
    selection = position >= 0 && position < count ? position : -1;
    textView.setText(selection == -1 ? "" : String.valueOf(adapter.getItem(selection)));
    if (onItemSelectedListener != null) {
      if (selection == -1) {
        onItemSelectedListener.onNothingSelected(this);
      } else {
        onItemSelectedListener.onItemSelected(this, textView, selection, adapter.getItemId(selection));
      }
    }
  }

  @Nullable
  public Object getSelectedItem() {
    return selection == -1 ? null : adapter.getItem(selection);
  }

  public long getSelectedItemId() {
    return selection == -1 ? Long.MIN_VALUE : adapter.getItemId(selection);
  }
}
