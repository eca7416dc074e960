package o

/** Kotlin's KClass under the name the Koin copies here use (o/ClassNames.2.kt, o/ViewModelExtensions.kt). */
typealias applyConstraints<T> = kotlin.reflect.KClass<T>
