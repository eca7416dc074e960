/*
 * Declares a named codec that encodes through a Step and decodes through a Registry over raw byte
 * arrays, with header and footer accessors. The nested interfaces describe the callbacks it
 * drives: a Registry hands out Steps keyed by label and string, and each Step opens Scopes that
 * nest Blocks.
 */
package common;

public interface Codec {
    public String name();

    public void encode(Step step, byte[] data);

    public void decode(Registry registry, byte[] data);

    public TypeId getHeader();

    public HeaderData getFooter();

    /**
     * register creates a Step for a label and key, and lookup returns an ExtendedStep for them.
     */
    public static interface Registry {
        public Step register(Label label, String key, Object value);

        public ExtendedStep lookup(Label label, String key);
    }

    public static interface Block {
        public Scope open(TypeId typeId);

        public void add(Object value);

        public void merge(TypeId typeId, Label label);

        public void remove(ConstantRef ref);

        public void flush();
    }

    public static interface Scope {
        public void put(Label label, Object value);

        public Block enter(Label label);

        public Scope child(Label label, TypeId typeId);

        public void link(Label label, TypeId typeId, Label target);

        public void close();

        public void bind(Label label, ConstantRef ref);
    }

    public static interface Step {
        public Scope next(TypeId typeId, Origin origin);

        public void reset();
    }

    /**
     * Adds skip, which opens a Scope at a given index instead of the next position.
     */
    public static interface ExtendedStep
    extends Step {
        public Scope skip(int index, TypeId typeId, Origin origin);
    }

}
