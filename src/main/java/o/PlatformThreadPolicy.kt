/*
 * ThreadPolicy whose thread() always returns the thread given at construction.
 */
package o

internal class PlatformThreadPolicy(private val boundThread: Thread) : ThreadPolicy() {

    override fun thread(): Thread {

        return boundThread
    }
}
