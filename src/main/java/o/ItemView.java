package o;

/** What ItemViewFactory.createItemView makes. */
public interface ItemView {
}
