package o;

/**
 * The eight JVM primitive kinds, each with the letter that stands for it in a type descriptor.
 */
public enum PrimitiveKind {
    BOOLEAN("Z"),
    CHAR("C"),
    BYTE("B"),
    SHORT("S"),
    INT("I"),
    FLOAT("F"),
    LONG("J"),
    DOUBLE("D");

    private final String desc;

    PrimitiveKind(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
