package o

/** Koin's Qualifier under the name the Koin copies here use: the value that tells two definitions of a type apart. */
interface getBlue {
    fun TargetApi(): String
}
