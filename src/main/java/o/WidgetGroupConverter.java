/*
 * Singleton converter that wraps an element in a Wrapper, which hands the same element back and
 * reports no source.
 */
package o;

public final class WidgetGroupConverter implements o.Converter {
    public static final o.WidgetGroupConverter INSTANCE = new o.WidgetGroupConverter();

    private WidgetGroupConverter() {
        super();
    }

    @Override
    public o.ElementWrapper convert(o.Element javaElement) {
        // The cast throws ClassCastException unless the element is an ElementImpl.
        return new Wrapper((o.ElementImpl) javaElement);
    }

    public static final class Wrapper implements o.ElementWrapper {
        private final o.ElementImpl group;

        public Wrapper(o.ElementImpl javaElement) {
            super();
            this.group = javaElement;
        }

        @Override
        public o.Element getElement() {
            return (o.Element) this.getGroup();
        }

        public final o.ElementImpl getGroup() {
            return this.group;
        }

        @Override
        public String toString() {
            return this.getClass().getName() + ": " + this.getGroup();
        }

        @Override
        public o.Source getSource() {
            // Every wrapper reports Source.NONE, whatever element it holds.
            o.Source source = (o.Source) o.Source.NONE;
            return source;
        }
    }

}
