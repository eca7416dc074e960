package app;

/** The data-binding variable ids as the location row binding names them: BR's, and its hidden flag. */
public class BindingIds extends BR {
    public static final int hidden = 34;
}
