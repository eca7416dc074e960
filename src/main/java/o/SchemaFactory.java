/*
 * Declares a factory that builds an optional key-value entry for a deserialized function from its
 * proto, its owner descriptor, a type table and a type deserializer. The nested Factory singleton,
 * reached through FACTORY, hands out EMPTY, an implementation that rejects null arguments and
 * returns null instead of an entry.
 */
package o;

public interface SchemaFactory {
  Factory FACTORY = Factory.INSTANCE;

  ValuePair<UserData.Key<?>, Object> create(Proto.Function proto,
      FunctionDescriptor ownerFunction, TypeTable typeTable,
      TypeDeserializer typeDeserializer);

  public final class Factory {
    static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    // Checks its arguments and always yields no result.
    private static final SchemaFactory EMPTY = (SchemaFactory) (new SchemaFactory() {
      @Override
      public ValuePair create(Proto.Function proto,
          FunctionDescriptor ownerFunction,
          TypeTable typeTable,
          TypeDeserializer typeDeserializer) {
        NullChecks.checkParameterNotNull(proto, "proto");
        NullChecks.checkParameterNotNull(ownerFunction, "ownerFunction");
        NullChecks.checkParameterNotNull(typeTable, "typeTable");
        NullChecks.checkParameterNotNull(typeDeserializer, "typeDeserializer");
        return null;
      }
    });


    /**
     * Returns the same shared EMPTY instance on every call.
     */
    public final SchemaFactory getEmpty() {
      return EMPTY;
    }
  }
}
