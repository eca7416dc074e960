/*
 * Gives access to stored posts and hashtag categories through DAOs taken from DatabaseHolder's
 * database. Reads return Rx streams that the caller subscribes to. Single posts are written
 * directly and lists are written in a fire-and-forget Completable, and one shared instance comes
 * from getInstance.
 */
package com.belsarel.service.repository.post

import android.util.Log
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.model.Post
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import util.DatabaseHolder
import common.applySchedulers

class PostLocalDataSource {

    val TAG = "PostLocalDataSource"

    /**
     * The DAOs are fetched once, when the object is built, so the database must be ready before
     * the first getInstance call.
     */
    private var userDao = DatabaseHolder.getDatabase().userDao()

    private var postDao = DatabaseHolder.getDatabase().postDao()

    private var hashTagDao = DatabaseHolder.getDatabase().hashTagDao()


    /**
     * Save new post in DB
     */
    fun savePostInDb(post: Post) {
        // Runs on the caller's thread and blocks until the insert returns.
        postDao.insert(post)
    }

    /**
     * Get Post from DB
     */
    fun getPostFromDB(post_id : Int):Flowable<Post>
    {
        return postDao.getById(post_id)
    }

    /**
     * Save posts in DB
     */
    fun savePostInDB(posts: List<Post>) {
        // Subscribes itself and drops the result. doOnError logs the failure, and the empty error
        // handler keeps RxJava from throwing OnErrorNotImplementedException.
        Completable
            .fromAction { postDao.insertAll(posts) }
            .doOnError { Log.d("ERROR", it.message.toString()) }
            .applySchedulers().subscribe({ }, { })
    }

    /**
     * Get All Posts from DB
     */
    fun getPostsFromDB(): Single<List<Post>> {
        return postDao.getAll()
    }

    /**
     * Get All HashTag from DB
     */
    fun getHashTagsFromDB(): Single<List<Category>> {
        return hashTagDao.getAll()
    }

    companion object {
        @Volatile
        private var instance: PostLocalDataSource? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside synchronized stops two threads from each constructing one.
         */
        fun getInstance(): PostLocalDataSource =
            instance ?: synchronized(this) {
                instance ?: PostLocalDataSource().also { instance = it }
            }
    }
}
