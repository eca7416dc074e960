/*
 * Wraps each LivePostService call's result in an ApiResult. The two suspend functions wrap the
 * awaited response directly, while the three stream functions map the value emitted by the Single,
 * so callers get the same wrapper type from either call style.
 */
package o

import com.belsarel.live.datamodel.LiveAddPostRequest
import com.belsarel.live.datamodel.LiveAddPostRes
import com.belsarel.live.datamodel.LiveDetailsResponse
import com.belsarel.live.datamodel.LiveViewersResponse
import com.belsarel.live.repository.LivePostService
import io.reactivex.Single
import javax.inject.Inject

class LivePostRepository @Inject constructor(private val restService: LivePostService) {


    suspend fun addLivePost(request: LiveAddPostRequest?): ApiResult<LiveAddPostRes> =
        ApiResult(restService.createLivePost(body = request))


    suspend fun getLivePostDetails(id: String): ApiResult<LiveDetailsResponse> =
        ApiResult(restService.getLivePostDetails(id))

    /**
     * Forwards streamId, offset and limit unchanged to the service and wraps whatever the Single
     * emits.
     */
    fun getViewers(streamId:String,offset:Int,limit:Int): Single<ApiResult<LiveViewersResponse>> {
        return restService.getViewers( streamId,offset,limit).map { ApiResult(it) }
    }

    fun updateStream(streamId: String): Single<ApiResult<Any>> {
        return restService.updateStream(streamId).map { ApiResult(it) }
    }

    fun leaveLive(streamId:String,offset:Int=0,limit:Int=0): Single<ApiResult<Any>> {
        return restService.leave(streamId).map { ApiResult(it) }
    }
}
