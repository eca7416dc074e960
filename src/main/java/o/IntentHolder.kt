/*
 * Base for holders of a DisplayIntent; reading atomicOp before it is assigned throws.
 */
package o

abstract class IntentHolder {
    lateinit var atomicOp: DisplayIntent<*>
}
