package o;

/** kotlin-reflect's TypeConstructor under the name its copies here use; they read no member of it. */
public interface ensureProcessorRunningLocked {
}
