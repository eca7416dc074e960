/*
 * Configures the Continue button's progress state: centred, white spinner with the add-budget
 * progress text taken from the fragment's resources.
 */
package o

import androidx.core.content.ContextCompat
import com.github.razir.progressbutton.ProgressParams
import com.belsarel.campaigns.R

internal class ProgressParamsInitializer(private val activity: GoldenGemAddBudgetFragment) : Function1<ProgressParams, Unit> {
    override fun invoke(it: ProgressParams) {
        it.gravity = 1
        it.buttonText = activity.getString(R.string.campaign_ad_add_budget_progress)
        it.progressColor = ContextCompat.getColor(activity.requireContext(), android.R.color.white)
    }
}
