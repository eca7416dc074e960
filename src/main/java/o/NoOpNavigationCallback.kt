/*
 * Click options that let both user names and hashtags in a post be tapped.
 */
package o

import com.belsarel.lib.widget.PostContent

class NoOpNavigationCallback internal constructor() : PostContent.ClickOptions {
    override fun isUserClickable(): Boolean = true

    override fun isHashtagClickable(): Boolean = true
}
