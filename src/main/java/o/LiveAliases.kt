package o

/** The multi-guest room size: one enum, app.RoomType, under the names the live screens use. */
typealias RoomType = app.RoomType

typealias MultiStreamType = app.RoomType

/** A live menu entry's state, compared by name with what LiveStreamManager.menuInfo() holds. */
typealias MenuPermission = app.FeatureAvailability

/** The hidden class lookup the create-stream screen makes (decodes nothing: the screen stops there). */
typealias ProtectedClasses = shared.ProtectedClasses

/** The live ranking (most ultra-rated, most viewed): one enum, o.RankingType, under the rankings' other names. */
typealias LiveRankType = RankingType

typealias RankType = RankingType

typealias LiveRankingType = RankingType

/** A paged request's state (first page running, running, done, failed): o.LoadState under NetworkState's name for it. */
typealias NetworkStatus = LoadState

/** A live ranking's availability to the user, compared by name with LiveStreamManager's feature stats. */
typealias FeatureAccess = app.FeatureAvailability

/** The contests' reward rows (the view model's rewards update the rows built for the allowed rankings). */
typealias LiveRankingRewardAdapter = RewardAdapter

/** The live contests' reward row (layout live_adapter_live_menu). */
typealias ItemRewardBinding = MenuUi.LiveMenuItemBinding

typealias AppContextProvider = ContextProvider

/** The live rankings' data, as the rankings' view models name it. */
typealias ILoadLiveRankingData = LiveRankingRepository

/** The top-rates screen's view model factory: the rankings' one factory. */
typealias TopRatesViewModelFactory = RankingViewModelFactory

/** The live rankings' rows, as the most-viewed list and the most ultra-rated adapter name their adapter. */
typealias KeyedListAdapter<T, VH> = app.RankingsAdapter<T, VH>

typealias BaseAdapter<T, VH> = app.RankingsAdapter<T, VH>

/** The live rankings' row base, as the most viewed row names it. */
typealias BindingViewHolder<T, B> = app.RankingViewHolder<T, B>

/** The most viewed row and its binding, as the running cycle's and the past winners' adapters name them. */
typealias TopViewsViewHolder = LiveRankingViewHolder

typealias TopViewsItemBinding = ItemLiveRankingBinding

typealias LiveRankingItemBinding = ItemLiveRankingBinding

/** The most ultra-rated rows, as their board names the adapter; its row and binding as the adapter names them. */
typealias TopRatesRankingAdapter = LiveRankingTopRatesAdapter

typealias SizeViewHolder = app.LiveRankingTopRatesViewHolder

typealias SizeBinding = app.Helpers

/** The most ultra-rated row and its binding, as the past winners' adapter names them. */
typealias RankingUserViewHolder = app.LiveRankingTopRatesViewHolder

typealias RankingUserItemBinding = app.Helpers

/** The session, as the most viewed row reads it. */
typealias UserSessionManager = SessionManager

/** The rankings' error pop-up, as the finalizing-winner dialog names it. */
typealias LiveErrorDialog = LiveRankingErrorDialog

/** The live type and create screens' bindings: the databinding classes of their layouts. */
typealias LiveFragmentSelectTypeBinding = databinding.LiveFragmentSelectTypeBinding

typealias LiveFragmentCreateMainBinding = databinding.LiveFragmentCreateMainBinding

/** The live type screen's view model: the stream configuration's, which also holds its type, room size and server url. */
typealias LiveTypeViewModel = LiveStreamConfigViewModel

/** The create screen's view model and its answer: the stream configuration's view model, which checks access before going live. */
typealias LiveStreamCreateViewModel = LiveStreamConfigViewModel

typealias CreateStreamResult = app.UiState<com.belsarel.live.datamodel.LiveStreamConfiguration>

/** The signed-in user's session, as the create screen reads it. */
typealias AppSession = shared.AppSession

/** The create-stream screen's form, which CreateStreamActivity hosts: the create screen. */
typealias CreateStreamFragment = CreateMainFragment
