package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.campaigns.networkmodels.GoldenGemAdditionalBudgetData
import kotlin.jvm.internal.Lambda

internal class LoadAfterCallback(
        private val params: PageKeyedDataSource.LoadParams<Int>,
        private val dataSource: GoldenGemAdditionalBudgetHistoryDataSource,
        private val callback: PageKeyedDataSource.LoadCallback<Int, GoldenGemAdditionalBudgetData>
) : Lambda<Unit>(2), Function2<Boolean, List<GoldenGemAdditionalBudgetData>?, Unit> {

    override fun invoke(requestStatus: Boolean, list: List<GoldenGemAdditionalBudgetData>?) {

        // On success the next key is the current one plus one, e.g. page 3 leads to page 4; null
        // tells paging no page follows.
        val nextPageIndex: Int? =
            // checks the given flag
            if (requestStatus) {

                // increase the page index number
                params.key + 1
            } else {

                // no next page index
                null
            }

        // The size is logged as null when no list arrived.
        Logger.log(
                dataSource.tag,
                "Loaded (after) ${list?.size}"
        )

        // pass the result to the paging callback
        callback.onResult(

                // the loaded data, or an empty list
                list ?: emptyList(),

                // pass index of the next page
                nextPageIndex)
    }
}
