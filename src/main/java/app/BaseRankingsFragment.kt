/*
 * Shows a rankings screen driven by a LiveRankingViewModel: onViewCreated binds the layout, sets
 * up a collapsing toolbar, and subscribes to the view model's LiveData to fill the leader list,
 * the cycle title, the error state, the countdown timers and a pinned footer row for the current
 * user. Subclasses supply the view model, the list adapter, the title and the refresh and history
 * actions. All observers are tied to viewLifecycleOwner, and the view model's timer starts only
 * after every observer is attached. Winner dialog callbacks all pop back out of the screen.
 */
package app

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveRankingUserData
import com.belsarel.live.datamodel.LiveRankingsUser
import java.util.Locale
import o.LiveRankingViewModel
import o.LiveStreamManager
import o.WinnerCallback
import o.RankingsBinding
import o.setTextOrHide

/**
 * Generic over the ranking row type T and a view model that publishes rows of that type, so one
 * layout and setup serve every ranking variant.
 */
abstract class BaseRankingsFragment<T : LiveRankingUserData, ViewModelT : LiveRankingViewModel<T>> :
        Fragment(R.layout.live_fragment_rankings), WinnerCallback {

    protected abstract val viewModel: ViewModelT

    /**
     * Assigned at the start of onViewCreated, so reading it before that, such as from a subclass
     * init, throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: RankingsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = RankingsBinding.bind(view)

        setupToolbar()

        // Configure the recycler view
        binding.rankingsRecyclerView.adapter = rankingsAdapter()

        ImageLoader.load(binding.currentCountryImageView)

        // Each emitted leader list is passed to submitList on the adapter that rankingsAdapter()
        // returns at this moment.
        viewModel.leaders.observe(viewLifecycleOwner, rankingsAdapter()::submitList)
        viewModel.cycleTitle.observe(viewLifecycleOwner) {
            binding.weekNumberTextView.setTextOrHide(it)
        }
        // Any emission hides the loading row for good, and the error row and the content
        // coordinator are then shown in opposite states.
        viewModel.hasError.observe(viewLifecycleOwner) { hasError ->
            binding.loadingItemView.root.gone()
            binding.errorItemView.root.visibility(hasError)
            binding.coordinatorLayout.visibility(!hasError)
        }

        binding.topRewardTextView.setTextOrHide()
        binding.topRewardValueTextView.setTextOrHide()

        binding.nextEventHeaderTextView.setTextOrHide()

        // A null value counts as zero. For example, 93784 seconds gives 93784/86400 = 1 day,
        // 93784/3600 = 26 and 26 % 24 = 2 hours, 93784/60 = 1563 and 1563 % 60 = 3 minutes, and
        // 93784 % 60 = 4 seconds.
        viewModel.secondsToReset.observe(viewLifecycleOwner) { remainingSeconds ->
            val seconds = remainingSeconds ?: 0L
            val days = seconds / (24 * 3600)
            val hours = (seconds / 3600) % 24
            val minutes = (seconds / 60) % 60
            val sec = seconds % 60
            binding.daysTextView.text = getString(R.string.live_rankingsTimer_time_format, days)
            binding.hoursTextView.text = getString(R.string.live_rankingsTimer_time_format, hours)
            binding.minutesTextView.text =
                    getString(R.string.live_rankingsTimer_time_format, minutes)
            binding.secondsTextView.text = getString(R.string.live_rankingsTimer_time_format, sec)
        }

        // Uses the same split as the reset timer. Null hides the whole next-event block and leaves
        // the old text in place.
        viewModel.secondsToCycleStart.observe(viewLifecycleOwner) { nextEventSeconds ->
            if (nextEventSeconds != null) {
                val days = nextEventSeconds / (24 * 3600)
                val hours = (nextEventSeconds / 3600) % 24
                val minutes = (nextEventSeconds / 60) % 60
                val sec = nextEventSeconds % 60

                // With under one day left, the format without a day field is used, so "0 days" is
                // never shown.
                if (days == 0L) {
                    binding.nextEventTextView.text = getString(
                            R.string.live_rankingsListHeader_next_event_format,
                            hours,
                            minutes,
                            sec
                    )
                } else {
                    binding.nextEventTextView.text = getString(
                            R.string.live_rankingsListHeader_next_event_format_max_days,
                            days,
                            hours,
                            minutes,
                            sec
                    )
                }
            }
            binding.nextEventLinearLayout.visibility(nextEventSeconds != null)
        }

        // A true value hands the reload to the subclass, and false is ignored.
        viewModel.cycleFinalized.observe(viewLifecycleOwner) { shouldRefresh ->
            if (shouldRefresh) {
                onRefreshRequested()
            }
        }

        // Bind footer very similar to the regular currentProfile
        val vh = rankingsAdapter().createViewHolder(view as ViewGroup, 0)
        binding.footerFrameLayout.addView(vh.itemView.apply { id = R.id.live_item_currentProfile })
        // Each emission rebinds or clears the footer and replaces its click listener, so a tap
        // opens the latest user. The footer and divider become visible after the first emission,
        // even a null one.
        viewModel.currentUser.observe(viewLifecycleOwner) { currentUser ->
            if (currentUser != null) {
                vh.bind(currentUser)
            } else {
                vh.clear()
            }
            vh.itemView.onSafeClick {
                currentUser?.user?.let { openUserProfile(it) }
            }
            binding.footerFrameLayout.visible()
            binding.profileDividerView.visible()
        }

        // Called last so the countdown values reach observers that are already registered, and
        // formatted with the configuration locale.
        viewModel.startTimer(currentLocale())
    }

    /**
     * API 24 and up read the first entry of the locale list, older APIs use the single
     * configuration locale, and either falls back to the JVM default if null.
     */
    private fun currentLocale(): Locale {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requireContext().resources.configuration.locales[0]
        } else {
            requireContext().resources.configuration.locale
        }
        return locale ?: Locale.getDefault()
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        binding.toolbar.navigationIcon?.setTint(
                ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                )
        )
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        binding.historyImageView.onSafeClick { onHistoryClicked() }

        // The bar is collapsed when the offset exactly cancels the scroll range, for example range
        // 300 and offset -300 give 0. Any partial offset counts as expanded.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val isCollapsed = appBarLayout.totalScrollRange + verticalOffset == 0
            binding.toolbar.setBackgroundColor(
                    ContextCompat.getColor(
                            requireContext(),
                            when (isCollapsed) {
                                true -> R.color.live_action_bar_color
                                else -> R.color.transparent
                            }
                    )
            )
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(
                    requireContext(),
                    when (isCollapsed) {
                        true -> R.drawable.live_icon_ranking_arrow_back
                        else -> R.drawable.live_ranking_back_rounded_bg
                    }
            )
            binding.historyImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                            requireContext(),
                            when (isCollapsed) {
                                true -> R.drawable.live_ranking_history_rounded_bg_transparent
                                else -> R.drawable.live_ranking_history_rounded_bg
                            }
                    )
            )

            // The activity title is shown only when collapsed, and blanked otherwise so it does
            // not overlap the expanded header.
            requireActivity().title =
                    if (isCollapsed) getString(titleRes()) else ""
        })
    }

    override fun onDismissed() {
        goBack()
    }

    override fun onCancelled() {
        goBack()
    }

    override fun onConfirmed() {
        goBack()
    }

    /**
     * Skipped while the activity is already finishing, so a second back press is not sent during
     * teardown.
     */
    private fun goBack() {
        if (!requireActivity().isFinishing) {
            requireActivity().onBackPressed()
        }
    }

    protected fun openUserProfile(user: LiveRankingsUser) {
        val id = user.id
        // Null, empty, or "0" ids do nothing, and so does a missing profile navigator from
        // LiveStreamManager.
        if (!id.isNullOrEmpty() && id != "0") {
            LiveStreamManager.profileNavigator()?.showProfileDialog(
                    requireActivity() as AppCompatActivity,
                    user
            )
        }
    }

    abstract fun titleRes(): Int

    protected abstract fun rankingsAdapter(): RankingsAdapter<T, out RankingViewHolder<T, *>>

    protected abstract fun onRefreshRequested()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    protected abstract fun onHistoryClicked()
}
