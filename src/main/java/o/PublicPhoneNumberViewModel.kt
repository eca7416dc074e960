/*
 * Holds state for editing a list of public phone numbers. loadPhoneNumbers fetches labels, then
 * numbers, and publishes the loaded list in phoneNumbers as a baseline. The screen hands its
 * edited list back through setPhoneNumbers, and hasChanges compares that list with the baseline by
 * id, number and label id. savePhoneNumbers sends the edited list and on success makes it the new
 * baseline, while deletePhoneNumber removes one id from the baseline and reports it through
 * deleteResult. Every request delivers its results on the main thread, so all LiveData writes
 * happen there.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.Event
import com.belsarel.profile.data.model.PublicPhoneNumber
import com.belsarel.profile.data.model.PublicPhoneNumberLabel
import com.belsarel.profile.data.repository.model.response.toPhoneNumberLabels
import com.belsarel.profile.data.repository.model.response.toPhoneNumbers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PublicPhoneNumberViewModel : BaseViewModel() {

    /**
     * The Boolean is true when the list comes from a load and false after a delete or a save.
     */
    private val phoneNumbersData: MutableLiveData<Pair<List<PublicPhoneNumber>?, Boolean>> =
        MutableLiveData()
    private val deleteResultData: MutableLiveData<Event<Long>> = MutableLiveData()
    private val labelsData: MutableLiveData<List<PublicPhoneNumberLabel>> = MutableLiveData()

    /**
     * The edited list; it is what save sends and what isValid checks.
     */
    private var currentPhoneNumbers: List<PublicPhoneNumber> = emptyList()
    /**
     * Index of the label last given out by newPhoneNumber; starting at -1 makes the first pick
     * index 0.
     */
    private var labelIndex = -1

    // New numbers get negative temporary ids until they are saved.
    private var tempId = -1L

    val phoneNumbers: LiveData<Pair<List<PublicPhoneNumber>?, Boolean>> = phoneNumbersData
    val deleteResult: LiveData<Event<Long>> = deleteResultData

    fun setPhoneNumbers(phoneNumbers: List<PublicPhoneNumber>) {
        currentPhoneNumbers = phoneNumbers
        // Changing the edited list fires the validation trigger so observers can re-check
        // validity.
        validationTrigger().value = true
    }

    fun loadPhoneNumbers() {
        // Loading stays on across both requests and is cleared only when the numbers call ends.
        loading().value = true
        profileRepository().getContactNumberLabels()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .flatMap {
                // A failed labels call does not stop the numbers call; labelsData simply keeps its
                // previous value.
                if (it.isSuccessful) {
                    labelsData.value = it.data?.data.toPhoneNumberLabels()
                }

                // The numbers call's response is what subscribeBy receives.
                profileRepository().getContactNumbers()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
            }
            .subscribeBy(
                onError = {
                    Logger.e(TAG, it.message, it)
                    loading().value = false
                },
                onSuccess = {
                    loading().value = false
                    if (it.isSuccessful) {
                        Logger.d(TAG, "API success")
                        phoneNumbersData.value =
                            Pair(it.data?.data?.toPhoneNumbers(), true)
                    } else {
                        // On a failed status only loading is cleared; phoneNumbers keeps its old
                        // value.
                        Logger.d(TAG, "API status failed")
                    }
                }
            )
    }

    fun setLabels(labels: List<PublicPhoneNumberLabel>) {
        labelsData.value = labels
    }

    fun hasChanges(): Boolean {
        var hasChanges = false
        // The baseline; a missing value counts as an empty list.
        val phoneNumbers = phoneNumbersData.value?.first.orEmpty()

        // The labelled run lets return@loop stop at the first difference found.
        run loop@{
            // For example, 3 loaded numbers against 2 edited ones is a change, without any
            // per-item check.
            if (phoneNumbers.size != currentPhoneNumbers.size) {
                hasChanges = true
                return@loop
            }

            currentPhoneNumbers.forEach { current ->
                val phoneNumber = phoneNumbers.firstOrNull { isSameId(current.id, it) }
                // Edited entries are matched to baseline entries by id. An added entry has a
                // negative temporary id with no match, so replacing one number with a new one at
                // the same count still counts as a change.
                if (phoneNumber == null) {
                    hasChanges = true
                    return@loop
                } else if (current.contactNumber != phoneNumber.contactNumber) {
                    hasChanges = true
                    return@loop
                } else if (current.label.id != phoneNumber.label.id) {
                    hasChanges = true
                    return@loop
                }
            }
        }

        return hasChanges
    }

    fun newPhoneNumber(): PublicPhoneNumber {
        val labels = labelsData.value.orEmpty()
        val label = if (labels.isNotEmpty()) {
            // With 3 labels, successive calls pick indexes 0, 1, 2, then reset and pick 0 again.
            if (labelIndex >= labels.size - 1) {
                labelIndex = -1
            }
            labels[++labelIndex]
        } else {
            // No labels loaded: a placeholder label with id -1 and an empty name.
            PublicPhoneNumberLabel(-1, "")
        }
        // Post-decrement hands out -1, -2, -3, and so on, never repeating within this view model.
        return PublicPhoneNumber(id = tempId--, contactNumber = "", label = label)
    }

    fun getLabels(): List<PublicPhoneNumberLabel> {
        return labelsData.value.orEmpty()
    }

    fun deletePhoneNumber(id: Long) {
        loading().value = true
        profileRepository().deleteContactNumber(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Logger.e(TAG, it.message, it)
                    onRequestFailed()
                },
                onSuccess = {
                    loading().value = false
                    if (it.isSuccessful && it.data?.status == true) {
                        // Success requires both a successful response and a true status in its
                        // body.
                        Logger.d(TAG, "API success")
                        // Only the baseline loses the entry; currentPhoneNumbers is unchanged
                        // until setPhoneNumbers is called again.
                        val phoneNumbers = phoneNumbersData.value?.first.orEmpty()
                            .toMutableList()
                        phoneNumbers.removeAll { phoneNumber ->
                            isSameId(id, phoneNumber)
                        }
                        phoneNumbersData.value = Pair(phoneNumbers, false)
                        // Publishes the deleted id only after the list has been updated.
                        deleteResultData.value = Event(id, true)
                    } else {
                        Logger.d(TAG, "API status failed")
                        onRequestFailed()
                    }
                }
            )
    }

    fun savePhoneNumbers() {
        loading().value = true
        // Sends the edited list as is, including any negative temporary ids.
        profileRepository().editContactNumbers(currentPhoneNumbers)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    Logger.e(TAG, it.message, it)
                    onRequestFailed()
                },
                onSuccess = {
                    loading().value = false
                    if (it.isSuccessful) {
                        Logger.d(TAG, "API success")
                        onSaved()
                    } else {
                        Logger.d(TAG, "API status failed")
                        onRequestFailed()
                    }
                }
            )
    }

    /**
     * After a save, the edited list becomes the new baseline by copying currentPhoneNumbers into
     * the loaded list.
     */
    override fun onSaved() {
        super.onSaved()
        // Each entry is copied, so the new baseline does not share instances with the edited list,
        // and hasChanges is false until the next edit.
        phoneNumbersData.value = Pair(currentPhoneNumbers.map { it.copy() }, false)
    }

    fun onSave(): Boolean = true

    /** Every number being edited has been filled in. */
    fun isValid(): Boolean = currentPhoneNumbers.all { it.contactNumber.isNotBlank() }

    /**
     * Plain id equality, also used when removing a deleted number.
     */
    private fun isSameId(id: Long, phoneNumber: PublicPhoneNumber): Boolean {
        return phoneNumber.id == id
    }

    companion object {

        private const val TAG = "PublicPhoneNumberViewModel"
    }
}
