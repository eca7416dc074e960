/*
 * Expand options that open only the description, leaving media and comments collapsed.
 */
package o

import com.belsarel.lib.widget.PostContent

class ResultFlags internal constructor() : PostContent.ExpandOptions {
    override fun expandDescription(): Boolean = true

    override fun expandMedia(): Boolean = false

    override fun expandComments(): Boolean = false
}
