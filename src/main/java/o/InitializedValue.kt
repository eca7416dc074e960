package o

import java.io.Serializable

/***
 ** An implementation of Lazy used to represent an already initialized value. It is also
 ** Serializable.
 **/
class InitializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
  /**
   * Prints the value itself, with no lazy marker.
   */
  override fun toString(): String = value.toString()
  /**
   * Always true: the value is given at construction.
   */
  override fun isInitialized(): Boolean = true
}
