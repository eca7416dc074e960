package o

import androidx.lifecycle.ViewModel
import com.belsarel.service.repository.LiveRankingsRepository

/** The live rankings' view model as LiveRankingsViewModelFactory makes it, on the rankings repository. */
class LiveRankingsViewModel(val liveRankingsRepo: LiveRankingsRepository) : ViewModel()
