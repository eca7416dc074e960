/*
 * A self-hiding Android overlay view that shows one rating plaque. It inflates a data-bound layout
 * into itself and styles it from the rating amount in setUltraRate. It then binds the sender
 * avatar, the name text and the profile click. The expected order is setUltraRate, then show,
 * which makes it visible and starts an RxJava timer that later calls hide to remove the view from
 * its parent. The binding and timerDisposable fields are shared by these steps, and both hide and
 * detachment dispose the pending timer.
 */
package com.belsarel.ultrarate.widget.plaque

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.belsarel.ultrarate.R
import com.belsarel.ultrarate.model.UltraRate
import com.belsarel.ultrarate.model.toUltraRatePlaque
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import common.PlaqueStyle
import common.SmallPlaqueBinding
import common.formatDiamondRating
import o.loadAvatar
import common.setClickAction
import common.toPlaqueStyle
import java.util.concurrent.TimeUnit

class SmallPlaque : FrameLayout
{
	// Set by inflateLayout, which every constructor calls, so it is filled before setUltraRate can
	// run; all access still goes through safe calls.
	private var binding: SmallPlaqueBinding? = null
	// Holds the hide timer started by the latest show call; hide and onDetachedFromWindow dispose
	// it.
	private var timerDisposable: Disposable? = null

	constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
	{
		inflateLayout()
	}

	constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
	{
		inflateLayout()
	}

	constructor(context: Context) : super(context)
	{
		inflateLayout()
	}

	fun inflateLayout()
	{
		// Passing this with attachToParent false lets the root get layout params generated by this
		// FrameLayout without being attached; addView below attaches it explicitly.
		binding = DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.ultrarate_small_plaque,
			this,
			false
		)

		addView(binding?.root)
	}

	fun setUltraRate(
		ultrarate: UltraRate,
		onProfileClickAction: (Long) -> Unit = {}
	)
	{
		// A null ratingAmount gives null here and lands in the else branch, which leaves the
		// styling from the layout or from an earlier call as it was.
		when (ultrarate.ratingAmount?.toPlaqueStyle())
		{
			// Only this branch changes text size, row orientation, shadow height, avatar size and
			// the rating margin. The other branches never reset these values, so they persist if
			// the same view is later given another style.
			PlaqueStyle.BASIC ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundColor(Color.TRANSPARENT)
					plaqueLayout?.setBackgroundResource(R.drawable.white_plaque_basic)
					ratingText?.setTextColor(Color.BLACK)
					// getDimension already returns pixels, so the unit is PX to avoid scaling the
					// size a second time.
					ratingText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_17))
					nameText?.setTextColor(Color.BLACK)
					ratingRow?.orientation = LinearLayout.HORIZONTAL
					shadowLayout?.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.dimen_ultrarate_small_plaque_shadow_height_small)
					avatar?.layoutParams?.width = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
					avatar?.layoutParams?.height = context.resources.getDimensionPixelSize(R.dimen.dimen_24)
				}
				(binding?.ratingText?.layoutParams as LinearLayout.LayoutParams).bottomMargin = 0
			}

			PlaqueStyle.WHITE ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundColor(Color.TRANSPARENT)
					plaqueLayout?.setBackgroundResource(R.drawable.white_plaque)
					ratingText?.setTextColor(Color.BLACK)
					nameText?.setTextColor(Color.BLACK)
				}
			}

			PlaqueStyle.BLUE ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundColor(Color.TRANSPARENT)
					plaqueLayout?.setBackgroundResource(R.drawable.blue_plaque)
					ratingText?.setTextColor(Color.WHITE)
					nameText?.setTextColor(Color.WHITE)
				}
			}

			PlaqueStyle.SILVER ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundColor(Color.TRANSPARENT)
					plaqueLayout?.setBackgroundResource(R.drawable.silver_plaque)
					ratingText?.setTextColor(Color.BLACK)
					nameText?.setTextColor(Color.BLACK)
				}
			}

			PlaqueStyle.GOLD ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundColor(Color.TRANSPARENT)
					plaqueLayout?.setBackgroundResource(R.drawable.gold_plaque)
					ratingText?.setTextColor(Color.BLACK)
					nameText?.setTextColor(Color.BLACK)
				}
			}

			PlaqueStyle.BLUE_WITH_SILVER_LINING ->
			{
				binding?.apply()
				{
					// The lined styles draw a shadow drawable behind the plaque, where the plain
					// styles make shadowLayout transparent.
					shadowLayout?.setBackgroundResource(R.drawable.blue_silver_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.blue_silver_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.silver))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.silver))
				}
			}

			PlaqueStyle.BLUE_WITH_GOLD_LINING ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundResource(R.drawable.blue_gold_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.blue_gold_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
				}
			}

			PlaqueStyle.SILVER_WITH_WHITE_LINING ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundResource(R.drawable.silver_silver_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.silver_silver_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.plaque_blue))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.plaque_blue))
				}
			}

			PlaqueStyle.GOLD_WITH_GOLD_LINING ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundResource(R.drawable.gold_gold_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.gold_gold_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.plaque_blue))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.plaque_blue))
				}
			}

			PlaqueStyle.RED_WITH_GOLD_LINING ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundResource(R.drawable.red_gold_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.red_gold_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
				}
			}

			PlaqueStyle.BLACK_WITH_GOLD_LINING ->
			{
				binding?.apply()
				{
					shadowLayout?.setBackgroundResource(R.drawable.black_gold_plaque_shadow)
					plaqueLayout?.setBackgroundResource(R.drawable.black_gold_plaque)
					ratingText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
					nameText?.setTextColor(ContextCompat.getColor(context, R.color.gold))
				}
			}

			else ->
			{
			}
		}

		// The converted plaque feeds the avatar image, the data-binding variable and the name text
		// below.
		val plaque = ultrarate.toUltraRatePlaque()

		// A null anonymity flag is treated as not anonymous.
		binding?.avatar?.loadAvatar(plaque.sender?.image, plaque.sender?.isAnonymous ?: false)
		binding?.setPlaque(plaque)
		binding?.nameText?.text = formatDiamondRating(plaque.diamondRating, "")
		// A null userId reaches the callback as 0L, so callers must treat 0 as no user.
		binding?.avatar?.setClickAction { onProfileClickAction(ultrarate.userId ?: 0L) }
	}

	// Each call starts a new timer; with the default, the view removes itself 3000 ms later.
	fun show(delayMillis: Long = 3000)
	{
		visibility = View.VISIBLE
		scheduleHide(delayMillis)
	}

	fun hide()
	{
		// Disposing first stops a still-pending timer from calling hide again after the view is
		// gone; with no parent the removal is skipped.
		timerDisposable?.dispose()

		(parent as ViewGroup?)?.removeView(this)
	}

	// Removes the plaque from its parent once the delay has passed.
	private fun scheduleHide(delayMillis: Long)
	{
		// Observable.timer emits on a background scheduler, so the result is moved to the main
		// thread because removeView must run on the UI thread.
		timerDisposable = Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe { hide() }
	}

	override fun onDetachedFromWindow()
	{
		super.onDetachedFromWindow()
		// Stops the timer from firing for a view that has left the window; when hide itself
		// triggers detachment, this second dispose does nothing further.
		timerDisposable?.dispose()
	}
}
