/*
 * Toggles Java reflection accessibility on the JVM members behind a callable reference, chosen by
 * its kind. Property references update their field and accessors, getters and setters update their
 * own method plus their source property's field, and function references update their method and
 * constructor. Any lookup that returns null is skipped, and any other kind throws
 * UnsupportedOperationException.
 */
package common

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Member

/**
 * Sets the accessible flag on the Java field, methods and constructor behind this callable.
 *
 * @param accessible Whether the members should be accessible
 */
fun CallableRef<*>.makeAccessible(accessible: Boolean) {
    // Mutable properties are matched before plain properties, so a reference matching both also
    // gets its setter updated.
    when (this) {
        is MutablePropertyRef -> {
            ReflectionMapping.fieldOf(this)?.apply { isAccessible = accessible }
            ReflectionMapping.getterOf(this)?.apply { isAccessible = accessible }
            ReflectionMapping.setterOf(this)?.apply { isAccessible = accessible }
        }
        is PropertyRef -> {
            ReflectionMapping.fieldOf(this)?.apply { isAccessible = accessible }
            ReflectionMapping.getterOf(this)?.apply { isAccessible = accessible }
        }
        is PropertyRef.Getter -> {
            // An accessor reaches its backing field through its source property, not through
            // itself.
            ReflectionMapping.fieldOf(source)?.apply { isAccessible = accessible }
            ReflectionMapping.methodOf(this)?.apply { isAccessible = accessible }
        }
        is MutablePropertyRef.Setter -> {
            ReflectionMapping.fieldOf(source)?.apply { isAccessible = accessible }
            ReflectionMapping.methodOf(this)?.apply { isAccessible = accessible }
        }
        is FunctionRef -> {
            ReflectionMapping.methodOf(this)?.apply { isAccessible = accessible }
            val impl: CallableImpl? = CallableImplResolver.resolve(this)
            // The resolved implementation, its caller or its member may each be null; then this
            // step does nothing.
            val method: Member? = impl?.caller()?.member()
            // The caller's member is always made accessible, whatever the flag
            if (method is AccessibleObject) {
                method.isAccessible = true
            }
            ReflectionMapping.constructorOf(this)?.apply { isAccessible = accessible }
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
}
