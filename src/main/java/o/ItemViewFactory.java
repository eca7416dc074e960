/*
 * Creates an ItemView for a given LayoutChild.
 */
package o;

public interface ItemViewFactory {

    ItemView createItemView(LayoutChild layoutChild);
}
