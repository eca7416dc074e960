package o

import kotlin.reflect.KClass

/** Koin's KClass.getFullName under the name o/ClassNames.2.kt calls: the class's Java name. */
object ColorUtils {
    fun getActivityToken(clazz: KClass<*>): String = clazz.java.name
}
