package com.belsarel.ultrarate.widget.plaque

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.app.ActivityCompat
import com.belsarel.ultrarate.R
import common.MotionLayoutDesign

/** The plain colours PlaqueView gives the lined designs (MotionLayoutDesign): one colour resource a text. */
private fun MotionLayoutDesign.setPlainColor(id: Int, @ColorRes color: Int) {
    findViewById<TextView>(id)?.setTextColor(ActivityCompat.getColor(context, color))
}

fun MotionLayoutDesign.setUsernameTextColor(@ColorRes color: Int) = setPlainColor(R.id.tv_username, color)

fun MotionLayoutDesign.setDescriptionTextColor(@ColorRes color: Int) = setPlainColor(R.id.tv_description, color)

fun MotionLayoutDesign.setDiamondRatingCountTextColor(@ColorRes color: Int) = setPlainColor(R.id.tv_ultra_rate_count, color)

fun MotionLayoutDesign.setEquivalentTextColor(@ColorRes color: Int) = setPlainColor(R.id.tv_equivalent, color)

fun MotionLayoutDesign.setGemPriceTextColor(@ColorRes color: Int) = setPlainColor(R.id.tv_gem_amount, color)
