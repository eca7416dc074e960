/*
 * A zero-argument lambda that fetches the AppViewModel scoped to host from a new ViewModelProvider
 * each time it is invoked.
 */
package o

import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda as LambdaBase

class ViewModelLambda(
    private val host: ViewHost
) : LambdaBase<AppViewModel>(0), ZeroArgFunction<AppViewModel> {

    fun viewModel(): AppViewModel {
        return ViewModelProvider(host).get(AppViewModel::class.java)
    }

    override fun invoke(): AppViewModel {
        return viewModel()
    }
}
