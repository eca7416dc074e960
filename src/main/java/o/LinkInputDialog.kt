package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.belsarel.R

/** Asks for a link, starting from a default one; Done hands the typed link to the listener. */
class LinkInputDialog : DialogFragment() {

    interface Listener {
        fun onUrlEntered(url: String)
    }

    private var listener: Listener? = null
    private var defaultUrl = ""

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setDefaultUrl(url: String) {
        defaultUrl = url
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_link_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val input = view.findViewById<EditText>(R.id.linkInputET)
        input.setText(defaultUrl)
        view.findViewById<View>(R.id.linkInputDoneBTN).setOnClickListener {
            listener?.onUrlEntered(input.text.toString())
        }
    }
}
