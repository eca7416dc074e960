/*
 * Holds one WrappedValue, exposed to Java as a public field.
 */
package app

internal class ValueWrapper(@JvmField val wrapped: WrappedValue)
