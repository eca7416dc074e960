/*
 * Three kinds of suggestion: recent ones, or random picks split by whether they are verified.
 */
package app

enum class SuggestionType {
    RECENT,
    RANDOM_VERIFIED,
    RANDOM_UNVERIFIED
}
