/*
 * Turns a reflected service method into an invocable object. parse inspects the method, picks the
 * type to ask a call adapter for, checks the adapter's response type, obtains a body converter and
 * returns one of three subclasses. For a suspend function the adapter type is Call of the
 * continuation's value type, unwrapped from Response when the continuation expects one. Each
 * invoke builds a new OkHttpCall from the arguments and hands it to the subclass's adapt. That
 * either returns the adapter's result or awaits it on the trailing Continuation argument.
 */
package o

import java.lang.annotation.Annotation
import java.lang.reflect.ParameterizedType

internal abstract class CallMethod<ResponseT, ReturnT> constructor(
    private val requestFactory: RequestFactory,
    private val options: RawCall.Factory,
    private val responseConverter: Converter<ResponseBody, ResponseT>
) : ServiceMethod<ReturnT>() {
    
    /**
     * A new OkHttpCall is built on each invocation, so separate invocations share no request
     * state; the same args feed both the request and adapt.
     */
    final override fun invoke(args: Array<out Any>): ReturnT {
        val response = OkHttpCall(requestFactory, args, options, responseConverter)
        return adapt(response, args)
    }

    protected abstract fun adapt(call: Call<ResponseT>, args: Array<out Any>): ReturnT

    /**
     * Used for non-suspend methods: the adapter's return value is returned as is and args are not
     * read.
     */
    private class CallAdapted<ResponseT, ReturnT> constructor(
        requestFactory: RequestFactory,
        options: RawCall.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, ReturnT>
    ) : CallMethod<ResponseT, ReturnT>(requestFactory, options, responseConverter) {

        override fun adapt(call: Call<ResponseT>, args: Array<out Any>): ReturnT {
            return callAdapter.adapt(call)
        }
    }

    /**
     * Used for suspend functions whose continuation expects a Response, so the call is awaited
     * with awaitResponse instead of await.
     */
    private class SuspendResponse<ResponseT> constructor(
        requestFactory: RequestFactory,
        options: RawCall.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>
    ) : CallMethod<ResponseT, Any>(requestFactory, options, responseConverter) {

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<ResponseT>, args: Array<out Any>): Any {
            val adapted = callAdapter.adapt(call)
            // A compiled Kotlin suspend function receives its Continuation as the extra last
            // argument, so this cast relies on parse choosing this class only for suspend methods.
            val continuation = args[args.size - 1] as Continuation<Any?>
            return try {
                KotlinExtensions.awaitResponse(adapted, continuation)
            } catch (e: Exception) {
                // An exception thrown while starting the await is passed to suspendAndThrow with
                // the same continuation, and its return value becomes the result instead of the
                // exception propagating from here.
                KotlinExtensions.suspendAndThrow(e, continuation)
            }
        }
    }

    private class Suspend<ResponseT> constructor(
        requestFactory: RequestFactory,
        options: RawCall.Factory,
        responseConverter: Converter<ResponseBody, ResponseT>,
        private val callAdapter: CallAdapter<ResponseT, Call<ResponseT>>,
        private val isNullable: Boolean
    ) : CallMethod<ResponseT, Any>(requestFactory, options, responseConverter) {

        @Suppress("UNCHECKED_CAST")
        override fun adapt(call: Call<ResponseT>, args: Array<out Any>): Any {
            val adapted = callAdapter.adapt(call)
            val continuation = args[args.size - 1] as Continuation<Any?>
            return try {
                // isNullable, supplied by parse, selects awaitNullable instead of await.
                if (isNullable) {
                    KotlinExtensions.awaitNullable(adapted, continuation)
                } else {
                    KotlinExtensions.await(adapted, continuation)
                }
            } catch (e: Exception) {
                KotlinExtensions.suspendAndThrow(e, continuation)
            }
        }
    }

    companion object {
        internal fun <ResponseT, ReturnT> parse(
            retrofit: Retrofit,
            method: java.lang.reflect.Method,
            requestFactory: RequestFactory
        ): CallMethod<ResponseT, ReturnT> {
            val isKotlinSuspendFunction = requestFactory.isKotlinSuspendFunction
            var continuationWantsResponse = false
            var continuationBodyNullable = false

            @Suppress("UNCHECKED_CAST")
            var annotations = method.annotations as Array<Annotation>
            val adapterType: java.lang.reflect.Type
            if (isKotlinSuspendFunction) {
                val parameterTypes = method.genericParameterTypes

                // For suspend fun f(): User the last generic parameter is Continuation<? super
                // User>, so the lower bound of its first type argument yields User.
                var responseType =
                    Utils.getParameterLowerBound(
                        0,
                        parameterTypes[parameterTypes.size - 1] as ParameterizedType
                    )
                val rawContinuationType = Utils.getRawType(responseType)
                // A continuation of Response<User> is unwrapped to User and flagged so
                // SuspendResponse is chosen; a bare Response without a type argument is not
                // unwrapped and is rejected further down.
                if (rawContinuationType == Response::class.java
                    && responseType is ParameterizedType
                ) {
                    responseType = Utils.getParameterUpperBound(0, responseType)
                    continuationWantsResponse = true
                }

                // The adapter is looked up as if the method returned Call<User>, so the lookup
                // takes the same path as a method declared to return Call<User>.
                adapterType =
                    Utils.ParameterizedTypeImpl(
                        null, Call::class.java, responseType)
                annotations = SkipCallbackExecutorImpl.ensurePresent(annotations)
            } else {
                adapterType = method.genericReturnType
            }

            val callAdapter =
                createCallAdapter<ResponseT, ReturnT>(
                    retrofit,
                    method,
                    adapterType,
                    annotations
                )
            // Checks run on the adapter's response type, not the declared type: a raw HTTP
            // response class is rejected, a Response without a type argument is rejected, and HEAD
            // requests must declare Void.
            val responseType = callAdapter.responseType()
            if (responseType == RawResponse::class.java) {
                throw Utils.methodError(
                    method,
                    "'" +
                            Utils.getRawType(responseType).getName() +
                            "' is not a valid response body type. Did you mean ResponseBody?"
                )
            }
            if (responseType == Response::class.java) {
                throw Utils.methodError(
                    method,
                    "Response must include generic type (e.g., Response<String>)"
                )
            }
            if (requestFactory.httpMethod == "HEAD" && Void::class.java != responseType) {
                throw Utils.methodError(
                    method,
                    "HEAD method must use Void as response type."
                )
            }

            // The converter is requested only after validation passes, so invalid types fail with
            // the method errors above rather than a converter lookup error.
            val responseConverter =
                createResponseConverter<ResponseT>(retrofit, method, responseType)

            val callFactory = retrofit.callFactory
            // Non-suspend methods get CallAdapted; suspend methods get SuspendResponse when the
            // continuation wanted Response and Suspend otherwise, with the adapter cast to produce
            // Call<ResponseT> because its type was built as Call above.
            return if (!isKotlinSuspendFunction) {
                CallAdapted(requestFactory, callFactory, responseConverter, callAdapter)
            } else if (continuationWantsResponse) {
                @Suppress("UNCHECKED_CAST")
                (SuspendResponse(
                    requestFactory,
                    callFactory,
                    responseConverter,
                    callAdapter as CallAdapter<ResponseT, Call<ResponseT>>
                ) as CallMethod<ResponseT, ReturnT>)
            } else {
                @Suppress("UNCHECKED_CAST")
                (Suspend(
                    requestFactory,
                    callFactory,
                    responseConverter,
                    callAdapter as CallAdapter<ResponseT, Call<ResponseT>>,
                    continuationBodyNullable
                ) as CallMethod<ResponseT, ReturnT>)
            }
        }

        private fun <ResponseT, ReturnT> createCallAdapter(
            retrofit: Retrofit,
            method: java.lang.reflect.Method,
            adapterType: java.lang.reflect.Type,
            annotations: Array<Annotation>
        ): CallAdapter<ResponseT, ReturnT> {
            // Any RuntimeException from the lookup is rewrapped as a method error naming the
            // requested adapter type.
            try {
                //noinspection unchecked
                return retrofit.callAdapter(adapterType, annotations) as CallAdapter<ResponseT, ReturnT>
            } catch (e: RuntimeException) {
                throw Utils.methodError(
                    method,
                    e,
                    "Unable to create call adapter for %s",
                    adapterType
                )
            }
        }

        private fun <ResponseT> createResponseConverter(
            retrofit: Retrofit,
            method: java.lang.reflect.Method,
            responseType: java.lang.reflect.Type
        ): Converter<ResponseBody, ResponseT> {
            // The method's own annotations are used here, not the copy that parse passed through
            // SkipCallbackExecutorImpl.ensurePresent.
            val annotations = method.annotations
            try {
                return retrofit.responseBodyConverter<ResponseT>(responseType, annotations)
            } catch (e: RuntimeException) {
                throw Utils.methodError(method, e, "Unable to create converter for %s", responseType)
            }
        }
    }
}
