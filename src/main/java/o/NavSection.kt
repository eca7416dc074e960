/*
 * Top-level navigation sections, each carrying the tag string that entries reference.
 */
package o

enum class NavSection(val tag: String) {
    SOCIAL  ("Social"),
    WALLET  ("Wallet"),
    GAMES   ("Games"),
    EXPLORE ("Explore"),
    PROFILE ("Profile"),
    RANKINGS("Rankings"),
    ONBOARDING("Onboarding"),
}
