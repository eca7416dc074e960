/*
 * Forwards each moment operation (uploads, views, ratings, viewer and rater lists, deletion)
 * directly to a MomentRemoteDataSource and returns its Single of wrapped response, with no caching
 * or transformation. A single shared instance is built lazily in the companion object using
 * double-checked locking.
 */
package com.belsarel.service.repository

import com.belsarel.android.social.upload.repository.network.request.AddMomentReq
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.moments.DeleteMoment
import com.belsarel.service.repository.moments.HomeMomentResponse
import com.belsarel.service.repository.moments.MomentRatersResponse
import com.belsarel.service.repository.moments.MomentRemoteDataSource
import com.belsarel.service.repository.moments.MomentViewersResponse
import com.belsarel.service.repository.moments.RateMomentData
import com.belsarel.service.repository.moments.SaveMomentViewData

import io.reactivex.Single

import java.util.HashMap
import o.ApiResult as Response
import okhttp3.MultipartBody


/**
 * The public constructor lets callers pass another data source and bypass the shared instance.
 */
class MomentRepository(val remote: MomentRemoteDataSource) {

    companion object {
        @Volatile
        private var instance: MomentRepository? = null
        fun  newInstance(): MomentRepository {
            // Despite its name, newInstance returns the shared instance once it exists. The second
            // null check inside synchronized stops two threads that both saw null from each
            // creating one.
            return instance ?: synchronized(this) {
                instance ?: MomentRepository(MomentRemoteDataSource()).also { instance = it }
            }
        }
    }

    fun uploadMoment(part:List<MultipartBody.Part>) : Single<Response<HomeMomentResponse>>{
        return remote.uploadMoment(part)
    }

    fun uploadMomentImage(body:AddMomentReq) :Single<Response<HomeMomentResponse>>{
        return remote.uploadMomentImage(body)
    }

    fun uploadMomentVideo(body: AddMomentReq) :Single<Response<HomeMomentResponse>>{
        return remote.uploadMomentVideo(body)
    }

    fun saveMomentView(body : SaveMomentViewData): Single<Response<GeneralResponse>>{
         return remote.saveMomentView(body)
    }

    fun rateMoment(body : RateMomentData): Single<Response<GeneralResponse>>{
         return remote.rateMoment(body)
    }

    fun getMomentViewers(map : HashMap<String,Any>): Single<Response<MomentViewersResponse>>{
         return remote.getMomentViewers(map)
    }

    fun getMomentRaters(map : HashMap<String,Any>): Single<Response<MomentRatersResponse>>{
         return remote.getMomentRaters(map)
    }

    fun deleteMoment(body : DeleteMoment) :Single<Response<GeneralResponse>>{
        return remote.deleteMoment(body)
    }

}
