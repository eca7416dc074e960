/*
 * Declares five loading-display states as plain constants with no attached data.
 */
package o

enum class LoadingState{
    SHOW_FIRST_LOADING,
    HIDE_FIRST_LOADING,
    SHOW_LOADING,
    HIDE_LOADING,
    NO_RESULT,
}
