/*
 * Lists menu features, each carrying a string value equal to its own name.
 */
package o

enum class MenuFeature(val feature: String) {
    VAULT("VAULT"),
    MUSIC("MUSIC"),
    WISHLIST("WISHLIST"),
    LIVE("LIVE"),
    SHOUTOUT("SHOUTOUT"),
    SHOP("SHOP");
}
