package shared

/**
 * The image paths of the app's config, resolved against the image server by ImageUrls: the gem picture of the explore
 * follow button's badge. Nothing sets it, so it stays empty and the badge shows its placeholder colour.
 */
object ImageConfig {
    val config: ImageConfig
        get() = this

    var gemImagePath: String = ""
}
