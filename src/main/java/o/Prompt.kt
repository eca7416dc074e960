/*
 * Declares one no-argument callback, onPrompt, for implementers to handle.
 */
package o

interface Prompt {
    fun onPrompt()
}
