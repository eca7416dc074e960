/*
 * Shows a placeholder ranking screen: the layout is inflated into the given container, then the
 * empty-state block is made visible with the "coming soon" title while its message line is hidden.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belsarel.R

class MostRatedGlobalFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With no container this returns null, so the fragment gets no view and onViewCreated is
        // not called.
        return container?.let {
            ViewExtensions.inflate(it, R.layout.ranking_fragment_most_rated_global)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewVisibility.show(requireView().findViewById<LinearLayout>(R.id.ll_empty_state))
        requireView().findViewById<TextView>(R.id.tv_empty_state_title).text = getString(R.string.coming_soon)
        ViewVisibility.hide(requireView().findViewById(R.id.tv_empty_state_msg))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
