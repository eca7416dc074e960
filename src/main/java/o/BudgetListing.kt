/*
 * Bundles the LiveData streams and callbacks that a paged screen observes and calls, and provides
 * a repository that builds paged lists of user groups and users from a Retrofit service. Each
 * paged list comes from a DataSource.Factory that builds a fresh data source whenever the previous
 * one is invalidated. The users factory also posts each new source to a shared MutableLiveData, so
 * callers can reach or invalidate the current one. A DiffUtil callback compares budget entries by
 * equality.
 */
package o

import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import com.belsarel.campaigns.datamodel.User
import com.belsarel.campaigns.networkmodels.CampaignTargetUserGroup
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import com.belsarel.campaigns.repository.userslist.CampaignTargetUsersService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Groups what one listing exposes to the UI; refresh and refreshWithExtra default to no-ops so
 * callers may omit them, while retry and clearNetworkRequest must always be given.
 */
data class BudgetListing<T>(
        val pagedList: LiveData<PagedList<T>>,
        val totalBudgetState: LiveData<Resource<GoldenGemAdditionalBudgetData>>,
        val networkState: LiveData<Resource<NetworkState>>,
        val retry: () -> Unit,
        val refresh: () -> Unit = {},
        val refreshWithExtra: (Any) -> Unit = {},
        val clearNetworkRequest: () -> Unit
)
{
    // A nested, not inner, class, so it holds no reference to a BudgetListing instance; the third
    // constructor argument is true only when the decoded string equals "dev".
    class UsersRepository : BaseRepository("", true,
            (decode(charArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 4) as java.lang.String).intern() == "dev"){
        /**
         * Built once per repository from the inherited retrofit instance and handed to every data
         * source through service.
         */
        private val campaignService: CampaignTargetUsersService = retrofit.create(CampaignTargetUsersService::class.java)
        /**
         * Set with postValue because the paging library calls create on its fetch executor, off
         * the main thread.
         */
        private val liveSource = MutableLiveData<UserDataSource>()

        fun getSourceLiveData(): MutableLiveData<UserDataSource> {
            return liveSource
        }

        /**
         * Every new CampaignUsersDataSource is tied to the caller's scope, so that scope must
         * outlive the returned LiveData; pages and the first load are 10 items, and with
         * placeholders off the list grows only as pages arrive.
         */
        fun userGroups(scope: CoroutineScope): LiveData<PagedList<CampaignTargetUserGroup>> {
            val factory = object : androidx.paging.DataSource.Factory<Int, CampaignTargetUserGroup>() {
                override fun create(): androidx.paging.DataSource<Int, CampaignTargetUserGroup> = CampaignUsersDataSource(scope, service)
            }

            val config = PagedList.Config.Builder()
                    .setInitialLoadSizeHint(10)
                    .setPageSize(10)
                    .setEnablePlaceholders(false)
                    .build()
            val data = LivePagedListBuilder(factory, config)
                    .build()
            return data
        }

        /**
         * The providers are read inside create, not here, so changing the group or keyword and
         * then invalidating gives a source with the new filter; a null group becomes 0 and a null
         * keyword becomes an empty string.
         */
        fun users(scope: CoroutineScope, groupChannel: ValueProvider<Long?>,
                  keyword: ValueProvider<String?>): LiveData<PagedList<User>> {
            val factory = object : androidx.paging.DataSource.Factory<Int, User>() {
                override fun create(): androidx.paging.DataSource<Int, User> {
                    val sort1 = UserDataSource(scope, service, groupChannel.provide() ?: 0, keyword.provide() ?: "")
                    liveSource.postValue(sort1)
                    return sort1
                }
            }

            // The first load is hinted at 15 items and each later page at 10.
            val config = PagedList.Config.Builder()
                    .setInitialLoadSizeHint(15)
                    .setPageSize(10)
                    .setEnablePlaceholders(false)
                    .build()
            val data = LivePagedListBuilder(factory, config)
                    .build()
            return data
        }

        val service: CampaignTargetUsersService get() = campaignService

        /**
         * Reads value, which postValue updates asynchronously, so a source posted but not yet
         * delivered is missed; does nothing if no source exists yet.
         */
        fun invalidateSource() {
            liveSource.value?.invalidate()
        }

        companion object
        {
            private var keyA: Char = '\u1263'
            private var keyB: Char = '\ud381'
            private var keyC: Char = '\ufb24'
            private var keyD: Char = '\uc01f'

            // Decodes an encrypted string constant: 16-round block cipher over pairs of chars
            private fun decode(encoded: CharArray, length: Int): String {
                // Locks because the working index lives in shared DecoderState, not in a local, so
                // concurrent calls would corrupt each other.
                return synchronized(DecoderState.lock) {
                    val result = CharArray(encoded.size)
                    DecoderState.index = 0
                    val block = CharArray(2)
                    while (DecoderState.index < encoded.size) {
                        block[0] = encoded[DecoderState.index]
                        block[1] = encoded[DecoderState.index + 1]
                        var sum = 58224
                        // Each round updates one char of the pair from the other char, the running
                        // sum and two key chars, then lowers sum by a fixed step.
                        for (round in 0 until 16) {
                            block[1] = (block[1].code - ((block[0].code + sum) xor
                                    ((block[0].code shl 4) + keyB.code) xor
                                    ((block[0].code ushr 5) + keyD.code))).toChar()
                            block[0] = (block[0].code - ((block[1].code + sum) xor
                                    ((block[1].code shl 4) + keyA.code) xor
                                    ((block[1].code ushr 5) + keyC.code))).toChar()
                            sum -= 40503
                        }
                        result[DecoderState.index] = block[0]
                        result[DecoderState.index + 1] = block[1]
                        DecoderState.index += 2
                    }
                    // Only the first length chars are kept, so padding in the last pair is
                    // dropped.
                    String(result, 0, length)
                }
            }
        }
    }

    class CampaignUsersDataSource(
            scope: CoroutineScope,
            private val service: CampaignTargetUsersService
    ) : PageKeyedDataSource<Int, CampaignTargetUserGroup>() {
        // This source's own child of the caller's scope, so invalidate cancels only its loads.
        private val scope = CoroutineScope(scope.coroutineContext + Job(scope.coroutineContext[Job]))

        override fun loadInitial(
                params: LoadInitialParams<Int>,
                callback: LoadInitialCallback<Int, CampaignTargetUserGroup>
        ) {
            scope.launch {
            }
        }

        override fun loadAfter(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, CampaignTargetUserGroup>
        ) {
            scope.launch {
            }
        }

        override fun loadBefore(
                params: LoadParams<Int>,
                callback: LoadCallback<Int, CampaignTargetUserGroup>
        ) {
            scope.launch {
            }
        }

        /**
         * Cancelling the private child scope stops this source's pending loads without cancelling
         * the caller's scope or other sources.
         */
        override fun invalidate() {
            super.invalidate()
            scope.cancel()
        }
    }

    // Both checks use equals, so any changed field makes DiffUtil treat the entry as a removal
    // plus an insertion, not an in-place change.
    class BudgetDiffCallback : DiffUtil.ItemCallback<GoldenGemAdditionalBudgetData>()
    {
        override fun areItemsTheSame(
                oldItem: GoldenGemAdditionalBudgetData,
                newItem: GoldenGemAdditionalBudgetData
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
                oldItem: GoldenGemAdditionalBudgetData,
                newItem: GoldenGemAdditionalBudgetData
        ): Boolean {
            return oldItem == newItem
        }
    }
}
