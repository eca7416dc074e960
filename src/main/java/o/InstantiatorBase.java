/*
 * Base for creators of instances of a type, sharing one reflective handle to ObjectInputStream's
 * non-public newObject(Class, Class) method and one stream to call it on. The constructor records
 * the type and runs initialize, which fills both statics only while the handle is null, so later
 * instances reuse them.
 */
package o;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.lang.reflect.Method;

import org.objenesis.ObjenesisException;

public abstract class InstantiatorBase<T> implements InstanceCreator<T> {
    protected final Class<T> type;
    static Method newObjectMethod;
    static ObjectInputStream inputStream;

    /**
     * Uses ObjectInputStream's protected no-argument constructor, which reads no header, so the
     * stream exists without any input.
     */
    static class UninitializedInputStream extends ObjectInputStream {
        public UninitializedInputStream() throws IOException {
        }
    }

    private static void initialize() {
        if (newObjectMethod == null) {
            try {
                newObjectMethod = ObjectInputStream.class.getDeclaredMethod("newObject", Class.class, Class.class);
                newObjectMethod.setAccessible(true);
                inputStream = new UninitializedInputStream();
            } catch (RuntimeException e) {
                // Each failure is rethrown as the same unchecked ObjenesisException.
                throw new ObjenesisException(e);
            } catch (NoSuchMethodException e) {
                throw new ObjenesisException(e);
            } catch (IOException e) {
                throw new ObjenesisException(e);
            }
        }
    }

    public InstantiatorBase(Class<T> cls) {
        this.type = cls;
        initialize();
    }
}
