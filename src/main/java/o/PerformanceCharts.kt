package o

import androidx.fragment.app.viewModels
import com.belsarel.campaigns.datamodel.GoldenGemPerformanceType
import com.belsarel.campaigns.networkmodels.GoldenGemPerformanceData

// The ad performance pager's two pages (o.AdPerformancePagerAdapter): each is the performance
// page on the view model of its metric.

/** Fixes the performance type to Impressions, as o.EngagementsPerformance does to Engagements. */
class ImpressionsPerformance : PerformanceBase(GoldenGemPerformanceType.Impressions)

class ImpressionsChartFragment : GoldenGemPerformanceFragment() {
    private val viewModel: ImpressionsPerformance by viewModels()

    override fun viewModel(): GoldenGemPerformanceViewModel = viewModel
}

class EngagementsChartFragment : GoldenGemPerformanceFragment() {
    private val viewModel: EngagementsPerformance by viewModels()

    override fun viewModel(): GoldenGemPerformanceViewModel = viewModel
}

/** The audience's sections (the chips of the performance page), in the order the server gives them. */
val GoldenGemPerformanceData.sectionNames: List<String>
    get() = audience.orEmpty().mapNotNull { it.section }
