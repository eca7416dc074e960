package o;

/** kotlin-reflect's PackageFragmentDescriptor under the name its copies here use. */
public interface setLastHorizontalBias {
}
