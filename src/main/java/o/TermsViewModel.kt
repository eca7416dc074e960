package o

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.CampaignPrefs

/** The campaign terms: accepted once, after which the giver is no longer a first-time giver. */
class TermsViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = CampaignPrefs(application)

    private val accepted = MutableLiveData(prefs.isFirstTimeGiver() == false)
    val state: LiveData<Boolean> = accepted

    fun acceptTerms() {
        prefs.setFirstTimeGiver(false)
        accepted.value = true
    }
}
