/*
 * Shows a paged list of gem purchase history, filtered by the checked status chip, and puts red
 * badges on the chips whose status appears in the view model's status list. initViews builds the
 * presenter, the badge drawables, the recycler view, the chip listener and the endless scroll
 * listener, then observes two view-model streams. onRefresh runs on resume, on swipe and on chip
 * change; it resets paging and requests the first page for the current filter, while scroll events
 * request later pages with the same filter. The view model's isFirstPage flag decides whether
 * incoming items replace the adapter list or extend it.
 */
package o

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.app.ActivityCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.chip.Chip
import app.BuyGemHistoryViewModel
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemHistoryStatus
import kotlinx.android.synthetic.main.fragment_buy_gems.*

class BuyGemsHistoryFragment : BaseFragment(), HistoryListener, SwipeRefreshLayout.OnRefreshListener {
    private val viewModel: BuyGemHistoryViewModel by viewModels()
    private val chipBadges = hashMapOf<Chip, BadgeDrawable>()
    private var presenter: HistoryPresenter? = null
    private var adapter: HistoryAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: EndlessScrollListener? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_buy_gems
    }

    override fun initViews() {
        super.initViews()
        val ctx = requireContext()
        presenter = HistoryPresenter(ctx)
        setupBuyButton()
        // Badge drawables must exist in chipBadges before the status observer runs, because badge
        // updates look chips up there and do nothing for chips that are missing.
        setupChips()
        setupRecyclerView()
        setupChipGroup()
        // Needs the layoutManager created in setupRecyclerView; if it were null, scrollListener
        // would stay null and no later pages would load.
        setupScrollListener()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Each resume reloads the first page for whichever chip is checked.
        onRefresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter?.handleActivityResult(requestCode, resultCode, data)
    }

    private fun setupRecyclerView() {
        srl_activity.setOnRefreshListener(this)
        val ctx = requireContext()
        adapter = HistoryAdapter(ctx, this)
        layoutManager = LinearLayoutManager(context)
        rv_activity.layoutManager = layoutManager
        rv_activity.adapter = adapter
    }

    private fun setupBuyButton() {
        ViewBinder.bindClick(tv_buy_gem) {
            presenter?.refresh()
        }
    }

    private fun setupChipGroup() {
        cg_parent.setOnCheckedChangeListener { group, id ->
            val chip: Chip = group.findViewById(id)
            // The newly checked chip's badge is re-anchored to its current drawing rect, then the
            // list is emptied and reloaded from page one with the new filter.
            updateBadgeBounds(chip, chipBadges[chip])
            adapter?.reset()
            onRefresh()
        }
    }

    private fun setupScrollListener() {
        layoutManager?.let {
            scrollListener = object : EndlessScrollListener(it) {
                override fun onScrolledBy(dx: Int, dy: Int) {
                    // Each scroll callback requests another page for the checked chip's status,
                    // leaving loadHistory's first argument at its default, unlike onRefresh.
                    viewModel.loadHistory(status = setupEvent())
                }
            }
        }
        scrollListener?.let {
            it.threshold = 3
            rv_activity.addOnScrollListener(it)
        }
    }

    private fun observeViewModel() {
        viewModel.buyGemsHistory.observe(viewLifecycleOwner, {
            // Any delivery stops the spinner. A first page replaces the items and re-evaluates the
            // placeholder, while later pages only append and leave the placeholder as it is.
            srl_activity.isRefreshing = false
            if (viewModel.isFirstPage) {
                adapter?.setItems(it.toMutableList())
                updatePlaceholder()
            } else {
                adapter?.appendItems(it.toMutableList())
            }
        })

        viewModel.statuses.observe(viewLifecycleOwner, {
            // For each badged chip, the badge is shown when the emitted status list contains that
            // chip's status value and removed otherwise; chips with no branch here are left
            // unchanged by the loop.
            chipBadges.forEach { entry ->
                when (entry.key.id) {
                    R.id.chip_canceled ->
                        updateChipBadge(entry.key, it.contains(BuyGemHistoryStatus.CANCEL.value))
                    R.id.chip_completed ->
                        updateChipBadge(entry.key, it.contains(BuyGemHistoryStatus.COMPLETED.value))
                    R.id.chip_for_release ->
                        updateChipBadge(
                            entry.key,
                            it.contains(BuyGemHistoryStatus.WAITING_FOR_RELEASE.value),
                        )
                    R.id.chip_pending ->
                        updateChipBadge(entry.key, it.contains(BuyGemHistoryStatus.PENDING.value))
                    R.id.chip_processing ->
                        updateChipBadge(entry.key, it.contains(BuyGemHistoryStatus.PENDING.value))
                    R.id.chip_rejected ->
                        updateChipBadge(entry.key, it.contains(BuyGemHistoryStatus.REJECTED.value))
                    R.id.chip_verifying ->
                        updateChipBadge(
                            entry.key,
                            it.contains(BuyGemHistoryStatus.PAYMENT_SUBMITTED.value),
                        )
                }
            }
            val chip: Chip = chip_all
            // The "all" chip is badged whenever the status list holds any entry.
            updateChipBadge(chip, it.isNotEmpty())
        })
    }

    private fun updatePlaceholder() {
        // A null adapter makes the comparison false, so the placeholder is hidden in that case.
        ll_placeholder.visibility = if (adapter?.itemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onTabSelected(index: Int) {
        // Opens the detail for the item at index, or passes null when there is no adapter.
        BuyGemHistoryNavigator.openDetail(requireContext(), adapter?.getItems()?.get(index))
    }

    override fun onItemClick(index: Int) {
        // The presenter sees the item only when both the adapter and the item lookup yield a
        // value.
        adapter?.getItems()?.get(index)?.let { presenter?.showDetail(it) }
    }

    // Status filter for the checked chip; empty when no specific status is selected.
    private fun setupEvent(): String {
        return when (cg_parent.checkedChipId) {
            R.id.chip_canceled -> BuyGemHistoryStatus.CANCEL.value
            R.id.chip_completed -> BuyGemHistoryStatus.COMPLETED.value
            R.id.chip_for_release -> BuyGemHistoryStatus.WAITING_FOR_RELEASE.value
            R.id.chip_pending -> BuyGemHistoryStatus.PENDING.value
            R.id.chip_rejected -> BuyGemHistoryStatus.REJECTED.value
            R.id.chip_verifying -> BuyGemHistoryStatus.PAYMENT_SUBMITTED.value
            else -> ""
        }
    }

    private fun setupChips() {
        // Only Chip children get a drawable; any other child of the group is skipped and can never
        // be badged.
        cg_parent.children.forEach {
            if (it is Chip) {
                val drawable: BadgeDrawable = BadgeDrawable.create(requireContext())
                drawable.setBadgeTextColor(ActivityCompat.getColor(requireContext(), R.color.white))
                drawable.verticalOffset = 20
                drawable.horizontalOffset = 10
                drawable.backgroundColor = ActivityCompat.getColor(requireContext(), R.color.red)
                chipBadges[it] = drawable
            }
        }
    }

    private fun updateChipBadge(chip: Chip, isNotEmpty: Boolean) {
        // Chips without a stored drawable are ignored.
        chipBadges[chip]?.let {
            when {
                isNotEmpty -> attachBadge(chip, it)
                else -> detachBadge(chip, it)
            }
        }
    }

    private fun updateBadgeBounds(chip: Chip, badgeDrawable: BadgeDrawable?) {
        badgeDrawable?.let {
            val rect: Rect = Rect()
            // Bounds come from the chip's own drawing rect, and the badge is then anchored to the
            // chip with no custom parent.
            chip.getDrawingRect(rect)
            badgeDrawable.bounds = rect
            badgeDrawable.updateBadgeCoordinates(chip, null)
        }
    }

    // Adds the badge once the chip has been laid out, then stops listening.
    private fun attachBadge(chip: Chip, drawable: BadgeDrawable?) {
        if (drawable == null) return
        // Waiting for a global layout means the bounds are taken from a measured chip. The
        // listener removes itself after its first callback, so each attach call adds the drawable
        // once.
        chip.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                updateBadgeBounds(chip, drawable)
                chip.overlay.add(drawable)
                chip.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun detachBadge(chip: Chip, drawable: BadgeDrawable?) {
        if (drawable == null) return
        chip.overlay.remove(drawable)
    }

    override fun onRefresh() {
        // The placeholder is shown while loading; updatePlaceholder hides it again once a first
        // page arrives with items.
        srl_activity.isRefreshing = true
        ViewBinder.show(ll_placeholder)
        // Paging state is reset so that scroll loads start over from the first page.
        scrollListener?.reset()
        // Passing true as the first argument marks this as a first-page request, unlike the scroll
        // loads.
        viewModel.loadHistory(true, setupEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter and the view-model subscriptions are released only when the fragment
        // itself is destroyed, not when only its view is.
        presenter?.release()
        viewModel.clearSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
