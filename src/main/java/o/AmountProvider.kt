/*
 * Declares one method that supplies an amount as a Double.
 */
package o

interface AmountProvider {
	
	fun amount(): Double
	
}
