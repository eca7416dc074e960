/*
 * Binds one target audience row: a checkbox labelled with the audience name and a detail section
 * of wrapping chip lists for genders, age ranges, locations and interests. Each list has its own
 * ChipAdapter, built once per holder and reused across binds, and its chip clicks go straight to
 * the listener. The caller's selection lists are handed to the adapters as their selected state on
 * every bind. Location and interest sections are also gated by the current action button's
 * visibility settings, so they can stay hidden even when data exists.
 */
package o

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.belsarel.campaigns.datamodel.AgeRange
import com.belsarel.campaigns.datamodel.Gender
import com.belsarel.campaigns.datamodel.Interest
import com.belsarel.campaigns.datamodel.Location
import com.belsarel.campaigns.networkmodels.targetaudience.TargetAudiences

class TargetAudienceViewHolder(
    private val binding: TargetAudienceBinding,
    val listener: TargetAudienceListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the gender and age adapters enable stable IDs; the location and interest adapters keep
     * the default.
     */
    private val genderAdapter = ChipAdapter<Gender>(
        onTagClick = { listener.onGenderToggled(it) },
        getLabel = { LabelFormatter.format(it.name) }).apply {
        setHasStableIds(true)
    }
    private val ageAdapter = ChipAdapter<AgeRange>(
        onTagClick = { listener.onAgeRangeToggled(it) },
        getLabel = { LabelFormatter.format(it.name) }).apply {
        setHasStableIds(true)
    }
    private val locationAdapter = ChipAdapter<Location>(
        onTagClick = { listener.onLocationSelected(it) },
        getLabel = { LabelFormatter.format(it.name) })

    private val interestAdapter = ChipAdapter<Interest>(
        onTagClick = { listener.onInterestToggled(it) },
        getLabel = { LabelFormatter.format(it.name) })

    /**
     * The passed position is compared with adapterPosition to set both the checked state and the
     * detail section's visibility. The selected lists go to the adapters as they are, and onCheck
     * receives later user toggles.
     */
    fun bind(
        item: TargetAudiences,
        position: Int,
        selectedGender: MutableList<Gender>,
        selectedAgeRange: MutableList<AgeRange>,
        selectedLocation: MutableList<Location>,
        selectedInterest: MutableList<Interest>,
        onCheck: (Boolean) -> Unit
    ) {

        // The old listener is cleared first so that setting isChecked during this bind cannot fire
        // the onCheck callback left from a previous bind; it is reattached after the state is set.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.checkBox.isChecked = position == adapterPosition
        binding.specificSectionLinearLayout.visibility =
            if (position == adapterPosition) View.VISIBLE else View.GONE
        binding.checkBox.isChecked = position == adapterPosition
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            onCheck(isChecked)
        }
        val section = item.sections
        // If sections is null, none of the four helpers run, so each section keeps the visibility
        // this reused holder had from its last bind.
        section?.let {
            // A missing genders block becomes an empty list, which makes bindGenders hide that
            // section.
            bindGenders(section.genders?.values?.run {
                toGenders()
            } ?: emptyList(), selectedGender)
            bindAgeRanges(section.ageGroups?.values?.run {
                toAgeRanges()
            } ?: emptyList(), selectedAgeRange)
            bindLocations(section.locations?.values?.run {
                toLocations()
            } ?: emptyList(), selectedLocation)
            // Interests are copied into a new mutable list because bindInterests may remove
            // entries; a missing block is passed on as null.
            bindInterests(section.interests?.values?.run {
                toInterests().toMutableList()
            }, selectedInterest)
        }

        binding.checkBox.text = item.name
    }

    private fun bindGenders(items: List<Gender>, selectedItems: MutableList<Gender>) {
        if (items.isNotEmpty()) {
            binding.genderConstraintLayout.visibility = View.VISIBLE
            genderAdapter.selected = selectedItems
            // A new wrapping FlexboxLayoutManager is created on each bind, so chips flow onto
            // extra lines instead of scrolling.
            binding.genderRecycler.layoutManager =
                FlexboxLayoutManager(binding.root.context).also {
                    it.flexWrap = FlexWrap.WRAP
                }
            binding.genderRecycler.adapter = genderAdapter
            // The cast requires the RecyclerView to still have a SimpleItemAnimator; a null or
            // different animator throws here.
            val itemAnimator =
                (binding.genderRecycler.itemAnimator as SimpleItemAnimator)
            itemAnimator.supportsChangeAnimations = false
            genderAdapter.items = items
        } else {
            binding.genderConstraintLayout.visibility = View.GONE
        }
    }

    private fun bindAgeRanges(items: List<AgeRange>, selectedItems: MutableList<AgeRange>) {
        if (items.isNotEmpty()) {
            binding.ageConstraintLayout.visibility = View.VISIBLE
            ageAdapter.selected = selectedItems
            binding.ageRecycler.layoutManager =
                FlexboxLayoutManager(binding.root.context).also { it.flexWrap = FlexWrap.WRAP }
            binding.ageRecycler.adapter = ageAdapter
            (binding.ageRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                false
            ageAdapter.items = items
        } else {
            binding.ageConstraintLayout.visibility = View.GONE
        }
    }

    /**
     * When there is no current button or no location visibility, the let block never runs and the
     * section keeps its earlier visibility. Only ALLOW shows locations; any other resolved value
     * hides them.
     */
    private fun bindLocations(
        items: List<Location>,
        selectedItems: MutableList<Location>
    ) = ActionButtonSource.currentButton()?.locationVisibility()?.let { actionType ->
        if (IconVisibilityResolver.resolve(actionType) == IconVisibility.ALLOW) {
            if (items.isNotEmpty()) {
                binding.locationConstraintLayout.visibility = View.VISIBLE
                locationAdapter.selected = selectedItems
                binding.locationRecycler.layoutManager =
                    FlexboxLayoutManager(binding.root.context).also { it.flexWrap = FlexWrap.WRAP }
                binding.locationRecycler.adapter = locationAdapter
                (binding.locationRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                locationAdapter.items = items
            } else {
                binding.locationConstraintLayout.visibility = View.GONE
            }
        } else {
            binding.locationConstraintLayout.visibility = View.GONE
        }
    }

    /**
     * Unlike locations, interests show for every resolved value except HIDDEN, given a non-empty
     * list.
     */
    private fun bindInterests(
        items: MutableList<Interest>?,
        selectedItems: MutableList<Interest>
    ) = ActionButtonSource.currentButton()?.interestsVisibility()?.let { actionType ->
        when (IconVisibilityResolver.resolve(actionType)) {
            IconVisibility.HIDDEN -> {
                binding.interestsConstraintLayout.visibility = View.GONE
            }
            else -> {
                if (items.isNullOrEmpty()) {
                    binding.interestsConstraintLayout.visibility = View.GONE
                    // return@let only leaves the let block, so the adapter is not touched.
                    return@let
                }
                binding.interestsConstraintLayout.visibility = View.VISIBLE
                interestAdapter.selected = selectedItems
                binding.interestRecycler.layoutManager =
                    FlexboxLayoutManager(binding.root.context).also { it.flexWrap = FlexWrap.WRAP }
                binding.interestRecycler.adapter = interestAdapter
                (binding.interestRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                // resolve is called a second time with the same actionType to pick this branch.
                if (IconVisibilityResolver.resolve(actionType) == IconVisibility.COMING_SOON) {
                    // In coming-soon mode the "Auto" interest is left out
                    items.retainAll {
                        it.name != "Auto"
                    }
                    interestAdapter.items = items
                } else {
                    interestAdapter.items = items
                }
            }
        }
    }


}
