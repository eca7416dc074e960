/*
 * Handles a user's profile over a Retrofit ProfileService: it loads the profile for editing, saves
 * profile fields, avatar, cover photo, merchant address, and public contact numbers and labels.
 * Each successful profile load also writes the returned user info into DataManager's cache.
 * Profile saves build their request body from that cached info with the edited fields laid over
 * it, so the cache should be loaded before saveProfile is called. A companion decoder turns
 * character pairs into text through a square lookup table, and it produces the two string
 * arguments passed to BaseRepository.
 */
package o

import android.text.AndroidCharacter
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.belsarel.commons.model.UserDevice
import com.belsarel.profile.data.model.PublicPhoneNumber
import com.belsarel.profile.data.repository.ProfileService
import com.belsarel.profile.data.repository.model.request.EditProfileField
import com.belsarel.profile.data.repository.model.request.EditProfileField.*
import com.belsarel.profile.data.repository.model.request.EditPublicPhoneNumberRequest
import com.belsarel.profile.data.repository.model.request.PublicPhoneNumberLabelRequest
import com.belsarel.profile.data.repository.model.request.PublicPhoneNumberRequest
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.ProfileResponse
import com.belsarel.profile.data.repository.model.response.PublicContactLabelResponse
import com.belsarel.profile.data.repository.model.response.PublicContactResponse
import com.belsarel.profile.data.repository.model.response.toUserInfo

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import okhttp3.MultipartBody

import java.io.File

import o.ApiResult as Resource

/**
 * The second decoded string is compared with "dev", so the third base-constructor argument is true
 * only when that string equals "dev".
 */
class ProfileEditor(private val dataManager: DataManager = DataManager) : BaseRepository(
    decode(
        charArrayOf(),
        79 - AndroidCharacter.getMirror('0').code,
        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 124).toByte()
    ).intern(),
    true,
    decode(
        charArrayOf(),
        ExpandableListView.getPackedPositionGroup(0L) + 4,
        (43 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toByte()
    ).intern() == "dev"
) {

    /**
     * Built from the base class's Retrofit instance, which exists by the time this property
     * initializer runs after the superclass constructor.
     */
    private var service: ProfileService = getRetrofit().create(ProfileService::class.java)

    /**
     * doAfterSuccess refreshes the cached user info after the subscriber has already received the
     * value, so saveProfile's final result and the cache come from the same response.
     */
    fun fetchProfileForEditing(): Single<Resource<ProfileBaseResponse<ProfileResponse>>> =
        service.getUserProfileForEditing()
            .doAfterSuccess { applyFetchedProfile(it) }

    /**
     * The cache is left untouched when the call reports failure or the nested data is null, so an
     * empty response never erases stored info.
     */
    private fun applyFetchedProfile(resource: Resource<ProfileBaseResponse<ProfileResponse>>) {
        val info = resource.data?.data
        if (resource.isSuccess && info != null) {
            dataManager.saveUserInfo(info.toUserInfo())
        }
    }

    /**
     * A null latitude or longitude is still put in the map as a key with a null value.
     */
    fun saveMerchantAddress(
        location: String,
        latitude: Double?,
        longitude: Double?
    ): Single<Resource<ProfileBaseResponse<ProfileResponse>>> =
        service.saveMerchantAddress(mapOf(
            "device" to UserDevice(),
            "streetAddress" to location,
            "latitude" to latitude,
            "longitude" to longitude
        ))

    /**
     * Runs up to three requests in parallel (avatar, cover photo, field edits), then loads the
     * profile again and returns that fresh copy rather than any individual save response.
     */
    fun saveProfile(
        newInfoMap: Map<EditProfileField, Any?>,
        avatar: File?,
        coverPhoto: File?
    ): Single<Resource<ProfileBaseResponse<ProfileResponse>>> {

        val requests = mutableListOf<Observable<Resource<ProfileBaseResponse<ProfileResponse>>>>()

        if (avatar != null) {
            requests.add(
                service.saveAvatar(file = MultipartBody.Part.createFormData("file", avatar.name, avatar.asRequestBodyOfType("image/*")))
                    .toObservable())
        }

        if (coverPhoto != null) {
            requests.add(
                service.saveCoverPhoto(file = MultipartBody.Part.createFormData("file", coverPhoto.name, coverPhoto.asRequestBodyOfType("image/*")))
                    .toObservable())
        }

        // With an empty map no field request is made, so a call that has only a photo does not
        // resend the profile.
        if (newInfoMap.isNotEmpty()) {
            // Starts from the full cached profile and overwrites only the keys in newInfoMap; e.g.
            // editing just FULL_NAME still sends gender, birth date and the other fields
            // unchanged.
            val map = buildProfileMap().apply {
                newInfoMap.forEach { (key, value) ->
                    put(key.field, value)
                }
            }

            // Merchants and ordinary users go to different endpoints, decided by the cached user
            // info at this moment.
            if (isMerchant) {
                requests.add(service.saveMerchantProfile(map).toObservable())
            } else {
                requests.add(service.saveUserProfile(map).toObservable())
            }

        }

        // Once every upload has completed, the refreshed profile is emitted
        return Single.create { single ->
            Observable.zip(requests) { it.asList() }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = { single.onError(it) },
                    onComplete = {
                        fetchProfileForEditing().subscribeBy(
                            onError = { single.onError(it) },
                            onSuccess = { single.onSuccess(it) }
                        )
                    }
                )
        }
    }


    fun getContactNumberLabels(): Single<Resource<ProfileBaseResponse<List<PublicContactLabelResponse>>>> =
        service.getContactNumberLabels()

    fun getContactNumbers(): Single<Resource<ProfileBaseResponse<List<PublicContactResponse>>>> =
        service.getContactNumbers()

    /**
     * A non-positive id means the number or label is new, so it is sent as null; e.g. a number
     * with id 0 and a label with id 4 yields id = null and label id 4.
     */
    fun editContactNumbers(phoneNumbers: List<PublicPhoneNumber>): Single<Resource<ProfileBaseResponse<Any?>>> =
        service.editContactNumbers(EditPublicPhoneNumberRequest(
            contactNumbers = phoneNumbers.map {
                PublicPhoneNumberRequest(
                    id = if (it.id > 0) it.id else null,
                    contactNumber = it.contactNumber,
                    label = PublicPhoneNumberLabelRequest(
                        id = if (it.label.id > 0) it.label.id else null,
                        label = it.label.label
                    )
                )
            }
        ))

    /**
     * Sends the id along with the current device details.
     */
    fun deleteContactNumber(id: Long): Single<Resource<ProfileBaseResponse<Any?>>> =
        service.deleteContactNumber(mapOf(
            "device" to UserDevice(),
            "" to id
        ))

    fun addContactNumberLabel(label: String): Single<Resource<ProfileBaseResponse<PublicContactLabelResponse>>> =
        service.addContactNumberLabel(mapOf(
            "device" to UserDevice(),
            "label" to label
        ))

    fun deleteContactNumberLabel(id: Long): Single<Resource<ProfileBaseResponse<Any?>>> =
        service.deleteContactNumberLabel(mapOf(
            "device" to UserDevice(),
            "" to id
        ))


    /**
     * A merchant's profession value is sent under DESCRIPTION instead of PROFESSION, so the server
     * sees only one of the two keys.
     */
    private fun buildProfileMap(): HashMap<String, Any?> {
        val info = dataManager.getUserInfo()
        return HashMap<String, Any?>().apply {
            put("device", UserDevice())
            put(FULL_NAME.field, info.fullName)
            put(GENDER.field, info.gender)
            put(BIRTH_DATE.field, info.birthDate)
            put(BIRTHDAY_PREFERENCE.field, info.birthdayPreference)
            if (info.isMerchant) {
                put(DESCRIPTION.field, info.profession)
            } else {
                put(PROFESSION.field, info.profession)
            }
            put(PUBLIC_BIO.field, info.publicBio)
            put(PUBLIC_WEBSITE.field, info.publicWebsite)
            put(PUBLIC_CONTACT_NUMBER.field, info.publicContactNumber)
        }
    }

    /**
     * Read from DataManager each time, so it follows any cache update made by applyFetchedProfile.
     */
    private val isMerchant get() = dataManager.getUserInfo().isMerchant

    /**
     * Companion initialization runs when the class loads, so the table and width are set before
     * the constructor's decode calls.
     */
    companion object {
        // Character table and row width used by decode()
        private var decodeTable: CharArray = charArrayOf()
        /**
         * Side length of the square grid: a code c sits at row c / width and column c % width.
         */
        private var decodeWidth: Char = '\u0000'

        init {
            initDecoder()
        }

        /**
         * Internal, so it can be called again to restore width 5 and the table.
         */
        internal fun initDecoder() {
            decodeWidth = '\u0005'
            decodeTable = charArrayOf()
        }

        // Decodes an encoded string pair by pair through lookups in decodeTable
        private fun decode(chars: CharArray, length: Int, key: Byte): String {
            // The loop index and row and column values live in shared static fields of
            // `MediaSessionCompat$MediaSessionImplBase`, so the lock keeps concurrent calls from
            // overwriting each other's state.
            return synchronized(`MediaSessionCompat$MediaSessionImplBase`.extraCallback) {
                val table = decodeTable
                val width = decodeWidth.code
                val result = CharArray(length)
                var count = length
                // With an odd length the last char has no partner; it is decoded alone by
                // subtracting key, and only the first count chars go through the pair loop.
                if (count % 2 != 0) {
                    count--
                    result[count] = (chars[count].code - key).toChar()
                }
                if (count > 1) {
                    `MediaSessionCompat$MediaSessionImplBase`.SuppressLint = 0
                    while (`MediaSessionCompat$MediaSessionImplBase`.SuppressLint < count) {
                        `MediaSessionCompat$MediaSessionImplBase`.ClientTransaction =
                            chars[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint]
                        `MediaSessionCompat$MediaSessionImplBase`.TargetApi =
                            chars[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint + 1]
                        // A pair of two identical chars does not use the table; each char just has
                        // key subtracted from its code.
                        if (`MediaSessionCompat$MediaSessionImplBase`.ClientTransaction
                            == `MediaSessionCompat$MediaSessionImplBase`.TargetApi) {
                            result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint] =
                                (`MediaSessionCompat$MediaSessionImplBase`.ClientTransaction.code - key).toChar()
                            result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint + 1] =
                                (`MediaSessionCompat$MediaSessionImplBase`.TargetApi.code - key).toChar()
                        } else {
                            // Splits both codes into grid coordinates; with width 5, code 7
                            // becomes row 1, column 2.
                            `MediaSessionCompat$MediaSessionImplBase`.getActivityToken =
                                `MediaSessionCompat$MediaSessionImplBase`.ClientTransaction.code / width
                            `MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent =
                                `MediaSessionCompat$MediaSessionImplBase`.ClientTransaction.code % width
                            `MediaSessionCompat$MediaSessionImplBase`.value =
                                `MediaSessionCompat$MediaSessionImplBase`.TargetApi.code / width
                            `MediaSessionCompat$MediaSessionImplBase`.onPostMessage =
                                `MediaSessionCompat$MediaSessionImplBase`.TargetApi.code % width
                            // Same column: both rows step back one, wrapping; e.g. codes 7 and 12
                            // (rows 1, 2, column 2) become rows 0, 1, giving table indices 2 and
                            // 7.
                            if (`MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent
                                == `MediaSessionCompat$MediaSessionImplBase`.onPostMessage) {
                                `MediaSessionCompat$MediaSessionImplBase`.getActivityToken =
                                    (`MediaSessionCompat$MediaSessionImplBase`.getActivityToken + width - 1) % width
                                `MediaSessionCompat$MediaSessionImplBase`.value =
                                    (`MediaSessionCompat$MediaSessionImplBase`.value + width - 1) % width
                                val first = `MediaSessionCompat$MediaSessionImplBase`.getActivityToken * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent
                                val second = `MediaSessionCompat$MediaSessionImplBase`.value * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onPostMessage
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint] = table[first]
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint + 1] = table[second]
                            } else if (`MediaSessionCompat$MediaSessionImplBase`.getActivityToken
                                == `MediaSessionCompat$MediaSessionImplBase`.value) {
                                // Same row: both columns step back one, wrapping, so column 0
                                // becomes width - 1.
                                `MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent =
                                    (`MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent + width - 1) % width
                                `MediaSessionCompat$MediaSessionImplBase`.onPostMessage =
                                    (`MediaSessionCompat$MediaSessionImplBase`.onPostMessage + width - 1) % width
                                val first = `MediaSessionCompat$MediaSessionImplBase`.getActivityToken * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent
                                val second = `MediaSessionCompat$MediaSessionImplBase`.value * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onPostMessage
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint] = table[first]
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint + 1] = table[second]
                            } else {
                                // Different row and column: each char keeps its row and takes the
                                // other's column, e.g. (1,2) and (3,4) read (1,4) and (3,2).
                                val first = `MediaSessionCompat$MediaSessionImplBase`.getActivityToken * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onPostMessage
                                val second = `MediaSessionCompat$MediaSessionImplBase`.value * width +
                                    `MediaSessionCompat$MediaSessionImplBase`.onNavigationEvent
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint] = table[first]
                                result[`MediaSessionCompat$MediaSessionImplBase`.SuppressLint + 1] = table[second]
                            }
                        }
                        // Advances by two because each pass decodes one pair.
                        `MediaSessionCompat$MediaSessionImplBase`.SuppressLint += 2
                    }
                }
                String(result)
            }
        }
    }
}
