/*
 * Callbacks for a map address screen's exit, address, choose and search actions.
 */
package o

interface MapAddressCallbacks {
    fun onExit()

    fun onAddressChanged(address: String)

    fun onChooseClick()

    fun onSearchClick()
}
