/*
 * Declares exactly two constants, SOURCE and BINARY, with no fields or methods.
 */
package o;

public enum CacheSource
{
    SOURCE,

    BINARY
}
