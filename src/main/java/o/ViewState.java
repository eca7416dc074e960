/*
 * Contract for a keyed view state: a count, one item, a footer, all item entries, enabled and
 * visible flags, and a copy.
 */
package o;

import java.util.List;

public interface ViewState extends BaseViewState, KeyProvider {
    int getCount();

    ItemState getItem();

    FooterState getFooter();

    ViewState copy();

    List<ItemEntry> getItems();

    boolean isEnabled();

    boolean isVisible();

    @Override // o.KeyProvider
    StateKey getKey();
}
