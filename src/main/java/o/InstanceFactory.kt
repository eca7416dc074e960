/*
 * Creates an instance of a class by its full name through the no-argument constructor, printing
 * any exception and returning null.
 */
package o

object InstanceFactory {
    fun createInstance(fullClassName: String): Any? {

        try {
            val cls = Class.forName(fullClassName)
            return cls.newInstance()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null

    }
}
