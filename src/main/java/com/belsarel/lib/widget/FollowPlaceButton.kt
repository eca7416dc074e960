/*
 * Shows a place's follow status as a tappable text button and sends follow or unfollow requests
 * through ExploreRepository. setPlaceData stores a PlaceDataModel, and its isFollowing flag picks
 * a look. "Follow" sends its clicks to follow(). "Following" opens a confirmation dialog that
 * leads to unfollow(). Requests run on the io scheduler and report on the main thread, where a
 * true status flips isFollowing on the shared model and re-renders through setPlaceData.
 */
package com.belsarel.lib.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding3.view.clicks
import com.belsarel.R
import com.belsarel.core_lib.service.storage.model.PlaceDataModel
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.explore.ExplorePlaceData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import common.AppLogger
import o.ConfirmationDialog
import common.IdGenerator
import common.click
import common.end
import o.setBackgroundDrawableRes
import o.setTextAppearanceCompat
import o.setTextColorRes

class FollowPlaceButton : AppCompatTextView {
    private var transactId = 0L
    private var exploreRepository = ExploreRepository.newInstance()
    private var placeData: PlaceDataModel? = null
    /**
     * Must be set before a "Following" button is tapped, because setToFollowing passes it on with
     * a non-null assertion.
     */
    var fragmentManager: FragmentManager? = null
    private var followingState = false
    private var loading = false

    private val followText = "Follow"
    private val followingText = "Following"
    private val followingLoadingText = "Following..."

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        transactId = IdGenerator.nextId()
        gravity = Gravity.CENTER
        setPadding(dpToPx(10f), dpToPx(8f), dpToPx(10f), dpToPx(8f))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextAppearanceCompat(R.style.TextAppearance_FontBold)
        visibility = View.VISIBLE

        setToFollow()
        requestLayout()
    }

    /**
     * Truncates the converted value; for example, 10dp at density 2.625 gives 26.25, which becomes
     * 26.
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
            .toInt()
    }

    /**
     * A null model hides the view, and setToFollow leaves it hidden. A following model goes
     * through setToFollowing, which makes the view visible again.
     */
    fun setPlaceData(data: PlaceDataModel?) {
        if (data == null) {
            visibility = View.GONE
        }
        placeData = data
        updateFollowState()
    }

    private fun updateFollowState() {
        // Only an explicit true counts as following, so a null model or a null flag shows
        // "Follow".
        if (placeData?.isFollowing == true) setToFollowing()
        else {
            setToFollow()
        }
    }

    fun setToFollow() {
        followingState = false
        text = if (loading) followingLoadingText else followText
        setBackgroundDrawableRes(R.drawable.bg_follow_user)
        setTextColorRes(R.color.follow_color)
        this.end()
        // Only the first click in each 5-second window reaches follow().
        this.clicks()
            .throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                follow()
            }
    }

    private fun follow() {
        loading = false
        updateFollowState()

        // A missing model sends place id 0. debounce holds a response until 3 seconds pass with no
        // newer one. Callbacks arrive on the main thread, where the view may be touched.
        exploreRepository.followPlace(ExplorePlaceData(placeData?.id ?: 0L))
            .debounce(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    setPlaceData(placeData)
                },
                onComplete = {
                },
                onNext = {
                    if (it.status == true) {
                        loading = false
                        // Changes the caller's model in place, so anyone else holding it sees the
                        // new flag.
                        placeData?.isFollowing = true
                        setPlaceData(placeData)
                    }
                }
            )
    }

    fun setToFollowing() {
        followingState = true
        text = followingText
        setBackgroundDrawableRes(R.drawable.bg_following_user)
        setTextColorRes(R.color.white)
        visibility = View.VISIBLE
        // Only the dialog's positive action calls unfollow().
        this.click {
            val dialogModel = ConfirmationDialog.newInstance()
            dialogModel.setTitle("Are you sure you want to unfollow ${placeData?.name}?")
            dialogModel.setMessage("You are about to unfollow tag.")
            dialogModel.setPositiveText("Unfollow")
            dialogModel.setNegativeText("Cancel")
            dialogModel.setOnConfirm {
                unfollow()
            }
            dialogModel.show(fragmentManager!!)
        }
    }

    private fun unfollow() {
        loading = false
        updateFollowState()

        // Works like follow(), but a true status clears isFollowing.
        exploreRepository.unFollowPlace(ExplorePlaceData(placeId = placeData?.id ?: 0L))
            .debounce(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    setPlaceData(placeData)
                },
                onComplete = {
                },
                onNext = {
                    AppLogger.log("general", "unfollowPlace:: $it")
                    if (it.status == true) {
                        loading = false
                        placeData?.isFollowing = false
                        setPlaceData(placeData)
                    }
                }
            )
    }
}
