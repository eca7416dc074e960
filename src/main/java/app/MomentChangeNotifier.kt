package app

/**
 * Tells whoever lists moments that one changed (a moment action succeeded in the viewer); setting
 * replaces the last listener.
 */
object MomentChangeNotifier {
    var onChange: ((Boolean) -> Unit)? = null
}
