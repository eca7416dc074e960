/*
 * Defines the closed set of UI states that screens react to: link parsing, mention search, hashtag
 * loading, post upload, and several password and OTP results. Because the class is sealed, a when
 * expression over ViewState can be exhaustive, and adding a subtype makes such expressions fail to
 * compile until they handle it.
 */
package o

import com.belsarel.android.onboarding.otp.repository.res.OtpDataResponse
import com.belsarel.android.onboarding.otp.repository.res.ValidateChangePasswordData
import com.belsarel.android.onboarding.otp.repository.res.ValidateForgotPasswordData
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.post.ParseUrlData

sealed class ViewState {
    data class PostUrlParserState(val isSuccessful: Boolean, val parseUrl: ParseUrlData) :
        ViewState()

    data class MentionPeopleState(val name: String, val response: PeopleSearchResponse?) :
        ViewState()

    /**
     * The response is nullable, so consumers must handle its absence regardless of isLoadFirst.
     */
    data class PostCategoryState(
        val isLoadFirst: Boolean, val response: HashTagsResponse?
    ) : ViewState()

    data class PostUploadState(val isSuccessful: Boolean, val postModel: PostFeed) :
        ViewState()

    /**
     * A status flag travels beside a nullable response, so the two may disagree.
     */
    data class ValidatePasswordViewState(
        val status: Boolean,
        val response:GeneralResponse?
    ): ViewState()

    data class RequestForgotPasswordViewState(
        val data: OtpDataResponse?
    ): ViewState()

    data class RequestChangePasswordViewState(
        val data: OtpDataResponse?
    ): ViewState()

    data class ChangedPasswordViewState(
        val response: GeneralResponse?
    ): ViewState()

    data class ValidateForgotPasswordViewState(
        val data: ValidateForgotPasswordData?
    ): ViewState()

    data class ValidateChangePasswordViewState(
        val data: ValidateChangePasswordData?
    ): ViewState()
}
