/*
 * Holds six integer layout settings for screens and controls, each defaulting to zero.
 */
package common

data class CustomizedXmlUi(
    val xmlPreLiveScreen:Int=0,
    val xmlLiveControls:Int=0,
    val xmlEndScreen:Int=0,
    val xmlPlaybackControls:Int=0,
    val xmlCloseButton:Int=0,
    val xmlChatInputPopup:Int=0
)
