/*
 * Keeps a notification settings screen's state in LiveData and leaves screen-specific work to
 * subclasses. onNavigationEvent, also reached through loadSettings, raises loading, asks the
 * injected repository for settings and hands a non-null result to onSettingsLoaded, which forwards
 * it to populateConfigs; a failure sets error. Saving runs saveData, then save, then saveSettings,
 * and each of these can be overridden.
 */
package com.belsarel.android.notification.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import javax.inject.Inject
import o.NotificationSettingsRepository

abstract class NotificationBaseSettingsViewModel : ViewModel() {

    @Inject
    lateinit var repository: NotificationSettingsRepository

    val loading = MutableLiveData<Boolean>()
    /**
     * This is another name for loading, not a separate LiveData, so observers of either one see
     * the same values.
     */
    val resultLD: MutableLiveData<Boolean> get() = loading
    val error = MutableLiveData<Boolean>()

    var enabled = MutableLiveData<Boolean>()

    // Loads the settings; loading stays set until a response arrives or the request fails.
    fun onNavigationEvent() {
        loading.postValue(true)
        error.postValue(false)
        repository.loadSettings({ response ->
            response?.let {
                onSettingsLoaded(it)
                loading.postValue(false)
            }
        }, { _ ->
            loading.postValue(false)
            error.postValue(true)
        })
    }

    open fun onSettingsLoaded(response: NotificationSettingsResponse) = populateConfigs(response)

    // The followers screen's form of this base (core.NotificationBaseSettingsFragment's calls).
    open fun populateConfigs(settings: NotificationSettingsResponse) {}

    fun loadSettings() = onNavigationEvent()

    fun repository(): NotificationSettingsRepository = repository

    fun loading(): MutableLiveData<Boolean> = loading

    private val editing = MutableLiveData(false)
    private val saving = MutableLiveData<Boolean>()

    fun editingData(): LiveData<Boolean> = editing

    fun setEditing(editing: Boolean) {
        // This sets the value directly, so unlike the postValue calls elsewhere in this class it
        // must run on the main thread.
        this.editing.value = editing
    }

    fun isEditing(): Boolean = editing.value == true

    fun savingState(): MutableLiveData<Boolean> = saving

    open fun saveData() = save()

    fun pushManager(): NotificationSettingsRepository = repository

    fun isEnabled(): Boolean {
        return enabled.value == true
    }

    fun setEnabledValue(enabled: Boolean) {
        // postValue delivers the value later on the main thread, so isEnabled may still return the
        // old value right after this call.
        this.enabled.postValue(enabled)
    }

    open fun onSetup() {}

    open fun save() = saveSettings()

    // The wallet screen's form of the save (o.WalletNotificationSettingsViewModel).
    open fun saveSettings() {}
}
