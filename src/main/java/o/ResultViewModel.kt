/*
 * Declares a base ViewModel whose LiveData builders can emit the shared in-progress result before
 * loading.
 */
package o

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel

import sg.galreno.lib.core.model.ResultWrapper

abstract class ResultViewModel : ViewModel() {

    suspend fun <D, T : ResultWrapper<D>> LiveDataScope<ResultWrapper<D>>.emitInProgress() {
        emit(ResultWrapper.InProgress)
    }

}
