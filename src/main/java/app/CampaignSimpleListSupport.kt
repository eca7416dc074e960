package app

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavArgs
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.Campaign

/*
 * What app.CampaignSimpleListFragment calls: its arguments (the ad), the ad's display list and a
 * plain text row adapter.
 */

/** The ad whose list the screen shows. */
class CampaignSimpleListFragmentArgs(val campaign: Campaign) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CampaignSimpleListFragmentArgs {
            bundle.classLoader = Campaign::class.java.classLoader
            return CampaignSimpleListFragmentArgs(requireNotNull(bundle.getParcelable("campaign")) { "campaign" })
        }
    }
}

/** The ad's audience as it reads: its locations, interests, genders and age ranges (each list's auto entry when it has none). */
fun Campaign.getDisplayList(resources: Resources): List<String> =
    getAudience(resources).let { audience ->
        audience.locations.map { it.name } + audience.interests.map { it.name } +
            audience.genders.map { it.name } + audience.ageRange.map { it.name }
    }

/** One text row a line. */
class SimpleListAdapter(private val items: List<String>) : RecyclerView.Adapter<SimpleListAdapter.ViewHolder>() {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.text.text = items[position]
    }

    override fun getItemCount() = items.size
}
