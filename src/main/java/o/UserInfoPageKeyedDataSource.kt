/*
 * Base class for a forward-only paged source of UserInfo keyed by ContactParam. Subclasses
 * implement the initial and later loads through userService.
 */
package o

import androidx.paging.PageKeyedDataSource
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.data.repository.UserService
import io.reactivex.disposables.CompositeDisposable

abstract class UserInfoPageKeyedDataSource(
    protected val userService: UserService
) : PageKeyedDataSource<UserInfoPageKeyedDataSource.ContactParam, UserInfo>() {

    val compositeDisposable = CompositeDisposable()

    /**
     * Nothing is loaded here and the callback is never called, so pages before the initial one
     * never appear.
     */
    override fun loadBefore(
        params: LoadParams<ContactParam>,
        callback: LoadCallback<ContactParam, UserInfo>
    ) {
        // do not implemented
    }

    data class ContactParam(
        var id: String = "",
        var page: Int = 1,
        var keyword: String = "",
        var group: String = ""
    )

}
