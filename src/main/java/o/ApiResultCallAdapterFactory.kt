package o

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service return Single<ApiResult<T>> or Observable<ApiResult<T>>: the call runs as the
 * next adapter's Single/Observable<Response<T>>, each response becomes ApiResult(response) and a
 * failure (no connection, unreadable body) becomes ApiResult(error), so the stream itself never errors.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        if ((raw != Single::class.java && raw != Observable::class.java) || returnType !is ParameterizedType) return null
        val result = getParameterUpperBound(0, returnType)
        if (getRawType(result) != ApiResult::class.java || result !is ParameterizedType) return null
        val body = getParameterUpperBound(0, result)
        val responseType = TypeToken.getParameterized(Response::class.java, body).type
        val next = retrofit.nextCallAdapter(this, TypeToken.getParameterized(raw, responseType).type, annotations)
        @Suppress("UNCHECKED_CAST")
        return Adapter(next as CallAdapter<Any, Any>, body, raw == Single::class.java)
    }

    private class Adapter(
        private val next: CallAdapter<Any, Any>,
        private val body: Type,
        private val single: Boolean
    ) : CallAdapter<Any, Any> {
        override fun responseType(): Type = body

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<Any>): Any = if (single) {
            (next.adapt(call) as Single<Response<Any>>).map { ApiResult(it) }.onErrorReturn { ApiResult(it) }
        } else {
            (next.adapt(call) as Observable<Response<Any>>).map { ApiResult(it) }.onErrorReturn { ApiResult(it) }
        }
    }
}
