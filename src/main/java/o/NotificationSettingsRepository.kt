/*
 * Fetches and caches the signed-in user's notification settings through a Retrofit service, and
 * sends changes for each settings section back to the server. loadSettings answers from the cached
 * response while the session's user id matches the id it was fetched for; otherwise it goes
 * through subscribeSettings. Every request runs on the io scheduler and delivers its callbacks on
 * the Android main thread. Each write method changes the cached response only after the server
 * call succeeds, so a later loadSettings shows the change without fetching again.
 */
package o

import android.text.AndroidCharacter
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.belsarel.android.notification.repository.NotificationSettingsService
import com.belsarel.android.notification.repository.req.NotificationDisableReq
import com.belsarel.android.notification.repository.res.NotificationSettingsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The first and third base-class arguments are built by decode when the object is constructed. The
 * third is true only when its decoded string equals "dev", and the second is always true.
 */
class NotificationSettingsRepository @Inject constructor() : BaseRemoteSource(
    decode(MotionEvent.axisFromString("") + 38, (ViewConfiguration.getTapTimeout() shr 16).toByte(), charArrayOf()).intern(),
    true,
    decode(
        52 - AndroidCharacter.getMirror('0').code,
        (98 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte(),
        charArrayOf()
    ).intern() == "dev"
) {
    companion object {
        private const val TAG = "NotificationsSettingsRepository"

        /**
         * Lookup table that decode reads as a modulus-by-modulus grid stored row by row, so cell
         * (row, col) is at index row * modulus + col.
         */
        private var decodeTable: CharArray = charArrayOf()
        /**
         * Side length of that grid. Its code also splits each encoded character code into a row
         * (code / modulus) and a column (code % modulus).
         */
        private var decodeModulus: Char = '\u0005'

        // Decodes a string stored as character pairs substituted through a square lookup table.
        private fun decode(length: Int, shift: Byte, encoded: CharArray): String {
            val table = decodeTable
            val modulus = decodeModulus.code
            val result = CharArray(length)
            var count = length
            // An odd length leaves one unpaired final character, which is only shifted back and is
            // not looked up in the table.
            if (count % 2 != 0) {
                count--
                result[count] = (encoded[count].code - shift).toChar()
            }
            if (count > 1) {
                var index = 0
                while (index < count) {
                    val first = encoded[index].code
                    val second = encoded[index + 1].code
                    // When both characters in a pair are the same, the table is skipped and both
                    // are shifted back by shift.
                    if (first == second) {
                        result[index] = (first - shift).toChar()
                        result[index + 1] = (second - shift).toChar()
                    } else {
                        // Example with modulus 5: codes 7 and 12 give (row 1, col 2) and (row 2,
                        // col 2).
                        var firstRow = first / modulus
                        var firstCol = first % modulus
                        var secondRow = second / modulus
                        var secondCol = second % modulus
                        // Same column: each character moves up one row, and row 0 wraps to the
                        // last row. The example pair reads table[2] and table[7].
                        if (firstCol == secondCol) {
                            firstRow = (firstRow + modulus - 1) % modulus
                            secondRow = (secondRow + modulus - 1) % modulus
                            result[index] = table[firstRow * modulus + firstCol]
                            result[index + 1] = table[secondRow * modulus + secondCol]
                        } else if (firstRow == secondRow) {
                            firstCol = (firstCol + modulus - 1) % modulus
                            secondCol = (secondCol + modulus - 1) % modulus
                            result[index] = table[firstRow * modulus + firstCol]
                            result[index + 1] = table[secondRow * modulus + secondCol]
                        } else {
                            // Otherwise each character keeps its row and takes the other's column.
                            // For example, codes 7 and 13 (rows 1 and 2, cols 2 and 3) read
                            // table[8] and table[12].
                            result[index] = table[firstRow * modulus + secondCol]
                            result[index + 1] = table[secondRow * modulus + firstCol]
                        }
                    }
                    index += 2
                }
            }
            return String(result)
        }
    }

    /**
     * Last fetched response. It is null before the first fetch and after a failed one, and the
     * save methods edit it in place.
     */
    private var settings: NotificationSettingsResponse? = null
    /**
     * User id the cached settings belong to. loadSettings compares it with the current session's
     * id, and two nulls count as a match.
     */
    private var cachedUserId: String? = null

    /**
     * Retrofit proxy created once for each instance; every request in this class goes through it.
     */
    private val service: NotificationSettingsService = getRetrofit().create(NotificationSettingsService::class.java)

    fun loadSettings(onSuccess: (NotificationSettingsResponse?) -> Unit, onError: (Throwable) -> Unit) {
        val userId = SessionManager.currentSession()?.userInfo()?.id

        // On a cache hit, onSuccess runs synchronously on the caller's thread; after a fetch it
        // runs later on the main thread.
        if (settings != null && cachedUserId == userId) {
            onSuccess(settings)
            return
        }
        // The id is recorded before the request completes. If the request fails, settings becomes
        // null, so the next call fetches again.
        cachedUserId = SessionManager.currentSession()?.userInfo()?.id
        subscribeSettings(onSuccess, onError)
    }

    /**
     * Always fetches, ignoring the cache, and replaces settings with the response's data, which
     * may itself be null. The subscription is not returned, so the caller cannot cancel it.
     */
    fun subscribeSettings(onSuccess: (NotificationSettingsResponse?) -> Unit, onError: (Throwable) -> Unit) {
        // subscribeOn puts the request on the io scheduler wherever it appears in the chain, and
        // observeOn sends both callbacks to the main thread.
        service.getSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                settings = null
                AppLogger.error(TAG, "Error loading pn settings: ${e.message}", e)
                onError(e)
            },
                onSuccess = {
                    settings = it.data
                    onSuccess(settings)
                })
    }

    /**
     * Sends the disable request with false and the given blockPushTill, and returns a Disposable
     * the caller can use to cancel it. On success the cached pushConfig takes the same values; if
     * nothing is cached, only onResult(true) runs.
     */
    fun disablePush(blockPushTill: Long, onResult: (Boolean) -> Unit): Disposable {
        return service.disabledPushNotification(NotificationDisableReq(false, blockPushTill))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error disabling pn: ${e.message}", e)
            }, onSuccess = {
                settings?.pushConfig?.sendPush = false
                settings?.pushConfig?.blockPushTill = blockPushTill
                onResult(true)
            })
    }

    /**
     * Reuses the disable endpoint with true and 0 to turn push back on, then clears the cached
     * block time to match.
     */
    fun enablePush(onResult: (Boolean) -> Unit): Disposable {
        return service.disabledPushNotification(NotificationDisableReq(true, 0L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving pn config: ${e.message}", e)
            }, onSuccess = {
                settings?.pushConfig?.sendPush = true
                settings?.pushConfig?.blockPushTill = 0
                onResult(true)
            })
    }

    /**
     * Replaces the cached moments section with the object sent, but only after the server accepts
     * it. On failure the cache is left unchanged and onResult receives false.
     */
    fun saveMomentsConfig(momentsConfig: NotificationSettingsResponse.MomentsConfig, onResult: (Boolean) -> Unit): Disposable {
        return service.momentsConfig(momentsConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving moments config: ${e.message}", e)
            }, onSuccess = {
                settings?.momentsConfig = momentsConfig
                onResult(true)
            })
    }

    /**
     * Follows the same pattern for the followers section, so the cache changes only when the call
     * succeeds.
     */
    fun saveFollowersConfig(followersConfig: NotificationSettingsResponse.FollowersConfig, onResult: (Boolean) -> Unit): Disposable {
        return service.followersConfig(followersConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving followers config: ${e.message}", e)
            }, onSuccess = {
                settings?.followersConfig = followersConfig
                onResult(true)
            })
    }

    /**
     * Follows the same pattern for the chat section; with no cached response, success only reports
     * true.
     */
    fun saveChatConfig(chatConfig: NotificationSettingsResponse.ChatConfig, onResult: (Boolean) -> Unit): Disposable {
        return service.chatConfig(chatConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving chat config: ${e.message}", e)
            }, onSuccess = {
                settings?.chatConfig = chatConfig
                onResult(true)
            })
    }

    /**
     * Follows the same pattern for the posts section; the sent object itself becomes the cached
     * section, not a copy.
     */
    fun savePostsConfig(postsConfig: NotificationSettingsResponse.PostsConfig, onResult: (Boolean) -> Unit): Disposable {
        return service.postsConfig(postsConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving post config: ${e.message}", e)
            }, onSuccess = {
                settings?.postsConfig = postsConfig
                onResult(true)
            })
    }

    /**
     * Follows the same pattern for the wallet section, with callbacks on the main thread.
     */
    fun saveWalletConfig(walletConfig: NotificationSettingsResponse.WalletConfig, onResult: (Boolean) -> Unit): Disposable {
        return service.walletConfig(walletConfig)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { e ->
                onResult(false)
                AppLogger.error(TAG, "Error saving wallet config: ${e.message}", e)
            }, onSuccess = {
                settings?.walletConfig = walletConfig
                onResult(true)
            })
    }
}
