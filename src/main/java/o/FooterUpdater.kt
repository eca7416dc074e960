/*
 * View holder for a footer row showing one text. The click handler is set once in init but reads
 * item at tap time, so it passes the currently bound string to the listener, or an empty string
 * when none is bound.
 */
package o

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.belsarel.R

class FooterUpdater(private val view: View, val listener : TextListener?) :
    BaseRecyclerAdapter.ViewHolder<String>(view) {

    init{
        val visibleArea: RelativeLayout = view.findViewById(R.id.viewMoreCON)
        visibleArea.onClick {
            listener?.onText(item?:"")
        }
    }

    override fun bind(footer: String) {
        view.findViewById<TextView>(R.id.footerTXT).text = footer
    }

    interface TextListener {
        fun onText(text: String)
    }
}
