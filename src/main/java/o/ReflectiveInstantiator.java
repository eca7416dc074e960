/*
 * Creates instances of a class by calling its no-argument constructor through reflection. The
 * constructor is looked up once and reused on every newInstance call, and any lookup or invocation
 * failure is rethrown as ObjenesisException.
 */
package o;

import java.lang.reflect.Constructor;

import org.objenesis.ObjenesisException;
import org.objenesis.instantiator.ObjectInstantiator;

public class ReflectiveInstantiator<T> implements ObjectInstantiator<T> {
    protected Constructor<T> constructor;

    public ReflectiveInstantiator(Class<T> type) {
        try {
            // A null parameter-type array asks for the constructor with no parameters.
            this.constructor = type.getDeclaredConstructor((Class[]) null);
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }

    @Override
    public T newInstance() {
        try {
            return this.constructor.newInstance((Object[]) null);
        } catch (Exception e) {
            throw new ObjenesisException(e);
        }
    }
}
