/*
 * A constant holder whose stored value is the unit instance and whose concrete form, Message,
 * turns a text message into an error type when resolved. The Factory wraps a non-null message into
 * a Message. resolveType delegates to createError, which asks ErrorTypes for an error type built
 * from the message.
 */
package o;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ErrorTypeBase extends ConstantHolder {
    public static final Factory FACTORY = new Factory(null);

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ErrorTypeBase create(String message) {
            NullChecks.checkParameter(message, "message");
            return new Message(message);
        }
    }

    public static final class Message extends ErrorTypeBase {
        private final String message;

        public Message(String message) {
            NullChecks.checkParameter(message, "message");
            super();
            this.message = message;
        }

        @Override
        public ResolvedType resolveType(ModuleInfo module) {
            // Ignores the module apart from its null check in createError; the result depends only
            // on the message.
            return (ResolvedType) createError(module);
        }

        public SimpleResolvedType createError(ModuleInfo module) {
            NullChecks.checkParameter(module, "module");
            SimpleResolvedType createError = ErrorTypes.createErrorType(this.message);
            NullChecks.checkExpression(createError, "createErrorType(message)");
            return createError;
        }

        @Override
        public String toString() {
            return this.message;
        }
    }

    public ErrorTypeBase() {
        super(UnitValue.INSTANCE);
    }

    @Override
    public Object getValue() {
        // Message does not override getType, so reading its value throws
        // UnsupportedOperationException rather than returning the unit passed to the super
        // constructor.
        return getType();
    }

    public UnitValue getType() {
        throw new UnsupportedOperationException();
    }
}
