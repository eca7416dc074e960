/*
 * Checked exception with no message, fields or constructors of its own.
 */
package o;

class ProcessingException extends Exception {}
