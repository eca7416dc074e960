/*
 * A text-view button that shows and toggles whether a category is followed. setCategory picks one
 * of two visual states from the category's isFollowing flag. Tapping in the Follow state sends a
 * follow request through ExploreRepository. Tapping in the Following state first asks for
 * confirmation in a dialog and then sends an unfollow request. Requests subscribe on the io
 * scheduler and deliver on the main thread; a successful response flips the category's flag and
 * setCategory redraws the button.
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
import com.belsarel.core_lib.model.Category
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.ExploreRepository
import com.belsarel.service.repository.explore.ExploreTagsData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import common.click
import common.end
import util.AppLogger
import o.ConfirmationDialog
import o.setBackgroundDrawableRes
import o.setTextAppearanceCompat
import o.setTextColorRes

/**
 * Each of the three constructors ends in setUp, so every inflation path gets the same styling and
 * starts in the Follow state.
 */
class FollowsCategoryButton : AppCompatTextView {

    private var category: Category? = null
    private var isFollowing = false
    private var startTime = 0L
    private val followText = "Follow"
    private val followingText = "Following"
    private val followingLoadingText = "Following..."
    private var isLoading = false
    private val exploreRepository: ExploreRepository = ExploreRepository.newInstance()

    /**
     * Must be assigned before a tap in the Following state, because the confirmation dialog is
     * shown with it through a non-null assertion.
     */
    var fragmentManager: FragmentManager? = null

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setUp()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUp()
    }

    private fun setUp() {
        startTime = System.currentTimeMillis()

        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        setPadding(dp(10f), dp(8f), dp(10f), dp(8f))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setTextAppearanceCompat(R.style.TextAppearance_FontBold)

        visibility = View.VISIBLE
        setToFollow()

        requestLayout()
    }

    /**
     * Converts dp to pixels with the display density and truncates; for example, 10 dp at density
     * 2.0 gives 20 px.
     */
    private fun dp(value: Float): Int {
        return TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)
            .toInt()
    }


    fun setCategory(model: Category?) {
        // A null model hides the view, and updateFollowState then falls to setToFollow, which
        // leaves it hidden.
        if (model == null) visibility = View.GONE
        category = model
        updateFollowState()
    }

    private fun updateFollowState() {
        // Only an explicit true counts as following; a null category or a null flag both select
        // the Follow state.
        if (category?.isFollowing == true) setToFollowing()
        else setToFollow()
    }

    fun setToFollow() {
        isFollowing = false
        text = if (isLoading)
            followingLoadingText
        else
            followText

        setBackgroundDrawableRes(R.drawable.bg_follow_user)
        setTextColorRes(R.color.follow_color)
        end()

        // Ignore repeated taps within five seconds
        clicks().throttleFirst(5, TimeUnit.SECONDS).subscribe {
            follow()
        }

    }

    private fun follow() {
        isLoading = false
        updateFollowState()

        // With no category, the request carries an empty name.
        val data = ExploreTagsData(category?.name ?: "")

        // debounce holds each response for three seconds and drops it if a newer one arrives
        // within that window.
        exploreRepository.followTags(data)
            .debounce(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {

                    this.setCategory(category)

                },
                onComplete = {

                },
                onNext = { message: GeneralResponse ->
                    if (message.status == true) {
                        isLoading = false
                        // The flag is changed on the shared category object itself, so setCategory
                        // redraws from it and switches to the Following state.
                        category?.isFollowing = true
                        this.setCategory(category)
                    }
                }
            )


    }

    fun setToFollowing() {
        isFollowing = true
        text = followingText
        setBackgroundDrawableRes(R.drawable.bg_following_user)
        setTextColorRes(R.color.white)
        // Sets the view visible again, even if an earlier setCategory(null) had hidden it.
        visibility = View.VISIBLE
        click {
            val dialog = ConfirmationDialog.newInstance()
            dialog.setTitle("Are you sure you want to unfollow ${category?.name}?")
            dialog.setMessage("You are about to unfollow tag.")
            dialog.setPositiveText("Unfollow")
            dialog.setNegativeText("Cancel")
            // Unfollow runs only when the user confirms; Cancel leaves the state unchanged.
            dialog.setOnConfirm {
                unfollow()
            }
            dialog.show(fragmentManager!!)
        }
    }

    private fun unfollow() {
        isLoading = false
        // Redraws from the current flag before the request is sent.
        updateFollowState()

        val data = ExploreTagsData(category?.name ?: "")
        exploreRepository.unFollowTags(data)
            .debounce(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {
                    this.setCategory(category)
                },
                onComplete = {

                },
                onNext = { message: GeneralResponse ->
                    AppLogger.log("general", "unfollowTag:: $message")

                    if (message.status == true) {
                        isLoading = false
                        // A status other than true leaves the flag as it was, so the button stays
                        // in the Following state.
                        category?.isFollowing = false
                        this.setCategory(category)
                    }

                }
            )
    }
}
