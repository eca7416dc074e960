package o;

/**
 * Base converter whose defaults delegate to ConversionUtils and ConversionContexts; obj is ignored
 * by all three methods shown.
 */
public abstract class Converter implements TypeConverter {
    public long convertToLong(Object obj, ConversionContext context) {
        return ConversionUtils.currentValue();
    }

    protected Converter() {
    }

    public ConversionContext convert(Object obj, ContextScope scope) {
        return ConversionContexts.forScope(scope);
    }

    public ConversionContext convertBack(Object obj, ConversionContext context) {
        return ConversionUtils.orDefault(context);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Converter[");
        // Guards against a null supportedType, which prints as "Converter[null]" and not a
        // NullPointerException.
        sb.append(supportedType() == null ? "null" : supportedType().getName());
        sb.append("]");
        return sb.toString();
    }
}
