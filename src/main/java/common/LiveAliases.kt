package common

/** The multi-guest room size: one enum, app.RoomType, under the names the live host and configuration use. */
typealias MultiStreamRoomType = app.RoomType

typealias MultiStreamType = app.RoomType

/** A stream permission's state, compared by name with LiveStreamManager.pageInfo's answers. */
typealias PermissionStatus = app.FeatureAvailability

/** The live ranking: o.RankingType under the rankings' names. */
typealias LiveRankType = o.RankingType

typealias RankType = o.RankingType

/** A paged request's state, as common.NetworkState names it: o.LoadState. */
typealias Status = o.LoadState

/** The live rankings' data, as the most-viewed screen names it. */
typealias RankingDataSource = o.LiveRankingRepository
