/*
 * Wraps a ShortcutBuilder as an inactive ShortcutState, described as "New" only while
 * DebugSettings is enabled.
 */
package o

class ShortcutHolder(private val builder: ShortcutBuilder) : ShortcutState {

    override fun getBuilder(): ShortcutBuilder = builder

    override fun isActive(): Boolean = false

    override fun toString(): String = if (DebugSettings.isEnabled()) builder.describe("New") else super.toString()
}
