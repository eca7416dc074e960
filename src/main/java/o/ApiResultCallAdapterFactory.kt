package o

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.Single

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets a service return Single<ApiResult<T>> or Observable<ApiResult<T>>: the call runs as the
 * next adapter's Single/Observable<Response<T>>, each response becomes ApiResult(response) and a
 * failure (no connection, unreadable body) becomes ApiResult(error), so the stream itself never errors.
 * A suspend function returning ApiResult<T> (Retrofit asks for Call<ApiResult<T>>) gets the same
 * wrapping on the call itself.
 */
class ApiResultCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val raw = getRawType(returnType)
        if (raw == Call::class.java && returnType is ParameterizedType) {
            val result = getParameterUpperBound(0, returnType)
            if (getRawType(result) != ApiResult::class.java || result !is ParameterizedType) return null
            return SuspendAdapter(getParameterUpperBound(0, result))
        }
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

    private class SuspendAdapter(private val body: Type) : CallAdapter<Any, Call<ApiResult<Any>>> {
        override fun responseType(): Type = body

        override fun adapt(call: Call<Any>): Call<ApiResult<Any>> = ResultCall(call)
    }

    private class ResultCall<T>(private val call: Call<T>) : Call<ApiResult<T>> {
        override fun enqueue(callback: Callback<ApiResult<T>>) = call.enqueue(object : Callback<T> {
            override fun onResponse(c: Call<T>, response: Response<T>) =
                callback.onResponse(this@ResultCall, Response.success(ApiResult(response)))

            override fun onFailure(c: Call<T>, t: Throwable) =
                callback.onResponse(this@ResultCall, Response.success(ApiResult(t)))
        })

        override fun execute(): Response<ApiResult<T>> = Response.success(ApiResult(call.execute()))

        override fun clone(): Call<ApiResult<T>> = ResultCall(call.clone())

        override fun isExecuted(): Boolean = call.isExecuted

        override fun cancel() = call.cancel()

        override fun isCanceled(): Boolean = call.isCanceled

        override fun request(): Request = call.request()

        override fun timeout(): Timeout = call.timeout()
    }
}
