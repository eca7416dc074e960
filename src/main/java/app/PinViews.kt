package app

import com.mukesh.OtpView

/** Clears what was typed into a passcode field. */
fun wipeOutPinView(pinView: OtpView) {
    pinView.text?.clear()
}
