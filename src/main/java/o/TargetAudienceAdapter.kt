package o

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences
import java.util.Locale
import o.AccessMode as AudienceType

/**
 * Shows one row per targeted audience. Rows whose type is group or user get their own view
 * holders; every other type uses the auto holder. One row at a time counts as selected, tracked by
 * selectedPosition.
 */
class TargetAudienceAdapter(
    private val listener: AudienceListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val audiences = mutableListOf<TargetAudiences>()
    private val users = mutableListOf<User>()
    private var genders = emptyList<Gender>()
    private var ageRanges = emptyList<AgeRange>()
    private var locations = emptyList<Location>()
    private var interests = emptyList<Interest>()
    /**
     * Index of the first group row, or -1 when no row is a group. refreshGroup checks for -1
     * before notifying.
     */
    private var groupPosition = -1
    /**
     * Starts at 0, so the first row counts as selected until another is chosen.
     */
    private var selectedPosition = 0

    /**
     * Sets audiences to this list.
     *
     * @param audiences A list with targeted audiences.
     */
    fun setAudiences(audiences: List<TargetAudiences>) {
        val size = this.audiences.size
        this.audiences.clear()
        notifyItemRangeRemoved(0, size)
        this.audiences.addAll(audiences)
        notifyItemRangeInserted(0, audiences.size)

        // Recomputed on every call because the list is replaced as a whole, so the group row may
        // move or disappear.
        groupPosition = this.audiences.indexOfFirst {
            it.audienceType == AudienceType.GROUP.name
        }
    }

    /**
     * Returns the targeted audience at the passed position.
     *
     * @param position The position of the audience.
     *
     * @return A [TargetAudiences].
     */
    private fun getAudience(position: Int): TargetAudiences = this.audiences[position]

    /**
     * Sets users to this list.
     *
     * @param users A list with users.
     */
    fun setUsers(users: List<User>) {
        this.users.clear()
        this.users.addAll(users)

        // Only the first user row is redrawn, since it is the row bound with the users list. If no
        // row is a user, this yields -1.
        val userPosition = this.audiences.indexOfFirst {
            it.audienceType == AudienceType.USER.name
        }

        notifyItemChanged(userPosition)
    }

    /**
     * Sets genders to this list.
     *
     * @param gender A list with genders.
     */
    fun setGenders(gender: List<Gender>) {
        // Stored without a redraw, like the other filter lists below. The group row reads them on
        // its next bind, for example after refreshGroup.
        this.genders = gender
    }

    /**
     * Sets age ranges to this list.
     *
     * @param ageRange A list with age range.
     */
    fun setAgeRanges(ageRange: List<AgeRange>) {
        this.ageRanges = ageRange
    }

    /**
     * Sets locations to this list.
     *
     * @param location A list with locations.
     */
    fun setLocations(location: List<Location>) {
        this.locations = location
    }

    /**
     * Sets interests to this list.
     *
     * @param interests A list with interests.
     */
    fun setInterests(interests: List<Interest>) {
        this.interests = interests
    }

    /**
     * Refreshes the group entry of this adapter.
     */
    fun refreshGroup() {
        if (groupPosition != -1) {
            notifyItemChanged(groupPosition)
        }
    }

    /**
     * Notifies that the selection has been updated.
     *
     * @param selected True if selected; otherwise false.
     * @param position Selected position of this item.
     */
    private fun notifySelected(selected: Boolean, position: Int) {
        // A false value is ignored, so only a selection moves selectedPosition and reaches the
        // listener.
        if (selected) {
            this.selectedPosition = position
            // Full redraw so the previously selected row also drops its selected state, not just
            // the new row.
            notifyDataSetChanged()

            listener.onTargetAudienceSelected(getAudience(position), position)
        }
    }

    /**
     * Selects the audience of the passed type.
     *
     * @param audienceType The [AudienceType] to select.
     */
    fun selectAudience(audienceType: AudienceType) {
        val selectedPos = this.audiences.indexOfFirst {
            it.audienceType == audienceType.name
        }

        // An unknown type gives -1 from indexOfFirst; coercing falls back to row 0. Only the new
        // row is notified, and the listener is not called here.
        this.selectedPosition = selectedPos.coerceAtLeast(0)
        notifyItemChanged(this.selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        buildViewHolder(parent, viewType)

    private fun buildViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = when {
            // View types are AudienceType ordinals, matching the values returned by
            // getItemViewType.
            viewType == AudienceType.GROUP.ordinal -> {
                val binding = ItemGroupAudienceBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    false
                )

                GroupAudienceViewHolder(binding, this.listener)
            }
            viewType == AudienceType.USER.ordinal -> {
                val binding = ItemUserAudienceBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    false
                )

                UserAudienceViewHolder(binding, this.listener)
            }
            else -> {
                val binding = ItemAudienceBinding.inflate(
                    LayoutInflater.from(group.context),
                    group,
                    false
                )

                AutoAudienceViewHolder(binding)
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val audience = getAudience(position)

        when (holder) {
            is AutoAudienceViewHolder -> {
                // adapterPosition is read when the callback fires, not at bind time, so it
                // reflects rows that shifted after binding.
                holder.bind(audience, this.selectedPosition) { selected ->
                    notifySelected(selected, holder.adapterPosition)
                }
            }
            is GroupAudienceViewHolder -> {
                holder.bind(
                    audience,
                    this.selectedPosition,
                    this.genders.toMutableList(),
                    this.ageRanges.toMutableList(),
                    this.locations.toMutableList(),
                    this.interests.toMutableList()
                ) { selected ->
                    notifySelected(selected, holder.adapterPosition)
                }
            }
            is UserAudienceViewHolder -> {
                holder.bind(audience, this.selectedPosition, this.users) { selected ->
                    notifySelected(selected, holder.adapterPosition)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Matched here ignoring case, while the index lookups above compare against the exact enum
        // name. A null type maps to AUTO.
        return when (getAudience(position).audienceType?.lowercase(Locale.getDefault())) {
            "group" -> AudienceType.GROUP.ordinal
            "user" -> AudienceType.USER.ordinal
            else -> AudienceType.AUTO.ordinal
        }
    }

    override fun getItemCount(): Int = this.audiences.size
}
