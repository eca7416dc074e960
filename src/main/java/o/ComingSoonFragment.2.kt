/*
 * Shows a placeholder "coming soon" screen. It calls container.inflate with a ranking layout, then
 * reveals that layout's empty-state block, sets its title to the coming-soon string and hides its
 * message line. onViewCreated reads views through requireView, so it depends on onCreateView
 * having returned a view.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belsarel.R

class ComingSoonFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without a parent container no view is built, and the fragment gets no onViewCreated
        // call.
        if (container == null) return null
        return container.inflate(R.layout.ranking_fragment_top_ultra_rater_global)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val llEmptyState: LinearLayout = requireView().findViewById(R.id.ll_empty_state)
        ViewUtils.show(llEmptyState)
        val tvEmptyStateTitle: TextView = requireView().findViewById(R.id.tv_empty_state_title)
        tvEmptyStateTitle.text = getString(R.string.coming_soon)
        val tvEmptyStateMsg: TextView = requireView().findViewById(R.id.tv_empty_state_msg)
        // Hidden so that the empty state shows only the title.
        ViewUtils.hide(tvEmptyStateMsg)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
