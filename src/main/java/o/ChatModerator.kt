/*
 * Passes chat text to the injected moderation service. The Single emits the raw Retrofit response,
 * so subscribers must check its status.
 */
package o

import com.belsarel.live.datamodel.LiveChatModerationResponse
import com.belsarel.live.repository.LiveModerationService

import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class ChatModerator @Inject constructor(private val restService: LiveModerationService) {
    fun moderate(text: String) : Single<Response<LiveChatModerationResponse>>
            = restService.moderateChat(text)
}
