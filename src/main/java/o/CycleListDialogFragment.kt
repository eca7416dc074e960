/*
 * Shows a bottom sheet that lists ranking cycles for one rank type and reports the cycle the user
 * picks. The rank type travels as an enum name in the arguments. A view model built from that type
 * supplies a paged list and a load state. The load state decides which one of the loading text,
 * the list or the error view is visible. A row tap goes through a selection callback, which
 * forwards the cycle to the listener set in show and then dismisses the sheet.
 */
package o

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.paging.PagedList
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.live.R
import com.belsarel.live.datamodel.RankingCycle
import o.RankingCycleDataSource.LoadState

class CycleListDialogFragment : BottomSheetDialogFragment() {
  private var views: CycleListViews? = null
  private val adapter by lazy {
    RankingCycleAdapter(RankingSelectionCallback(this))
  }
  /**
   * This is null when the arguments lack the key. valueOf throws if the stored string matches no
   * RankType constant, but show always stores a real constant's name.
   */
  private val rankType by lazy {
    arguments?.getString("EXTRA_RANK_TYPE")?.let { RankType.valueOf(it) }
  }

  /**
   * The view model is built on first access, which happens in observeData, so the arguments are
   * already set and rankType can be read.
   */
  private val viewModel: CycleViewModel by viewModels {
    CycleListViewModelFactory(RankingRadius(), rankType, LiveStreamManager.countryCode)
  }
  /**
   * Only show sets this, before the dialog is displayed. The selection callback reads it when a
   * row is chosen.
   */
  internal var rankingListener: OnRankingSelectedListener? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // Moves the sheet to the expanded state once the dialog is shown, rather than leaving it at
    // the bottom sheet's default state.
    dialog.setOnShowListener { expandBottomSheet(it) }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    views = CycleListViews.inflate(LayoutInflater.from(context))
    setupRecyclerView()
    setLoadingText()
    setupCloseButton()
    observeData()
    return views?.root
  }

  override fun getTheme(): Int = R.style.LiveRankingBottomSheetStyle

  private fun setupCloseButton() {
    views?.closeTextView?.setOnClickAction { dismiss() }
  }

  private fun setupRecyclerView() {
    views?.cycleRecyclerView?.adapter = adapter
  }

  private fun setLoadingText() {
    (views?.loadingItemBinding?.root as? TextView)?.text = getString(R.string.live_ranking_loading_winner)
  }

  private fun observeData() {
    viewModel.pagedRankings.observe(this) { data -> submitRankList(data) }
    viewModel.loadState.observe(viewLifecycleOwner) { data -> updateState(data) }
  }

  private fun submitRankList(pagedList: PagedList<RankingCycle>?) {
    adapter.submitList(pagedList)
  }

  /**
   * Each non-null state makes exactly one of the three views visible. A null state leaves all
   * visibility unchanged.
   */
  private fun updateState(data: LoadState?) {
    val winnerLayout = views?.loadingItemBinding?.root
    val recyclerView = views?.cycleRecyclerView
    val loadingState = views?.errorItemBinding?.root
    when (data) {
      LoadState.LOADING -> {
        winnerLayout?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        loadingState?.visibility = View.GONE
      }
      LoadState.SUCCESS -> {
        winnerLayout?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        loadingState?.visibility = View.GONE
      }
      LoadState.FAILED -> {
        winnerLayout?.visibility = View.GONE
        recyclerView?.visibility = View.GONE
        loadingState?.visibility = View.VISIBLE
      }
      null -> Unit
    }
  }

  private fun expandBottomSheet(dialogInterface: DialogInterface) {
    val bottomSheet = (dialogInterface as BottomSheetDialog)
      .findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
    if (bottomSheet != null) {
      BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  companion object {
    private const val TAG = "CycleListDialog"

    fun show(fragmentManager: FragmentManager, rankType: RankType, listener: OnRankingSelectedListener) {
      CycleListDialogFragment().apply {
        rankingListener = listener
        arguments = Bundle().apply {
          putString("EXTRA_RANK_TYPE", rankType.name)
        }
      }.show(fragmentManager, TAG)
    }
  }
}
