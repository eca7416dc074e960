/*
 * Forwards announcement and system-status lookups from AnnouncementsContract.Remote to
 * AnnouncementsService, adding no checks of its own.
 */
package com.belsarel.mall.repository.network

import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.network.model.res.AnnouncementsRes
import com.belsarel.mall.repository.network.model.res.SystemStatusRes

import io.reactivex.Single

class AnnouncementsRemoteData(
    private val announcementsService: AnnouncementsService
) : AnnouncementsContract.Remote {
    override fun getAnnouncements(screenLocation: String): Single<AnnouncementsRes> =
        announcementsService.getAnnouncements(screenLocation)

    /**
     * The named argument is needed because the service declares the defaulted header before
     * screenLoc, so a single positional argument would bind to the header.
     */
    override fun getSystemStatus(screenLoc: String): Single<SystemStatusRes> =
        announcementsService.getSystemStatus(
            screenLoc = screenLoc
        )
}
