/*
 * Forwards the public-preference dialog's two choices to the fragment's setPreference, as
 * MONTH_DAY or MONTH_DAY_YEAR.
 */
package o

import com.belsarel.profile.data.model.BirthdatePreference

internal class BirthdatePickerCallback internal constructor(private val fragment: BirthdateEditFragment) : BirthDatePublicPreferenceDialog.Listener {
    override fun onMonthDayClicked() {
        fragment.setPreference(BirthdatePreference.MONTH_DAY)
    }

    override fun onFullTextClicked() {
        fragment.setPreference(BirthdatePreference.MONTH_DAY_YEAR)
    }

}
