package o;

/** The data-binding variable ids as the campaign and live bindings name them: BR's, the poster chooser's section type and the plaque's. */
public class BindingIds extends BR {
    public static final int sectionType = 33;
    public static final int plaque = 34;
}
