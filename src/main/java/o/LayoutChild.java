package o;

/** What ItemViewFactory.createItemView makes an ItemView for. */
public interface LayoutChild {
}
