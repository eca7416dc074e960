/*
 * Declares the Retrofit interface through which the app reaches its backend. It covers identity
 * and one-time codes, posting and comments, search and explore, moments, wallet, bank settlement
 * and gem purchase. Retrofit builds a proxy that turns each annotated method into an HTTP request.
 * Most methods carry an absolute endpoint as a default @Url argument, while a few use a path
 * relative to the base URL the Retrofit instance was built with. Single, Observable and Flowable
 * results send nothing until subscribed, and the one suspend method must run in a coroutine.
 * Several query maps default to resolveDefaultParams, which fetches a shared map by reflection
 * each time such a call omits its parameters.
 */
package com.belsarel.service

import com.belsarel.android.comment.viewmodel.datamodel.CommentResponse
import com.belsarel.android.comment.viewmodel.datamodel.SuggestionResponse
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewData
import com.belsarel.android.exploresearch.datasource.datamodel.SearchViewProfileResponse
import com.belsarel.android.settings.repository.req.ChangePasswordRequest
import com.belsarel.android.settings.repository.req.LogoutRequest
import com.belsarel.android.settings.repository.res.LogoutResponse
import com.belsarel.android.social.upload.repository.network.request.AddMomentReq
import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import com.belsarel.android.wallet.repository.network.request.BuyGemInquireAndUpdateReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionEPlaymentReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionV2Req
import com.belsarel.android.wallet.repository.network.request.BuyGemsGeneratePayWithCreditCardReq
import com.belsarel.android.wallet.repository.network.request.BuyGemsUpdateTransactionReq
import com.belsarel.android.wallet.repository.network.response.BuyGemInquireAndUpdateRes
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsCreateTransactionRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsGeneratePayWithCreditCardRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryRes
import com.belsarel.android.wallet.repository.network.response.BuyGemsPaymentOptionsRes
import com.belsarel.android.wallet.repository.network.response.GetClientSecretRes
import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.repository.network.request.FacebookLoginReq
import com.belsarel.core_lib.repository.network.request.LoginReq
import com.belsarel.core_lib.repository.network.response.FaceBookLoginResponse
import com.belsarel.core_lib.repository.network.response.LoginRes
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.core_lib.service.repository.post.FeedResponse
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.service.live_rankings.LiveStreamRewardsResponse
import com.belsarel.service.repository.account.ChangePasswordData
import com.belsarel.service.repository.account.ChangePhoneNumberDataModel
import com.belsarel.service.repository.account.PostRepostersResponse
import com.belsarel.service.repository.applogger.AppLoggerData
import com.belsarel.service.repository.bank.BankSettlementData
import com.belsarel.service.repository.bank.DeleteBankData
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.repository.bank.GemRatesResponse
import com.belsarel.service.repository.bank.SelectBankResponse
import com.belsarel.service.repository.bank.SettlementBankAccountResponse
import com.belsarel.service.repository.comment.AllCommentResponse
import com.belsarel.service.repository.comment.CreateCommentData
import com.belsarel.service.repository.comment.CreateCommentResponse
import com.belsarel.service.repository.comment.DeleteCommentData
import com.belsarel.service.repository.explore.ExplorableCategoryResponse
import com.belsarel.service.repository.explore.ExplorableLiveResponse
import com.belsarel.service.repository.explore.ExplorableMomentResponse
import com.belsarel.service.repository.explore.ExplorablePostResponse
import com.belsarel.service.repository.explore.ExplorableResponse
import com.belsarel.service.repository.explore.ExplorableUserResponse
import com.belsarel.service.repository.explore.ExploreBillboardResponse
import com.belsarel.service.repository.explore.ExplorePlaceData
import com.belsarel.service.repository.explore.ExploreTagsData
import com.belsarel.service.repository.explore.HashTagProfileResponse
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.explore.PlaceProfileResponse
import com.belsarel.service.repository.explore.PlacesSearchResponse
import com.belsarel.service.repository.explore.ProfileCountResponse
import com.belsarel.service.repository.explore.TagsSearchResponse
import com.belsarel.service.repository.identityserver.EmailDataModel
import com.belsarel.service.repository.moments.DeleteMoment
import com.belsarel.service.repository.moments.HomeMomentResponse
import com.belsarel.service.repository.moments.MomentRatersResponse
import com.belsarel.service.repository.moments.MomentViewersResponse
import com.belsarel.service.repository.moments.RateMomentData
import com.belsarel.service.repository.moments.SaveMomentViewData
import com.belsarel.service.repository.onboarding.model.ForgotPassData
import com.belsarel.service.repository.onboarding.model.RegistrationData
import com.belsarel.service.repository.onboarding.model.RegistrationResponse
import com.belsarel.service.repository.otp.OTPData
import com.belsarel.service.repository.otp.OTPDataModel
import com.belsarel.service.repository.otp.OTPResponse
import com.belsarel.service.repository.otp.network.request.GenerateOTPV2Req
import com.belsarel.service.repository.otp.network.request.ValidateOTPV2Req
import com.belsarel.service.repository.otp.network.response.GenerateOTPV2Res
import com.belsarel.service.repository.otp.network.response.ValidateOTPV2Res
import com.belsarel.service.repository.place.AllPlacesResponse
import com.belsarel.service.repository.post.EditPostResponse
import com.belsarel.service.repository.post.MomentResponse
import com.belsarel.service.repository.post.PostDeleteData
import com.belsarel.service.repository.post.PostDetailResponse
import com.belsarel.service.repository.post.PostHighlightsData
import com.belsarel.service.repository.post.PostUrlParserResponse
import com.belsarel.service.repository.post.RateData
import com.belsarel.service.repository.post.RateResponse
import com.belsarel.service.repository.post.SharePostData
import com.belsarel.service.repository.post.SharePostResponse
import com.belsarel.service.repository.post.UploadResponse
import com.belsarel.service.repository.postcomment.ChangeCommentStatusData
import com.belsarel.service.repository.postcomment.ChangeCommentStatusResponse
import com.belsarel.service.repository.user.UserValidatePhoneNumberRequest
import com.belsarel.service.repository.wallet.ActivateWalletData
import com.belsarel.service.repository.wallet.AddCardTokenData
import com.belsarel.service.repository.wallet.AddCardTokenResponse
import com.belsarel.service.repository.wallet.CardDeleteDataResponse
import com.belsarel.service.repository.wallet.CardVaultData
import com.belsarel.service.repository.wallet.ChangePasscodeData
import com.belsarel.service.repository.wallet.ChargeCustomerAccountData
import com.belsarel.service.repository.wallet.ChargeCustomerAccountResponse
import com.belsarel.service.repository.wallet.EncashmentHistoryResponse
import com.belsarel.service.repository.wallet.GetGemsResponse
import com.belsarel.service.repository.wallet.GetListCardsResponse
import com.belsarel.service.repository.wallet.RecentlySendGemHistory
import com.belsarel.service.repository.wallet.SendGemRequest
import com.belsarel.service.repository.wallet.SendGemResponse
import com.belsarel.service.repository.wallet.WalletRoleResposne
import com.belsarel.service.repository.wallet.WalletSettingResponse
import com.belsarel.service.repository.wallet.WalletTransactionDetailResponse
import com.belsarel.service.repository.wallet.WalletTransactionHistoryResponse

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

import o.ApiResult
import o.ClassResolver

interface LykaService {

    //region Identity
    @POST
    fun registerAccount(
        @Url url: String? = "https://identity.socialapp.example/useraccounts/RegisterV3",
        @Body body: RegistrationData
    ): Single<ApiResult<RegistrationResponse>>

    /**
     * Takes the same RegistrationData type as registerAccount, so a registration object can be
     * sent here unchanged and only the identity endpoint differs.
     */
    @POST
    fun validatePhoneNumber(
        @Url url: String = "https://identity.socialapp.example/useraccounts/validatephonenumber",
        @Body body: RegistrationData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Like validatePhoneNumber, it returns only a GeneralResponse, so the outcome of the check is
     * read from that generic type rather than a dedicated one.
     */
    @POST
    fun validateEmailAddress(
        @Url url: String = "https://identity.socialapp.example/useraccounts/validateemailaddress",
        @Body body: RegistrationData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * This is the only identity validator with a fixed relative path. The leading slash makes
     * Retrofit resolve it against the host of the configured base URL and replace any path that
     * base has, so this call goes wherever that base points, not to the identity host its
     * neighbours name.
     */
    @POST("/useraccounts/validatepassword")
    fun validatePassword(@Body body: RegistrationData): Single<ApiResult<GeneralResponse>>

    /**
     * Checks a username against the identity host with the same request body type as the other
     * validators.
     */
    @POST
    fun validateUsername(
        @Url url: String = "https://identity.socialapp.example/useraccounts/validateusername",
        @Body body: RegistrationData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Performs credential login on the identity host. The result is an ApiResult inside a Single,
     * so the request is sent only when the Single is subscribed, and it is sent again on each new
     * subscription.
     */
    @POST
    fun logInAccount(
        @Url url: String = "https://identity.socialapp.example/useraccounts/login",
        @Body body: LoginReq
    ): Single<ApiResult<LoginRes>>

    /**
     * A social-account login variant with its own request and response types, so its result is
     * handled apart from the LoginRes of password login.
     */
    @POST
    fun loginFaceBookAccount(
        @Url url: String = "https://identity.socialapp.example/useraccounts/FacebookLogin",
        @Body body: FacebookLoginReq
    ): Single<ApiResult<FaceBookLoginResponse>>

    /**
     * Logout uses PUT on the users host, not the identity host that handles login, and returns its
     * own LogoutResponse type.
     */
    @PUT
    fun loggedOutAccount(
        @Url url: String = "https://users.socialapp.example/api/v3/users/logoutuser",
        @Body body: LogoutRequest
    ): Single<ApiResult<LogoutResponse>>

    /**
     * Starts password recovery by email address. The reply is an OTPResponse rather than a plain
     * status, which ties this step to the one-time-code types.
     */
    @POST
    fun forgotPasswordEmailAddress(
        @Url url: String = "https://identity.socialapp.example/useraccounts/forgotpasswordforemailaddress",
        @Body body: ForgotPassData
    ): Single<ApiResult<OTPResponse>>

    /**
     * Phone-number counterpart of the email recovery call, with the same ForgotPassData body and
     * OTPResponse result.
     */
    @POST
    fun forgotPasswordPhoneNumber(
        @Url url: String = "https://identity.socialapp.example/useraccounts/forgotpasswordforphonenumber",
        @Body body: ForgotPassData
    ): Single<ApiResult<OTPResponse>>

    /**
     * Completes recovery by email with PUT, reusing the ForgotPassData type from the request step;
     * only the endpoint and HTTP method differ from it.
     */
    @PUT
    fun changePasswordEmailAddress(
        @Url url: String = "https://identity.socialapp.example/useraccounts/ChangePasswordForEmailAddressV3",
        @Body body: ForgotPassData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Phone-number counterpart of the recovery password change, again with a ForgotPassData body.
     */
    @PUT
    fun changePasswordPhoneNumber(
        @Url url: String = "https://identity.socialapp.example/useraccounts/changepasswordforphonenumberv2",
        @Body body: ForgotPassData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Changes the password from settings for an email-based account. Unlike the recovery calls, it
     * goes to the users host and takes a ChangePasswordRequest.
     */
    @PUT
    fun changeSettingsPasswordEmail(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ChangePasswordEmailAddress",
        @Body body: ChangePasswordRequest
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Phone-number version of the settings password change, with the same ChangePasswordRequest
     * body.
     */
    @PUT
    fun changeSettingsPasswordPhoneNumber(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ChangePasswordPhoneNumber",
        @Body body: ChangePasswordRequest
    ): Single<ApiResult<GeneralResponse>>
    //endregion

    //region OTP
    @POST
    fun generateOTPPhoneV2(
        @Url url: String = "https://settings.socialapp.example/api/v3/otpservices/GenerateOTPV2",
        @Body reqBody: GenerateOTPV2Req
    ): Single<ApiResult<GenerateOTPV2Res>>

    /**
     * Validates a code from the V2 exchange started by generateOTPPhoneV2. Both calls hit the
     * settings host and use dedicated V2 request and response types.
     */
    @POST
    fun validateOTPPhoneV2(
        @Url url: String = "https://settings.socialapp.example/api/v3/otpservices/ValidateOTPV2",
        @Body reqBody: ValidateOTPV2Req
    ): Single<ApiResult<ValidateOTPV2Res>>

    /**
     * The relative path is resolved against the base URL, so this call follows whatever host the
     * Retrofit instance was configured with. The OTPData/OTPDataModel pair is separate from the V2
     * types above.
     */
    @POST("/api/v3/otpservices/CreateOTPForNewAccount")
    fun getOTPNewAccount(@Body otpData: OTPData): Single<ApiResult<OTPDataModel>>

    /**
     * Same request and response shape as getOTPNewAccount, sent to the lost-password endpoint.
     */
    @POST("/api/v3/otpservices/CreateOTPForLostPassword")
    fun getOTPLostPassword(@Body otpData: OTPData): Single<ApiResult<OTPDataModel>>
    //endregion

    //region User account data
    @PUT
    fun changeEmailAccount(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ChangeEmailAddressV2",
        @Body body: EmailDataModel
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Changes the password from settings with a ChangePasswordData body. It differs from
     * changeSettingsPasswordEmail and changeSettingsPasswordPhoneNumber in both endpoint and body
     * type.
     */
    @PUT
    fun changePasswordInSettings(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ChangePassword",
        @Body body: ChangePasswordData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Changes the phone number on the users host. The parameter is named data but is still sent as
     * the JSON request body.
     */
    @PUT
    fun changePhoneNumber(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ChangePhoneNumberV2",
        @Body data: ChangePhoneNumberDataModel
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Validates a phone number through the users host with its own request type. This is distinct
     * from validatePhoneNumber, which posts RegistrationData to the identity host.
     */
    @POST
    fun userValidatePhoneNumber(
        @Url url: String = "https://users.socialapp.example/api/v3/users/ValidatePhoneNumber",
        @Body body: UserValidatePhoneNumberRequest
    ): Single<ApiResult<GeneralResponse>>
    //endregion

    //region Posting
    @POST
    @Multipart
    fun uploadPost(
        @Url url: String = "https://posting.socialapp.example/api/v3/posts/addpost",
        @Part part: List<MultipartBody.Part>
    ): Single<ApiResult<UploadResponse>>

    @POST
    @Multipart
    fun uploadMoment(
        @Url url: String = "https://momenting.socialapp.example/api/v3/moments/addmoment",
        @Part part: List<MultipartBody.Part>
    ): Single<ApiResult<HomeMomentResponse>>

    /**
     * Form-encoded PUT in which every map entry becomes a name=value field. Because values are
     * non-null Any, each one is turned into its string form before sending. It targets the posts
     * host, while uploads go to the posting host.
     */
    @FormUrlEncoded
    @PUT
    fun editPost(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/editpost",
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<EditPostResponse>>

    /**
     * JSON alternative to the multipart upload: the configured converter serializes the AddPostReq
     * body instead of sending file parts.
     */
    @POST
    fun uploadPostVideo(
        @Url url: String = "https://posting.socialapp.example/api/v3/posts/AddVideoPost",
        @Body body: AddPostReq
    ): Single<ApiResult<UploadResponse>>

    /**
     * Image counterpart of uploadPostVideo, with the same body type and a different endpoint.
     */
    @POST
    fun uploadPostImage(
        @Url url: String = "https://posting.socialapp.example/api/v3/posts/AddImagePost",
        @Body body: AddPostReq
    ): Single<ApiResult<UploadResponse>>

    /**
     * Uploads a moment video with a JSON body, mirroring uploadPostVideo but on the momenting
     * host.
     */
    @POST
    fun uploadMomentVideo(
        @Url url: String = "https://momenting.socialapp.example/api/v3/moments/AddVideoMoment",
        @Body body: AddMomentReq
    ): Single<ApiResult<HomeMomentResponse>>

    /**
     * Image counterpart of uploadMomentVideo, with the same AddMomentReq body and
     * HomeMomentResponse result.
     */
    @POST
    fun uploadMomentImage(
        @Url url: String = "https://momenting.socialapp.example/api/v3/moments/AddImageMoment",
        @Body body: AddMomentReq
    ): Single<ApiResult<HomeMomentResponse>>

    /**
     * Overload of uploadPost: Kotlin picks this one when the second argument is a Map and the
     * multipart one when it is a List. Both default to the same endpoint, so the body encoding is
     * the only difference. Retrofit rejects a null value in a field map when building the request,
     * so entries with null values must be left out despite the Any? type.
     */
    @FormUrlEncoded
    @POST
    fun uploadPost(
        @Url url: String = "https://posting.socialapp.example/api/v3/posts/addpost",
        @FieldMap body: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<UploadResponse>>

    /**
     * Deletes a moment with PUT and a DeleteMoment body rather than HTTP DELETE, so the moment to
     * remove is identified in the body.
     */
    @PUT
    fun deleteMoment(
        @Url url: String = "https://momenting.socialapp.example/api/v3/moments/deletemoment",
        @Body body: DeleteMoment
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Deletes a post, also with PUT and a body. It returns PostDetailResponse, the same type
     * getPostDetail and the highlight calls return.
     */
    @PUT
    fun getPostDelete(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/deletepost",
        @Body body: PostDeleteData
    ): Single<ApiResult<PostDetailResponse>>
    //endregion

    //region Comment
    @POST
    fun createComment(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/commentonpost",
        @Body createCommentData: CreateCommentData
    ): Single<ApiResult<CreateCommentResponse>>

    /**
     * Deletes a comment with PUT on the posts host and returns only a generic response.
     */
    @PUT
    fun deleteComment(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/deletecomment",
        @Body body: DeleteCommentData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * The only suspend function in the interface. It returns the ApiResult directly instead of a
     * deferred Rx type, so it has to be called from a coroutine or another suspend function.
     */
    @PUT
    suspend fun changeCommentStatus(
        @Url url: String = "https://profiles.socialapp.example/api/v3/profiles/ChangeCommentStatus",
        @Body data: ChangeCommentStatusData
    ): ApiResult<ChangeCommentStatusResponse>

    /**
     * Retrofit appends each map entry as a query parameter. It rejects null values in a query map,
     * so absent options must be removed from the map rather than set to null.
     */
    @GET
    fun getAllComment(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/getpostcomments",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<AllCommentResponse>>
    //endregion

    @GET
    fun getGemRates(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/GetGemRates",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?> = resolveDefaultParams()
    ): Single<ApiResult<GemRatesResponse>>

    //region Search
    @GET
    fun getSuggestedPeople(
        @Url url: String = "https://users.socialapp.example/api/v3/users/searchsuggestedpeople",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PeopleSearchResponse>

    /**
     * Searches merchants on the explores host but parses into PeopleSearchResponse, so merchant
     * and people results share one model. As with the other search calls here, the result is not
     * wrapped in ApiResult.
     */
    @GET
    fun getNearMerchants(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/searchmerchants",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PeopleSearchResponse>

    /**
     * Fetches recently viewed profiles; saveViewedProfile further down is the matching write.
     */
    @GET
    fun getRecentPeople(
        @Url url: String = "https://users.socialapp.example/api/v3/users/searchrecentlyviewedprofile",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PeopleSearchResponse>

    /**
     * Fetches recently viewed merchants, the list saveViewedMerchant adds to.
     */
    @GET
    fun getRecentMerchantSearch(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/SearchRecentlyViewedMerchants",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PeopleSearchResponse>

    /**
     * Searches places on the explores host; its recent-history counterpart follows.
     */
    @GET
    fun getNearbyPlaces(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/searchplaces",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PlacesSearchResponse>

    /**
     * Fetches recently viewed places, the list saveViewedPlaces adds to.
     */
    @GET
    fun getRecentPlaces(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/searchrecentlyviewedplaces",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PlacesSearchResponse>

    /**
     * Calls the categories search endpoint, and its results are parsed as TagsSearchResponse.
     */
    @GET
    fun getPopularTags(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/SearchCategories",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<TagsSearchResponse>

    /**
     * Fetches recently viewed hashtags, the list saveViewedTags writes to.
     */
    @GET
    fun getRecentTagsSearch(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/searchrecentlyviewedhashtags",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<TagsSearchResponse>

    /**
     * Fetches a hashtag profile from the posts host rather than explores, returned without the
     * ApiResult wrapper.
     */
    @GET
    fun getHashTagProfile(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/gethashtagprofile",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<HashTagProfileResponse>

    /**
     * Form-encoded POST to a relative .json path, so it is sent to the base URL's host rather than
     * any absolute host used above. Field values taken from the map may not be null.
     */
    @POST("/api/v2/social/following.json")
    @FormUrlEncoded
    fun getFollowingUser(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<SuggestionResponse>>

    /**
     * Takes the hashtag as one required query parameter, searchText, instead of a map. The count
     * comes back as ProfileCountResponse, a type shared with getPlaceCount.
     */
    @GET
    fun getHashTagCount(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/GetHashtagPostCount",
        @Query("searchText") name: String
    ): Single<ProfileCountResponse>

    /**
     * Fetches the endpoint's default hashtag list wrapped in ApiResult; the response type comes
     * from the core library.
     */
    @GET
    fun getHashTags(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/getdefaulthashtags",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<HashTagsResponse>>

    /**
     * The map is not marked encoded, so Retrofit percent-encodes every key and value it carries as
     * query text.
     */
    @GET
    fun getParseUrl(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/parseurl",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<PostUrlParserResponse>>
    //endregion

    //region Filtered feed
    @GET
    fun getFeedRecentPosts(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/getrecentposts",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<FeedResponse>>

    /**
     * The three feed calls parse into the same FeedResponse, so recent, verified random and
     * unverified random feeds share one model and differ only by endpoint.
     */
    @GET
    fun getFeedVerifiedRandomPosts(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/GetVerifiedRandomPosts",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<FeedResponse>>

    /**
     * Unverified counterpart of the verified random feed, with the same parameter map and result
     * type.
     */
    @GET
    fun getFeedUnVerifiedRandomPosts(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/GetUnverifiedRandomPosts",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<FeedResponse>>
    //endregion

    @PUT
    fun getPostUnhighlights(
        @Url url: String = "https://profiles.socialapp.example/api/v3/profiles/UnhighlightPost",
        @Body body: PostHighlightsData
    ): Single<ApiResult<PostDetailResponse>>

    /**
     * HighlightPost uses POST while UnhighlightPost above uses PUT. Both take PostHighlightsData
     * and return PostDetailResponse.
     */
    @POST
    fun getPostHighlights(
        @Url url: String = "https://profiles.socialapp.example/api/v3/profiles/HighlightPost",
        @Body body: PostHighlightsData
    ): Single<ApiResult<PostDetailResponse>>

    //region Follow place/tag
    @POST
    fun followPlace(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/Savefollowedplace",
        @Body body: ExplorePlaceData
    ): Observable<GeneralResponse>

    /**
     * The follow and unfollow calls return a bare Observable of GeneralResponse. A Retrofit call
     * observable emits one response and then completes.
     */
    @PUT
    fun unFollowPlace(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/saveunfollowedplace",
        @Body body: ExplorePlaceData
    ): Observable<GeneralResponse>

    /**
     * Follows a hashtag the same way followPlace follows a place: POST to follow, PUT to unfollow,
     * with the same ExploreTagsData body for both.
     */
    @POST
    fun followTags(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/SaveFollowedHashtag",
        @Body body: ExploreTagsData
    ): Observable<GeneralResponse>

    /**
     * Unfollows a hashtag with PUT; the body type matches followTags, so the same data object
     * serves both directions.
     */
    @PUT
    fun unFollowTags(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/SaveUnfollowedHashtag",
        @Body body: ExploreTagsData
    ): Observable<GeneralResponse>

    /**
     * Each saveViewed call records a viewed search result. They all send SearchViewData and get
     * SearchViewProfileResponse back, differing only in endpoint.
     */
    @POST
    fun saveViewedMerchant(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/SaveViewedMerchant",
        @Body search: SearchViewData
    ): Single<SearchViewProfileResponse>

    /**
     * Records a viewed hashtag, which feeds getRecentTagsSearch.
     */
    @POST
    fun saveViewedTags(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/saveviewedhashtag",
        @Body search: SearchViewData
    ): Single<SearchViewProfileResponse>

    /**
     * Records a viewed place, which feeds getRecentPlaces.
     */
    @POST
    fun saveViewedPlaces(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/saveviewedplace",
        @Body search: SearchViewData
    ): Single<SearchViewProfileResponse>

    /**
     * Records a viewed profile, the only saveViewed call that goes to the users host instead of
     * explores; it feeds getRecentPeople.
     */
    @POST
    fun saveViewedProfile(
        @Url url: String = "https://users.socialapp.example/api/v3/users/SaveViewedProfile",
        @Body search: SearchViewData
    ): Single<SearchViewProfileResponse>
    //endregion

    //region App logger
    @POST("/prod/api/v1/event/save")
    fun getLoggerData(
        @Body body: AppLoggerData
    ): Single<ApiResult<String>>
    //endregion

    //region Wallet
    @GET
    fun getGems(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/getgems",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?> = resolveDefaultParams()
    ): Single<ApiResult<GetGemsResponse>>

    /**
     * Transaction history requires its own params. getGems and getOngoingTransactionHistory, by
     * contrast, fall back to resolveDefaultParams when their map is omitted.
     */
    @GET
    fun getTransactionHistory(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/gettransactionhistory",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<WalletTransactionHistoryResponse>>

    /**
     * When params is omitted, resolveDefaultParams runs at each invocation, so the map is fetched
     * fresh for every request rather than captured once.
     */
    @GET
    fun getOngoingTransactionHistory(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/getongoingtransactions",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?> = resolveDefaultParams()
    ): Single<ApiResult<WalletTransactionHistoryResponse>>

    /**
     * Fetches the details of a single transaction. There is no default map, so the caller must put
     * the identifying values in params.
     */
    @GET
    fun getWalletTransactionDetails(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/GetTransactionDetails",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<WalletTransactionDetailResponse>>

    /**
     * Looks up the wallet role using the same default map as getGems when none is given.
     */
    @GET
    fun getWalletRole(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/GetWalletRole",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?> = resolveDefaultParams()
    ): Single<ApiResult<WalletRoleResposne>>

    /**
     * Cancels an encashment with PUT, using the same EncashmentData body type as encashGem.
     */
    @PUT
    fun cancelGemEncashment(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/cancelGemEncashment",
        @Body body: EncashmentData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Returns an Observable rather than a Single. A Retrofit call observable still emits one
     * response and completes, so it does not deliver a stream of updates.
     */
    @POST
    fun chargeCustomerAccount(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/chargeCustomerAccount",
        @Body body: ChargeCustomerAccountData
    ): Observable<ApiResult<ChargeCustomerAccountResponse>>

    /**
     * Registers a card token with the wallet. Like chargeCustomerAccount, it is an Observable that
     * delivers a single ApiResult.
     */
    @POST
    fun addCardToken(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/AddCardToken",
        @Body body: AddCardTokenData
    ): Observable<ApiResult<AddCardTokenResponse>>

    /**
     * Requests an encashment with EncashmentData; cancelGemEncashment takes the same body type to
     * reverse it.
     */
    @POST
    fun encashGem(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/EncashGem",
        @Body body: EncashmentData
    ): Single<ApiResult<GeneralResponse>>

    //region Wallet Bank Settlement
    @POST
    fun addBankSettlementAccount(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/AddBankSettlementV2",
        @Body body: BankSettlementData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Edits a settlement account with the same BankSettlementData body as the add call above; only
     * the HTTP method and endpoint differ.
     */
    @PUT
    fun editBankSettlementAccount(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/EditBankSettlementV2",
        @Body body: BankSettlementData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Deletes a settlement account through PUT with a DeleteBankData body.
     */
    @PUT
    fun deleteBankAccount(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/DeleteBankSettlementV2",
        @Body body: DeleteBankData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Fetches the bank catalogue from a separate wallet API host on a v1 path, filtered by a
     * required countryCode query parameter.
     */
    @GET
    fun getBankList(
        @Url url: String = "https://wallet-api.socialapp.example/api/v1/utilities/banks",
        @Query("countryCode") countryCode: String
    ): Single<ApiResult<SelectBankResponse>>

    /**
     * Lists saved settlement accounts; the map supplies every query parameter.
     */
    @GET
    fun getListBankSettlementAccount(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/GetSettlementAccountList",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<SettlementBankAccountResponse>>

    /**
     * Fetches encashment history filtered only by what the caller puts in the map.
     */
    @GET
    fun getEncashmentHistory(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/getencashmenthistory",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<EncashmentHistoryResponse>>
    //endregion

    @GET("/maps/api/place/nearbysearch/json")
    fun getGooglePlaceNearby(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ApiResult<AllPlacesResponse>>

    /**
     * Both place lookups use relative paths, so they reach whatever host the Retrofit base URL
     * names. Their map values are non-null Any, so every entry must have a value.
     */
    @GET("/maps/api/place/textsearch/json")
    fun getGooglePlaceSearch(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Single<ApiResult<AllPlacesResponse>>

    /**
     * Activates the wallet with an ActivateWalletData body and returns the generic response.
     */
    @POST
    fun activateWallet(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/activatewallet",
        @Body body: ActivateWalletData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Sends gems through the SendGemV2 endpoint, with a SendGemRequest body and a dedicated
     * SendGemResponse.
     */
    @POST
    fun confirmSendGem(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/SendGemV2",
        @Body body: SendGemRequest
    ): Single<ApiResult<SendGemResponse>>

    /**
     * Sits among the wallet calls but posts core-library ValidateUserData to the profiles host's
     * GetUser endpoint.
     */
    @POST
    fun validateUsersInWallet(
        @Url url: String = "https://profiles.socialapp.example/api/v3/profiles/GetUser",
        @Body body: ValidateUserData
    ): Single<ApiResult<ValidateUserResponse>>

    /**
     * The four passcode-related calls that start here each POST a ChangePasscodeData body to a
     * different wallet endpoint and return GeneralResponse.
     */
    @POST
    fun setWalletPasscode(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/Setpasscode",
        @Body body: ChangePasscodeData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Checks a passcode using the same body type that set it.
     */
    @POST
    fun validateWalletPasscode(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/validatepasscode",
        @Body body: ChangePasscodeData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Locks gem sending, again with ChangePasscodeData as the body.
     */
    @POST
    fun lockSendingGem(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/locksendinggem",
        @Body body: ChangePasscodeData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Reverses lockSendingGem with the same body type.
     */
    @POST
    fun unlockSendingGem(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/unlocksendinggem",
        @Body body: ChangePasscodeData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * A relative path combined with a default query map: the request goes to the base URL's host,
     * and the map comes from resolveDefaultParams unless one is passed.
     */
    @GET("/api/v3/wallets/PrintQrCode")
    fun generateWalletQRCode(
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?> = resolveDefaultParams()
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Fetches the explore list from a fixed default endpoint. The explorable content calls further
     * down take their URL from the caller instead.
     */
    @GET
    fun getExplorable(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/GetExploreList",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<ExplorableResponse>>

    /**
     * Fetches trending categories and parses them as ExplorableCategoryResponse.
     */
    @GET
    fun getTrendingCategories(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/GetTrendingCategories",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<ExplorableCategoryResponse>>

    /**
     * Fetches categorized trending posts into ExplorablePostResponse, the same type
     * getExplorablePostContent returns.
     */
    @GET
    fun getTrendingPost(
        @Url url: String = "https://explores.socialapp.example/api/v3/explores/GetCategorizedTrendingPosts",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<ExplorablePostResponse>>

    /**
     * Fetches a single post; the response type matches getPostDelete and the highlight calls.
     */
    @GET
    fun getPostDetail(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/getpost",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<PostDetailResponse>>

    /**
     * The only call that returns a Flowable. Because it is backed by one Retrofit request, it
     * emits one item and completes. It reads from the moments host, while uploads use the
     * momenting host.
     */
    @GET
    fun getHomeMoment(
        @Url url: String = "https://moments.socialapp.example/api/v3/moments/gethomemoments",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Flowable<ApiResult<MomentResponse>>
    //endregion

    @POST
    fun saveMomentView(
        @Url url: String = "https://moments.socialapp.example/api/v3/moments/SaveMomentView",
        @Body body: SaveMomentViewData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Rates a moment; the raters are read back through getMomentRaters.
     */
    @POST
    fun rateMoment(
        @Url url: String = "https://moments.socialapp.example/api/v3/moments/ratemoment",
        @Body body: RateMomentData
    ): Single<ApiResult<GeneralResponse>>

    /**
     * Fetches the raters of a moment, with the selection and paging given entirely by the map.
     */
    @GET
    fun getMomentRaters(
        @Url url: String = "https://moments.socialapp.example/api/v3/moments/getmomentraters",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<MomentRatersResponse>>

    /**
     * Fetches the viewers of a moment, which saveMomentView records.
     */
    @GET
    fun getMomentViewers(
        @Url url: String = "https://moments.socialapp.example/api/v3/moments/getmomentviewers",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<MomentViewersResponse>>

    /**
     * Fetches a place profile from the posts host, returned without the ApiResult wrapper.
     */
    @GET
    fun getPlaceProfile(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/GetPlaceProfile",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<PlaceProfileResponse>

    //region Explorable
    @GET
    fun getExplorableUserContent(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<ExplorableUserResponse>>

    /**
     * The explorable content calls have no default URL, so the caller supplies the full endpoint.
     * Their map values are non-null.
     */
    @GET
    fun getExplorablePostContent(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<ExplorablePostResponse>>

    /**
     * Moment variant of the caller-addressed explorable calls.
     */
    @GET
    fun getExplorableMomentContent(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<ExplorableMomentResponse>>

    /**
     * Live variant of the caller-addressed explorable calls.
     */
    @GET
    fun getExplorableLiveContent(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<ExplorableLiveResponse>>

    /**
     * Sends reqOrigin as the Request-Origin-App header. The header parameter comes first, so
     * callers passing arguments by position must give it before url.
     */
    @GET
    fun getExplorableBillboardContent(
        @Header("Request-Origin-App") reqOrigin: String,
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<ExploreBillboardResponse>>
    //endregion

    //region Explore buy gem
    @GET
    fun buyGemPaymentOptions(
        @Url url: String = "https://pay.api.platform.example/api/v1/buy-gems/payment-options",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<BuyGemsPaymentOptionsRes>>

    /**
     * Shares BuyGemsPaymentOptionsRes with buyGemPaymentOptions but uses a v2 path and a map with
     * non-null values.
     */
    @GET
    fun buyGemEPlaymentOptions(
        @Url url: String = "https://pay.api.platform.example/api/v2/buy-gems/eplayment/payment-options",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<BuyGemsPaymentOptionsRes>>

    /**
     * Requests a credit-card payment URL from the payment host, with request and response types
     * specific to this step.
     */
    @POST
    fun generatePayWithCreditCard(
        @Url url: String = "https://pay.api.platform.example/api/v1/buy-gems/generate-pay-with-credit-card-url",
        @Body body: BuyGemsGeneratePayWithCreditCardReq
    ): Single<ApiResult<BuyGemsGeneratePayWithCreditCardRes>>

    /**
     * Fetches gem purchase history from a URL the caller builds, with extra filters in the map.
     */
    @GET
    fun buyGemHistory(
        @Url url: String,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<BuyGemsHistoryRes>>

    /**
     * Takes only a URL, so any identifier for the entry must already be part of it.
     */
    @GET
    fun buyGemHistoryDetail(
        @Url url: String
    ): Single<ApiResult<BuyGemsHistoryDetailRes>>

    /**
     * The V2 create, update, create and e-payment create calls all parse into
     * BuyGemsCreateTransactionRes, so one result type serves every create and update path.
     */
    @POST
    fun createBuyGemTransactionV2(
        @Url url: String,
        @Body body: BuyGemsCreateTransactionV2Req
    ): Single<ApiResult<BuyGemsCreateTransactionRes>>

    /**
     * Updates an existing purchase transaction at a caller-given URL with a
     * BuyGemsUpdateTransactionReq body.
     */
    @POST
    fun updateBuyGemTransaction(
        @Url url: String,
        @Body body: BuyGemsUpdateTransactionReq
    ): Single<ApiResult<BuyGemsCreateTransactionRes>>

    /**
     * Creates a purchase transaction with the older BuyGemsCreateTransactionReq body type.
     */
    @POST
    fun createBuyGemTransaction(
        @Url url: String,
        @Body body: BuyGemsCreateTransactionReq
    ): Single<ApiResult<BuyGemsCreateTransactionRes>>

    /**
     * Creates an e-payment transaction, with its own request type.
     */
    @POST
    fun createEplaymentTransaction(
        @Url url: String,
        @Body body: BuyGemsCreateTransactionEPlaymentReq
    ): Single<ApiResult<BuyGemsCreateTransactionRes>>

    /**
     * Sends a BuyGemInquireAndUpdateReq body to a caller-given URL and returns its own inquiry
     * result type.
     */
    @POST
    fun buyGemInquireAndUpdate(
        @Url url: String,
        @Body body: BuyGemInquireAndUpdateReq
    ): Single<ApiResult<BuyGemInquireAndUpdateRes>>

    /**
     * Like buyGemHistoryDetail, it has no query parameters, so the URL alone selects the snapshot.
     */
    @GET
    fun buyGemPaymentTransactionSnapshot(
        @Url url: String
    ): Single<ApiResult<BuyGemTransactionSnapshotRes>>
    //endregion

    @POST
    fun rePost(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/repost",
        @Body sharePostData: SharePostData
    ): Single<ApiResult<SharePostResponse>>

    /**
     * Rating a post returns an Observable, unlike rateMoment, which returns a Single.
     */
    @POST
    fun ratePost(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/ratepost",
        @Body rateData: RateData
    ): Observable<ApiResult<RateResponse>>

    /**
     * Counts a place's posts, keyed by a Long id query parameter; it shares ProfileCountResponse
     * with getHashTagCount.
     */
    @GET
    fun getPlaceCount(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/GetPlacePostCount",
        @Query("id") id: Long
    ): Single<ProfileCountResponse>

    /**
     * Fetches the reposters of a post, with paging and selection given by the map.
     */
    @GET
    fun getReposters(
        @Url url: String = "https://posts.socialapp.example/api/v3/posts/getreposters",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<PostRepostersResponse>>

    /**
     * Form-encoded POST to a relative .json path on the base URL host, with fields taken from the
     * map.
     */
    @POST("/api/v2/wishlist/comment/edit.json")
    @FormUrlEncoded
    fun updateComment(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<CommentResponse>>

    /**
     * Form-encoded POST whose map values are non-null, parsed into SharePostResponse.
     */
    @POST("/api/v2/wishlist/block.json")
    @FormUrlEncoded
    fun hide(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<ApiResult<SharePostResponse>>

    @GET
    fun getCardClientSecret(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/GetClientSecret?providerName=stripe"
    ): Single<ApiResult<GetClientSecretRes>>

    /**
     * Lists saved cards; the map supplies all query parameters.
     */
    @GET
    fun getListCard(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/ListCards",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<GetListCardsResponse>>

    /**
     * Deletes a card with POST and a CardVaultData body rather than HTTP DELETE.
     */
    @POST
    fun deleteCard(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/deletecard",
        @Body body: CardVaultData
    ): Single<ApiResult<CardDeleteDataResponse>>

    /**
     * Fetches recent gem-sending transactions using only the parameters in the map.
     */
    @GET
    fun getRecentlySendGem(
        @Url url: String = "https://wallets.socialapp.example/api/v3/wallets/getrecentsendgemtransactions",
        @QueryMap params: Map<String, @JvmSuppressWildcards Any?>
    ): Single<ApiResult<RecentlySendGemHistory>>


    /**
     * Fetches app settings from a separate settings API host and parses them as
     * WalletSettingResponse.
     */
    @GET
    fun walletSettings(
        @Url url: String = "https://settings.api.platform.example/api/v1/app-settings"
    ): Single<ApiResult<WalletSettingResponse>>

    /**
     * All four values are sent as required query parameters. The type parameter accepts any string
     * rather than the StreamerRanking enum below.
     */
    @GET("/api/v4/rankings/:feature/rewards")
    fun getLiveStreamRewards(
        @Query("countryCode") countryCode: String,
        @Query("page") page: Int,
        @Query("itemsPerPage") pageSize: Int,
        @Query("type") streamerRewardType: String,
    ): Single<ApiResult<LiveStreamRewardsResponse>>

    /**
     * Each constant carries its wire string in value, and that string differs from the constant's
     * name, so value, not name, gives the listed strings.
     */
    enum class StreamerRanking(val value: String){
        TopRated("topRatedStreamers"), MostViewed("mostViewedStreamers")
    }
}

// Default query parameters come from a holder object whose class is resolved at runtime;
// its instance field and accessor are looked up by name.
@Suppress("UNCHECKED_CAST")
private fun resolveDefaultParams(): Map<String, Any?> {
    // getField reads a public field, and get(null) succeeds only for a static one, so holder is
    // that static value. Any reflection failure here propagates unchanged because it sits outside
    // the try.
    val holder = (ClassResolver.resolve(6359.toChar(), 28, 17) as Class<*>)
        .getField("getActivityToken").get(null)
    // The class is resolved again rather than reused from the previous lookup. The no-argument
    // value accessor is then invoked on holder.
    val params = try {
        (ClassResolver.resolve(6359.toChar(), 28, 17) as Class<*>)
            .getMethod("value").invoke(holder)
    } catch (e: Throwable) {
        // Method.invoke wraps anything the target throws in an InvocationTargetException.
        // Rethrowing its cause gives callers the accessor's own exception, and e itself is
        // rethrown when it has no cause.
        throw e.cause ?: e
    }
    // The cast checks only that the result is a Map; key and value types are not verified at this
    // point. A null result fails here because the target type is a non-null Map.
    return params as Map<String, Any?>
}
