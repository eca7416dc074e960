/*
 * Forwards a picked ranking cycle to the dialog's listener and then closes the dialog.
 */
package o

import com.belsarel.live.datamodel.RankingCycle

class RankingSelectionCallback(private val dialog: CycleListDialogFragment) : OnRankingSelectedListener {
  override fun onRankingSelected(rankingWeek: RankingCycle) {
    dialog.rankingListener?.onRankingSelected(rankingWeek)
    dialog.dismiss()
  }
}
