package o;

/** The data-binding variable ids as the campaign bindings name them: BR's, and the poster chooser's section type. */
public class BindingIds extends BR {
    public static final int sectionType = 33;
}
