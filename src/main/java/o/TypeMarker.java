/*
 * Package-private marker interface that adds nothing to java.lang.reflect.Type except a distinct
 * type.
 */
package o;

import java.lang.reflect.Type;

interface TypeMarker extends Type { }
