/*
 * Gives callers one place to block, unblock and report posts and users and to list what is
 * blocked. Each method hands back the service's Single of a Resource without adding work of its
 * own. The base-class arguments are built at construction by the private decoder. The companion
 * returns a fresh repository on every getInstance call.
 */
package o

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.belsarel.core_lib.model.BlockedPostListResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.repository.blocklist.request.BLockUserData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.core_lib.service.LykaOthersService
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.settings.ReportUserData
import common.Resource
import io.reactivex.Single

/**
 * This repository class requests the block and report apis from the server
 */
class BlockRepository : BaseRepository(
    decode(charArrayOf(), 65519 - TextUtils.getTrimmedLength("")).intern(),
    isDev = decode(charArrayOf(), 14621 - Drawable.resolveOpacity(0, 0)).intern() == "dev"
) {

    /**
     * Built once per repository from the retrofit inherited from BaseRepository; every request
     * method below goes through this one proxy.
     */
    private val service: LykaOthersService = retrofit.create(LykaOthersService::class.java)

    fun blockPost(body: BlockPostData) : Single<Resource<BlockPostResponse>> {
        return service.getBlockPost(
            body=body
        )
    }

    fun blockPostFlagged(body: BlockPostData) : Single<Resource<BlockPostResponse>> {
        // The services have no endpoint of their own for a flagged post: it is blocked as blockPost does.
        return service.getBlockPost(
            body=body
        )
    }

    fun reportPost(body: ReportPostData) : Single<Resource<BlockPostResponse>> {
        return service.getReportPost(
            body=body
        )
    }

    fun blockedUsers(map: HashMap<String, Any>) : Single<Resource<BlockedUserListResponse>> {
        return service.getListBlockedUsers(params=map)
    }

    fun blockedPosts(map: HashMap<String, Any>) : Single<Resource<BlockedPostListResponse>> {
        return service.getListBlockedPost(params=map)
    }

    fun blockUser(body: BLockUserData): Single<Resource<GeneralResponse>> {
        return service.blockUser(body=body)
    }

    fun reportUser(body: BLockUserData): Single<Resource<GeneralResponse>> {
        // The service expects a ReportUserData, so only blockedUserId is carried over, as
        // reportedUserId; the other fields of body are not sent.
        return service.reportUser(body=ReportUserData(reportedUserId = body.blockedUserId))
    }

    fun getUnBlockUser(body: BLockUserData): Single<Resource<ReportUserResponse>> {
        return service.getUnBlockUser(body=body)
    }

    fun getUnBlockPost(body: BlockPostData): Single<Resource<BlockPostResponse>> {
        return service.getUnBlockPost(body=body)
    }

    /**
     * getBlockPost and getReportPost only delegate to blockPost and reportPost, so the two names
     * reach the same endpoints.
     */
    fun getBlockPost(body: BlockPostData) = blockPost(body)

    fun getReportPost(body: ReportPostData) = reportPost(body)

    companion object {
        fun newInstance(): BlockRepository = BlockRepository()

        // Returns a new repository each time rather than a cached one, so callers never share a
        // service proxy.
        fun getInstance(): BlockRepository = newInstance()

        private const val CIPHER_KEY = -3225674009868381805L

        /**
         * Decodes an encoded string constant, using the shared cipher state as lock and counter.
         */
        private fun decode(chars: CharArray, key: Int): String {
            // The key and index live in the shared StringCipherState rather than in locals, so the
            // lock stops concurrent decodes from overwriting each other's counter mid-loop.
            synchronized(StringCipherState.lock) {
                StringCipherState.key = key
                val decoded = CharArray(chars.size)
                StringCipherState.index = 0
                while (StringCipherState.index < chars.size) {
                    // Each char is XORed with index times key, widened to Long, XORed with
                    // CIPHER_KEY and cut back to 16 bits; at index 0 the first XOR is with zero,
                    // so only the CIPHER_KEY mask applies.
                    decoded[StringCipherState.index] = ((chars[StringCipherState.index].code
                            xor (StringCipherState.index * StringCipherState.key)).toLong() xor CIPHER_KEY).toInt().toChar()
                    StringCipherState.index++
                }
                return String(decoded)
            }
        }
    }
}
