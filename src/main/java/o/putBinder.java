package o;

/** kotlin-reflect's KotlinType under the name its copies here use; they read no member of it. */
public interface putBinder {
}
