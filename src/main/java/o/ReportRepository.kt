package o

import com.belsarel.live.datamodel.BlockRequest
import com.belsarel.live.datamodel.ReportRequest
import com.belsarel.live.datamodel.ReportStreamRequest
import com.belsarel.live.repository.ReportLiveService
import com.belsarel.live.repository.ReportUserService

/** The live report menu's requests (a user report through the abuse reports, a stream report with its reason) and the host's block. */
class ReportRepository(private val reportService: ReportUserService, private val reportApi: ReportLiveService) {

    fun reportUser(userId: Long) = reportService.reportUser(ReportRequest(reportedUserId = userId))

    fun blockUser(userId: Long) = reportService.blockUser(BlockRequest(userId))

    fun reportLive(liveId: String, reason: String) = reportApi.reportStream(ReportStreamRequest(liveId, reason))
}
