package o

/**
 * State of a job that is not complete yet: active or not.
 */
internal interface StateInfo {
    val isActive: Boolean
}
