/*
 * Callback pair reporting tab selection and deselection, each by integer position.
 */
package app

interface TabListener {
    fun onTabSelected(position: Int)
    fun onTabUnselected(position: Int)
}
