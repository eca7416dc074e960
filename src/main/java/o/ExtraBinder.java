package o;

/** The enums whose switch tables o.ExtraBinderSwitchMap holds; nothing else reads them. */
public final class ExtraBinder {
    private ExtraBinder() {
    }

    public enum Kind {
        PRIMARY
    }

    public enum Stage {
        START, MIDDLE, END
    }
}
