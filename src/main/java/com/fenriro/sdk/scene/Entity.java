/*
 * Entity is a named scene node with a parent, child entities, components, an active flag and a
 * layer. Its one implementation here, CppProxy, forwards every call to a matching native method,
 * passing the handle it was built with as the first argument. All state lives on the native side,
 * so every returned list, name or reference comes from a native call and not from a Java field. A
 * proxy releases its native object at most once, either through an explicit
 * _djinni_private_destroy call or when the garbage collector finalizes it.
 */
package com.fenriro.sdk.scene;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public interface Entity {
    void addChild(Entity child);

    void addComponent(Component component);

    void addIntoLayer(Layer layer);

    void clearChildren();

    Entity findChildByName(String name);

    ArrayList<Entity> getChildren();

    Component getComponent(ComponentType componentType);

    Layer getLayer();

    String getName();

    Entity getParent();

    boolean hasComponent(ComponentType componentType);

    boolean isActive();

    void removeChild(Entity entity);

    void removeComponent(Component component);

    void removeFromLayer();

    void setActive(boolean isActive);

    void setName(String name);

    /**
     * Delegates to the native static factory, so both the entity and its handle are made on the
     * native side. The name passes through without any check in Java.
     */
    static Entity create(String name) {
        return CppProxy.create(name);
    }

    final class CppProxy implements Entity {
        /**
         * Turns true the first time the proxy is destroyed. Explicit destruction and finalization
         * share this one flag, which keeps the native release to a single call.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Opaque handle to the native object. Every forwarding method passes it as the first
         * argument, and it never changes after construction.
         */
        public final long nativeRef;

        public CppProxy(long nativeRef) {
            // A zero handle is refused with a RuntimeException, so every constructed proxy carries
            // a nonzero handle.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        @Override
        public void addChild(Entity child) {
            native_addChild(this.nativeRef, child);
        }

        private native void native_addChild(long nativeRef, Entity child);

        @Override
        public void addComponent(Component component) {
            native_addComponent(this.nativeRef, component);
        }

        private native void native_addComponent(long nativeRef, Component component);

        @Override
        public void addIntoLayer(Layer layer) {
            native_addIntoLayer(this.nativeRef, layer);
        }

        private native void native_addIntoLayer(long nativeRef, Layer layer);

        @Override
        public void clearChildren() {
            native_clearChildren(this.nativeRef);
        }

        private native void native_clearChildren(long nativeRef);

        @Override
        public Entity findChildByName(String name) {
            // The search runs entirely in native code. Java neither walks getChildren nor compares
            // names itself.
            return native_findChildByName(this.nativeRef, name);
        }

        private native Entity native_findChildByName(long nativeRef, String name);

        @Override
        public ArrayList<Entity> getChildren() {
            // Each call goes back to native code. The proxy caches no list of children, so two
            // calls can differ if the tree changed in between.
            return native_getChildren(this.nativeRef);
        }

        private native ArrayList<Entity> native_getChildren(long nativeRef);

        @Override
        public Component getComponent(ComponentType componentType) {
            return native_getComponent(this.nativeRef, componentType);
        }

        private native Component native_getComponent(long nativeRef, ComponentType componentType);

        @Override
        public Layer getLayer() {
            return native_getLayer(this.nativeRef);
        }

        private native Layer native_getLayer(long nativeRef);

        @Override
        public String getName() {
            return native_getName(this.nativeRef);
        }

        private native String native_getName(long nativeRef);

        @Override
        public Entity getParent() {
            return native_getParent(this.nativeRef);
        }

        private native Entity native_getParent(long nativeRef);

        @Override
        public boolean hasComponent(ComponentType componentType) {
            return native_hasComponent(this.nativeRef, componentType);
        }

        private native boolean native_hasComponent(long nativeRef, ComponentType componentType);

        @Override
        public boolean isActive() {
            return native_isActive(this.nativeRef);
        }

        private native boolean native_isActive(long nativeRef);

        @Override
        public void removeChild(Entity entity) {
            native_removeChild(this.nativeRef, entity);
        }

        private native void native_removeChild(long nativeRef, Entity entity);

        @Override
        public void removeComponent(Component component) {
            native_removeComponent(this.nativeRef, component);
        }

        private native void native_removeComponent(long nativeRef, Component component);

        @Override
        public void removeFromLayer() {
            native_removeFromLayer(this.nativeRef);
        }

        private native void native_removeFromLayer(long nativeRef);

        @Override
        public void setActive(boolean isActive) {
            native_setActive(this.nativeRef, isActive);
        }

        private native void native_setActive(long nativeRef, boolean isActive);

        @Override
        public void setName(String name) {
            native_setName(this.nativeRef, name);
        }

        private native void native_setName(long nativeRef, String name);

        /**
         * Native static factory behind Entity.create. It returns an Entity built on the native
         * side from the given name.
         */
        public static native Entity create(String name);

        private native void nativeDestroy(long nativeRef);

        public void _djinni_private_destroy() {
            // getAndSet swaps in true and returns the old value atomically, so only the first of
            // any number of calls sees false, even when calls race. For example, an explicit
            // destroy followed by finalize: the first call gets false and frees the native object,
            // and the second gets true and does nothing.
            boolean destroyed = this.destroyed.getAndSet(true);
            // The forwarding methods above do not read destroyed. A call made after this point
            // still passes the same handle to native code.
            if (!destroyed) nativeDestroy(this.nativeRef);
        }

        @Override
        public void finalize() throws Throwable {
            // Runs when the garbage collector finalizes the proxy, releasing the native object if
            // no one destroyed it explicitly. super.finalize follows so Object's own finalization
            // still takes place.
            _djinni_private_destroy();
            super.finalize();
        }
    }
}
