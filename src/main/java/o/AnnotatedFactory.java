/*
 * Wraps a ComponentFactory together with an Annotations instance. create and withDelegate each
 * build a fresh AnnotatedFactory around the given delegate and carry the same annotations over, so
 * the annotations stay fixed while the delegate changes.
 */
package o;

final class AnnotatedFactory extends DelegatingFactory {

    private final Annotations value;

    @Override
    public Value create(ComponentFactory delegate) {
        return this.withDelegate(delegate);
    }

    public AnnotatedFactory(ComponentFactory delegate, Annotations annotations) {
        Checks.checkNotNull(delegate, "delegate");
        Checks.checkNotNull(annotations, "annotations");
        super(delegate);
        this.value = annotations;
    }

    @Override
    public Annotations getAnnotations() {
        return this.value;
    }

    public AnnotatedFactory withDelegate(ComponentFactory delegate) {
        Checks.checkNotNull(delegate, "delegate");
        return new AnnotatedFactory(delegate, this.getAnnotations());
    }

}
