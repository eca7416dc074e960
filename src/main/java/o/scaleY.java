package o;

/** The one annotation o.FqNameMatcher finds when the name it was given is asked for. */
public final class scaleY implements updateConstraints {
    public static final scaleY TargetApi = new scaleY();

    private scaleY() {
    }
}
