/*
 * Exposes place text search and nearby search by passing the query map unchanged to the remote
 * data source, and keeps one process-wide repository created on first request.
 */
package com.belsarel.service.repository

import com.belsarel.service.repository.place.AllPlacesResponse
import com.belsarel.service.repository.place.SearchPlaceRemoteDataSource
import io.reactivex.Single
import common.Resource

class SearchPlaceRepository(val remote: SearchPlaceRemoteDataSource) {

    fun getGooglePlaceSearch(map: Map<String, Any>): Single<Resource<AllPlacesResponse>> {
        return remote.getGooglePlaceSearch(map)
    }

    fun getGooglePlaceNearby(map: Map<String, Any>): Single<Resource<AllPlacesResponse>> {
        return remote.getGooglePlaceNearby(map)
    }

    companion object {
        /**
         * Volatile makes a write by one thread visible to other threads reading outside the lock.
         */
        @Volatile
        private var instance: SearchPlaceRepository? = null

        // Lazily creates the shared instance using double-checked locking.
        fun newInstance(): SearchPlaceRepository {
            if (instance == null) {
                synchronized(this) {
                    // Checked again inside the lock so two threads that both pass the outer check
                    // still build one instance.
                    if (instance == null) {
                        instance = SearchPlaceRepository(SearchPlaceRemoteDataSource())
                    }
                }
            }
            return instance!!
        }
    }
}
