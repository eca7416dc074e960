package o;

/** kotlin-reflect's JavaClass under the name its copies here use; they read no member of it. */
public interface alpha {
}
