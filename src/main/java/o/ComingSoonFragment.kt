/*
 * Shows a placeholder screen that reuses the ranking layout. The view is inflated into the
 * container. onViewCreated then uses the show() and hide() helpers to reveal the empty-state
 * block, set its title to the coming-soon string and hide its message line.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.inflate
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
        // When there is no parent container this returns null, and the fragment then has no view.
        return container?.inflate(R.layout.ranking_fragment_top_ultra_rater_global)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three lookups must exist in the reused layout, or findViewById returns null and the
        // calls that follow fail.
        val llEmptyState = requireView().findViewById<LinearLayout>(R.id.ll_empty_state)
        llEmptyState.show()
        val emptyStateTitle = requireView().findViewById<TextView>(R.id.tv_empty_state_title)
        emptyStateTitle.text = getString(R.string.coming_soon)
        val emptyStateMessage = requireView().findViewById<TextView>(R.id.tv_empty_state_msg)
        emptyStateMessage.hide()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
