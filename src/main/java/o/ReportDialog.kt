package o

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belsarel.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A moment's report for its owner: the gems it earned and its views, over the list of its viewers
 * or of its raters (MomentViewersFragment, MomentRatersFragment), one at a time by tab.
 */
class ReportDialog : BottomSheetDialogFragment() {

    private var momentId = 0L
    private var gems = 0
    private var views = 0
    private var listener: Listener? = null
    private val containerId = View.generateViewId()

    interface Listener {
        fun onDone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(TextView(context).apply { text = getString(R.string.moment_report_gems_views, gems, views) })
        val tabs = LinearLayout(context)
        tabs.addView(tab(getString(R.string.moment_report_viewers)) { MomentViewersFragment.newInstance(momentId) })
        tabs.addView(tab(getString(R.string.moment_report_raters)) { MomentRatersFragment.newInstance(momentId) })
        root.addView(tabs)
        root.addView(FrameLayout(context).apply { id = containerId })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) showList(MomentViewersFragment.newInstance(momentId))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDone()
    }

    private fun tab(label: String, list: () -> Fragment) = TextView(requireContext()).apply {
        text = label
        layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { showList(list()) }
    }

    private fun showList(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    companion object {
        const val TAG = "ReportDialog"

        fun newInstance(momentId: Long, gems: Int, views: Int, listener: Listener) = ReportDialog().apply {
            this.momentId = momentId
            this.gems = gems
            this.views = views
            this.listener = listener
        }
    }
}
