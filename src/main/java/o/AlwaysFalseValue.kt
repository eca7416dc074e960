/*
 * Display options that switch off the post's header, action row and comments all at once.
 */
package o

import com.belsarel.lib.widget.PostContent

class AlwaysFalseValue internal constructor() : PostContent.DisplayOptions {
    override fun showHeader(): Boolean = false

    override fun showActions(): Boolean = false

    override fun showComments(): Boolean = false
}
