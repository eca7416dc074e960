package o;

/**
 * Shared source entries: the Factory makes each one, fresh or from an earlier one.
 */
public interface ContentSource {
    interface Entry {
    }

    final class Factory implements Entry {
        private final Factory origin;

        private Factory(Factory origin) {
            this.origin = origin;
        }

        public static Entry create() {
            return new Factory(null);
        }

        public static Entry createFrom(Factory origin) {
            return new Factory(origin);
        }
    }
}
