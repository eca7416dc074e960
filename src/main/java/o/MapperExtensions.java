/*
 * Accessors for protobuf-lite extensions that return null instead of failing. Each checks that its
 * arguments are non-null, then reads the extension only when it is set, or when the index is below
 * the repeated count.
 */
package o;

import java.util.List;

public final class MapperExtensions {
    public static final <M extends ProtoLite.ExtendableMessage<M>, T> T getIfPresent(ProtoLite.ExtendableMessage<M> message, ProtoLite.Extension<M, T> extension) {
        NullChecks.checkNotNullParameter(message, "<this>");
        NullChecks.checkNotNullParameter(extension, "extension");
        return message.hasExtension(extension) ? message.getExtension(extension) : null;
    }

    public static final <M extends ProtoLite.ExtendableMessage<M>, T> T getAtIndexIfInBounds(ProtoLite.ExtendableMessage<M> message, ProtoLite.Extension<M, List<T>> extension, int i) {
        NullChecks.checkNotNullParameter(message, "<this>");
        NullChecks.checkNotNullParameter(extension, "extension");
        // For example, with 3 stored elements, index 2 returns the third value and index 3 returns
        // null.
        return i < message.getExtensionCount(extension) ? message.getExtension(extension, i) : null;
    }
}
