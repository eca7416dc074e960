package o;

/** kotlin-reflect's AnnotationDescriptor under the name its copies here use (o.FqNameMatcher, o.FeatureToggle). */
public interface updateConstraints {
}
