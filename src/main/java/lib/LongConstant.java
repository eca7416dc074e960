/*
 * Wraps a long as a numeric constant whose type is the long type from the module's built-ins;
 * resolveType rejects a null module or a null built-in type.
 */
package lib;

public final class LongConstant extends NumberConstant<Long> {
   public LongConstant(long value) {
      super(value);
   }

   @Override
   public ValueType getType(ModuleContext module) {
      return (ValueType)resolveType(module);
   }

   public SimpleValueType resolveType(ModuleContext module) {
      NullChecks.checkParameter(module, "module");
      SimpleValueType type = module.getBuiltIns().getLongType();
      NullChecks.checkExpression(type, "module.builtIns.longType");
      return type;
   }

   @Override
   public String toString() {
      // Renders the value as Kotlin-style source text, for example 5 becomes "5.toLong()".
      return ((Number)this.getValue()).longValue() + ".toLong()";
   }
}
