/*
 * Extends HasBaseline and exposes a reflective java.lang.reflect.Type.
 */
package o

import java.lang.reflect.Type

interface GenericTypeProvider : HasBaseline {
  val type: Type
}
