/*
 * Abstract data binding for a screen layout that keeps one final reference per view and four
 * bindable variables. The constructor passes the binding component, root view and local field
 * count up to ViewDataBinding, then stores each view it is given. The views are the text labels,
 * rows, containers, radio buttons, radio group, recycler views and scroll container. The four
 * setters are abstract, so a concrete subclass decides how setting message, position, selected
 * option or visibility flag is stored and reflected in these views.
 */
package o;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMainBinding extends ViewDataBinding {
  /**
   * Each view field is final and set only in the constructor, so it keeps the same view for the
   * binding's whole life.
   */
  public final TextView altText;

  public final LinearLayout buttonRow;

  public final TextView cancelAllText;

  public final TextView cancelText;

  public final FrameLayout centerContainer;

  public final ConstraintLayout contentLayout;

  public final RadioButton dateOption;

  public final LinearLayout dateRow;

  public final TextView defaultText;

  public final ConstraintLayout detailsLayout;

  public final RadioButton dropoffOption;

  public final ConstraintLayout footerLayout;

  public final TextView hintText;

  public final ConstraintLayout headerLayout;

  public final RecyclerView historyRecycler;

  public final RecyclerView itemRecycler;

  public final TextView labelText;

  public final FrameLayout leftContainer;

  public final RecyclerView optionRecycler;

  public final RadioButton pickupOption;

  public final LinearLayout priceRow;

  public final RecyclerView resultRecycler;

  /**
   * The group and the five RadioButton fields are stored separately; nothing in this class ties
   * them together.
   */
  public final RadioGroup routeGroup;

  public final RecyclerView routeRecycler;

  public final ScrollView scrollContainer;

  public final FrameLayout rightContainer;

  public final RadioButton routeOption;

  public final LinearLayout statusLayout;

  public final TextView statusText;

  public final TextView subtitleText;

  public final ConstraintLayout summaryLayout;

  public final RadioButton timeOption;

  public final LinearLayout timeRow;

  public final TextView titleText;

  public final TextView valueText;

  public final TextView warningText;

  public final TextView writeText;

  /**
   * Bindable message variable; it stays null until setMessage stores a value.
   */
  @Bindable
  protected DELETEMessage mMessage;

  /**
   * Bindable int, so it reads 0 until setPosition gives it another value.
   */
  @Bindable
  protected int mPosition;

  /**
   * Also an int that starts at 0, which makes "never set" look the same as a selection of 0.
   */
  @Bindable
  protected int mSelectedOption;

  /**
   * A boxed Boolean, so it can be null as well as true or false, and any code that unboxes it must
   * handle null.
   */
  @Bindable
  protected Boolean mShouldShow;

  /**
   * The parameters come in a different order from the field declarations (valueText, then
   * scrollContainer, then altText, and so on). Callers must follow this parameter order: swapping
   * two views of the same type, such as two TextViews, still compiles but binds the wrong views.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueText, ScrollView scrollContainer, TextView altText,
      ConstraintLayout contentLayout, LinearLayout buttonRow, ConstraintLayout detailsLayout,
      ConstraintLayout footerLayout, ConstraintLayout headerLayout,
      ConstraintLayout summaryLayout, LinearLayout dateRow, FrameLayout centerContainer,
      FrameLayout leftContainer, FrameLayout rightContainer, LinearLayout priceRow,
      LinearLayout statusLayout, LinearLayout timeRow, RadioButton dateOption,
      RadioButton dropoffOption, RadioButton pickupOption, RadioButton routeOption,
      RadioButton timeOption, RadioGroup routeGroup, RecyclerView historyRecycler,
      RecyclerView itemRecycler, RecyclerView optionRecycler, RecyclerView resultRecycler,
      RecyclerView routeRecycler, TextView cancelAllText, TextView cancelText,
      TextView defaultText, TextView hintText, TextView labelText, TextView statusText,
      TextView subtitleText, TextView titleText, TextView warningText, TextView writeText) {
    // ViewDataBinding must be set up first; the view fields are assigned only after this call.
    super(_bindingComponent, _root, _localFieldCount);
    this.valueText = valueText;
    this.scrollContainer = scrollContainer;
    this.altText = altText;
    this.contentLayout = contentLayout;
    this.buttonRow = buttonRow;
    this.detailsLayout = detailsLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.summaryLayout = summaryLayout;
    this.dateRow = dateRow;
    this.centerContainer = centerContainer;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.priceRow = priceRow;
    this.statusLayout = statusLayout;
    this.timeRow = timeRow;
    this.dateOption = dateOption;
    this.dropoffOption = dropoffOption;
    this.pickupOption = pickupOption;
    this.routeOption = routeOption;
    this.timeOption = timeOption;
    this.routeGroup = routeGroup;
    this.historyRecycler = historyRecycler;
    this.itemRecycler = itemRecycler;
    this.optionRecycler = optionRecycler;
    this.resultRecycler = resultRecycler;
    this.routeRecycler = routeRecycler;
    this.cancelAllText = cancelAllText;
    this.cancelText = cancelText;
    this.defaultText = defaultText;
    this.hintText = hintText;
    this.labelText = labelText;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.warningText = warningText;
    this.writeText = writeText;
  }

  /**
   * The int setters and setShouldShow are the only way the shown API changes the bindable fields
   * above.
   */
  public abstract void setPosition(int position);

  public abstract void setSelectedOption(int selectedOption);

  public abstract void setShouldShow(Boolean shouldShow);

  /**
   * Takes the same DELETEMessage type that the mMessage field holds.
   */
  public abstract void setMessage(DELETEMessage message);
}
