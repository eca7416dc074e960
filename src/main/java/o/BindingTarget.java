package o;

/** What ItemBindingHolder.getBinding hands back. */
public interface BindingTarget {
}
