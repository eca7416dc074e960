/*
 * Builds the gaming pins flow's fragments, plus the shared digital goods confirmation screen,
 * through no-argument constructors chosen by the requested class name. Any other name goes to the
 * default `FragmentFactory`.
 */
package com.belsarel.mall.ui.gaming_pins.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import com.belsarel.mall.ui.digitalgoods.DigitalGoodsConfirmationScreenFragment
import com.belsarel.mall.ui.gaming_pins.GamingPinsReceipt
import com.belsarel.mall.ui.gaming_pins.GamingPinsStaticFieldFragment
import com.belsarel.mall.ui.gaming_pins.GamingPinsSummary

class GamingPinsFragmentFactory: FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        // Matching uses fully qualified class names because `FragmentManager` passes those when it
        // recreates fragments. Unmatched names fall through to `super`, which creates the fragment
        // reflectively.
        return when (className) {

            GamingPinsStaticFieldFragment::class.java.name -> {
                GamingPinsStaticFieldFragment()
            }

            GamingPinsSummary::class.java.name -> {
                GamingPinsSummary()
            }

            GamingPinsReceipt::class.java.name -> {
                GamingPinsReceipt()
            }

            DigitalGoodsConfirmationScreenFragment::class.java.name -> {
                DigitalGoodsConfirmationScreenFragment()
            }

            else ->
                super.instantiate(classLoader, className)
        }
    }
}
