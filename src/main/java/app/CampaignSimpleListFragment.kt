/*
 * Shows the campaign from the navigation arguments as a vertical list with dividers: onCreateView
 * inflates the layout, then onViewCreated fills its RecyclerView with the campaign's display list.
 */
package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.R

class CampaignSimpleListFragment : Fragment() {
  val args: CampaignSimpleListFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.campaign_fragment_simple_list, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val rv = view.findViewById<RecyclerView>(R.id.rv_list)
    // navArgs reads the arguments on this first access, so the fragment must be given its
    // arguments before its view is created.
    rv.adapter = SimpleListAdapter(args.campaign.getDisplayList(resources))
    rv.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
  }
}
