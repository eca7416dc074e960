/*
 * A lazily created single instance stores the context, video cache and listener given to
 * initialize. It builds the explore dependency component from that context and keeps a replaceable
 * list of user ids.
 */
package app

import android.app.Application
import android.content.Context

import com.google.android.exoplayer2.upstream.cache.SimpleCache

class ExploreManager private constructor() {
    companion object {
        private var instance: ExploreManager? = null

        fun getInstance(): ExploreManager {
            instance = instance ?: ExploreManager()
            return instance!!
        }
    }

    private var context: Context? = null
    var cache: SimpleCache? = null
        private set
    var exploreListener: ExploreListener? = null
        private set
    /**
     * Reading this before initialize has run with a context throws, because updateComponent leaves
     * it unset while context is null.
     */
    lateinit var exploreComponent: ExploreComponent
        private set
    private val userIdList: MutableList<String> = ArrayList()

    fun initialize(
        applicationContext: Context,
        cache: SimpleCache?,
        exploreListener: ExploreListener
    ) {
        this.context = applicationContext
        this.cache = cache
        this.exploreListener = exploreListener
        updateComponent()
    }

    fun setUserIds(userIds: List<String>) {
        userIdList.clear()
        userIdList.addAll(userIds)
    }

    fun updateComponent() {
        // The stored context must be an Application instance, otherwise the cast throws.
        context?.let { context ->
            exploreComponent = ExploreComponentImpl.builder()
                .application(context as Application)
                .build()
        }
    }

    fun getUserIds(): List<String> {
        // Returns the backing list itself, so later setUserIds calls show through it.
        return userIdList
    }
}
