package common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The order cancellation's alert: a primary button and a transparent (secondary) one, each with its reply. */
object DialogBuilders {
    fun createDialogBuilder(context: Context, strHeaderTitle: String, strInfoMessage: String, strTransparentBtnTxt: String,
                            strPrimaryBtnText: String, primaryReply: ((DialogInterface, Int) -> Unit)?,
                            transparentReply: ((DialogInterface, Int) -> Unit)?): AlertDialog.Builder =
        AppDialogFactory.Alert.TwoButton(context, strHeaderTitle, strInfoMessage, strPrimaryBtnText, strTransparentBtnTxt,
            primaryReply, transparentReply)
}
