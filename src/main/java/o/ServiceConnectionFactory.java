/*
 * Passes its eight arguments unchanged and in order to a new RequestKey, so each call yields a
 * fresh key object.
 */
package o;

import java.util.Map;

class ServiceConnectionFactory
{
    RequestKey create(final Object o, final KeySignature signature, final int n, final int n2, final Map<Class<?>, ValueTransform<?>> map, final Class<?> clazz, final Class<?> clazz2, final LoadOptions options) {
        return new RequestKey(o, signature, n, n2, map, clazz, clazz2, options);
    }
}
