package com.belsarel.social

import android.os.Looper
import com.belsarel.android.notification.model.NotificationConfig
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import common.MomentsNotificationSettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The moments notification settings (whose host stops first, see NotificationSettingsTest): loaded settings that
 * leave out a choice keep the one on the screen.
 */
@RunWith(RobolectricTestRunner::class)
class MomentsNotificationSettingsTest {

    @Test
    fun loadedSettingsWithoutMessagesKeepTheMessagesChoice() {
        val model = MomentsNotificationSettingsViewModel()
        model.setMessages(NotificationConfig.NONE)
        model.onSettingsLoaded(
            NotificationSettingsResponse(momentsConfig = NotificationSettingsResponse.MomentsConfig(rates = NotificationConfig.FOLLOW))
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(NotificationConfig.NONE, model.messagesLiveData.value)
        assertEquals(NotificationConfig.FOLLOW, model.ratesLiveData.value)
    }
}
