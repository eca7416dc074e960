/*
 * Uploads a post request read from the work input as either a video or an image post, and turns
 * the result into events on UploadEventBus and into the work result. The request arrives as JSON
 * under "body". doWork posts a fetching progress event, then subscribes to the repository upload
 * on the io scheduler and receives the outcome on the main thread. The worker's own thread blocks
 * on a one-count latch until the Single terminates. The success flag is set inside the subscriber
 * and read after the latch opens, so the WorkManager result matches the event that was posted.
 */
package com.belsarel.android.createpost.workmanager

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.belsarel.R
import com.belsarel.android.social.upload.repository.network.request.AddPostReq
import com.belsarel.core_lib.service.repository.post.PostFeed
import com.belsarel.core_lib.service.repository.post.PostResponseParser
import com.belsarel.service.repository.CreatePostUploadRepository
import com.belsarel.service.repository.post.UploadResponse
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import common.Resource
import common.UploadEvent.ErrorEvent
import common.UploadEvent.PostLoadedEvent
import common.UploadEvent.ProgressEvent
import common.UploadEventBus

class MediaUrlFetchingWorker(private val appContext: Context, workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {
    /**
     * Created on the first doWork call and then reused by this worker instance.
     */
    private val repository: CreatePostUploadRepository by lazy { CreatePostUploadRepository.newInstance() }

    override fun doWork(): Result {
        // Holds the upload subscription. doWork never disposes it; it waits for the upload to
        // finish instead.
        val mDisposable = CompositeDisposable()
        // Opened by doFinally on either terminal signal, so doWork returns only once the upload
        // has a definite outcome.
        val latch = CountDownLatch(1)
        // Stays false on error and on a non-successful response, which both end as
        // Result.failure().
        var succeeded = false
        // Falls back to 0 when no id was supplied, and every event this worker posts carries that
        // value.
        val requestId = inputData.getLong("requestId", 0L)
        UploadEventBus.instance.post(ProgressEvent(requestId, appContext.getString(R.string.label_fetching)))
        val gson = Gson()
        val body = gson.fromJson(inputData.getString("body"), AddPostReq::class.java)
        // A missing flag defaults to true, so input without "isVideo" takes the video upload path.
        if (inputData.getBoolean("isVideo", true)) {
            // doFinally sits downstream of observeOn, so the latch opens on the main thread only
            // after onSuccess or onError has run and succeeded is already set.
            val holdingObservable: Single<Resource<UploadResponse>> =
                repository.uploadPostVideo(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { latch.countDown() }
                    .subscribeOn(Schedulers.io())
            mDisposable.add(holdingObservable.subscribeBy(
                onError = {
                    UploadEventBus.instance.post(
                        ErrorEvent(
                            requestId,
                            it.localizedMessage
                                ?: appContext.getString(R.string.something_went_wrong_error_message)
                        )
                    )
                },
                onSuccess = {
                    if (it.isSuccessful) {
                        val parser = PostResponseParser()
                        // A missing body or missing data falls back to an empty PostFeed, so the
                        // parser always gets a non-null feed.
                        val postResponse = it.body()?.data ?: PostFeed()
                        val post = parser.parseFeed(postResponse)
                        UploadEventBus.instance.post(PostLoadedEvent(requestId, post))
                        succeeded = true
                    } else {
                        // A response that is not successful still reaches onSuccess, and it is
                        // reported with the generic message because no throwable carries a text.
                        UploadEventBus.instance.post(
                            ErrorEvent(
                                requestId,
                                appContext.getString(R.string.something_went_wrong_error_message)
                            )
                        )
                    }
                }
            ))
        } else {
            // Same chain as the video branch, except for the repository call used for images.
            val holdingObservable: Single<Resource<UploadResponse>> =
                repository.uploadPostImage(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { latch.countDown() }
                    .subscribeOn(Schedulers.io())
            mDisposable.add(holdingObservable.subscribeBy(
                onError = {
                    UploadEventBus.instance.post(
                        ErrorEvent(
                            requestId,
                            it.localizedMessage
                                ?: appContext.getString(R.string.something_went_wrong_error_message)
                        )
                    )
                },
                onSuccess = {
                    if (it.isSuccessful) {
                        val parser = PostResponseParser()
                        val postResponse = it.body()?.data ?: PostFeed()
                        val post = parser.parseFeed(postResponse)
                        UploadEventBus.instance.post(PostLoadedEvent(requestId, post))
                        succeeded = true
                    } else {
                        UploadEventBus.instance.post(
                            ErrorEvent(
                                requestId,
                                appContext.getString(R.string.something_went_wrong_error_message)
                            )
                        )
                    }
                }
            ))
        }
        // Waits for the upload to finish, then reports its outcome both through the events and
        // through the work result.
        latch.await()
        // Read only after await returns, which is after the subscriber callback has finished
        // writing the flag.
        return if (succeeded) Result.success() else Result.failure()
    }

    companion object
}
