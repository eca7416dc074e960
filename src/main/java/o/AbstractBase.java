/*
 * Declares an empty abstract class in package o with no members.
 */
package o;

public abstract class AbstractBase {}
