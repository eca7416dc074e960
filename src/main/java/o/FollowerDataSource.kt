package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class FollowerDataSource constructor(
        private val initialContactParam: LoaderBase.TokenHolder,
        userService: UserService
) : LoaderBase(userService) {

    companion object {
        val TAG: String = "FollowerDataSource"
    }

    override fun loadInitial(
            params: PageKeyedDataSource.LoadInitialParams<LoaderBase.TokenHolder>,
            callback: PageKeyedDataSource.LoadInitialCallback<LoaderBase.TokenHolder, UserInfo>
    ) {
        // The callback runs only on success. Failures are logged, and nothing is delivered for
        // that page.
        load(initialContactParam, params.requestedLoadSize) { data ->
            val nextPageToken = initialContactParam.apply { page++ }
            callback.onResult(data, null, nextPageToken)
        }
    }

    override fun loadAfter(
            params: PageKeyedDataSource.LoadParams<LoaderBase.TokenHolder>,
            callback: PageKeyedDataSource.LoadCallback<LoaderBase.TokenHolder, UserInfo>
    ) {
        load(params.key, params.requestedLoadSize) { data ->
            params.key.apply { page++ }
            callback.onResult(data, params.key)
        }
    }

    private fun load(tokenHolder: LoaderBase.TokenHolder, size: Int, onLoaded: (data: List<UserInfo>) -> (Unit)) {
        val params: HashMap<String, Any> = hashMapOf()

        // An empty id or empty search text is left out of the request rather than sent blank.
        if (tokenHolder.id.isNotEmpty()) {
            params["id"] = tokenHolder.id
        }

        if (tokenHolder.searchText.isNotEmpty()) {
            params["searchText"] = tokenHolder.searchText
        }

        params["pageindex"] = tokenHolder.page
        params["pagesize"] = size

        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription is added to the shared disposables.
        userService().getFollowers(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError = FollowerErrorLogger,
                        onSuccess = FollowersResponseHandler(onLoaded)
                )
                .addTo(disposables())
    }
}
