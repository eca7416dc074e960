/*
 * Four countdown phases, declared in order from initial to finished.
 */
package app

enum class CountdownState {
    INITIAL, LAST_20_MINUTES, LAST_10_MINUTES, FINISHED
}
