/*
 * Lets the fragment manager create the four digital-goods fragments through their no-argument
 * constructors when it asks for them by class name. Any other class name goes to the default
 * FragmentFactory instantiation.
 */
package com.belsarel.mall.ui.digitalgoods.factory

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.belsarel.mall.ui.digitalgoods.DigitalCheckOutFragment
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsConfirmationScreenFragment
import com.belsarel.mall.ui.digitalgoods.LoadReceiptFragment
import com.belsarel.mall.ui.digitalgoods.TopUpLoadFragment

class DigitalGoodsFragmentFactory : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when (className) {

            TopUpLoadFragment::class.java.name -> TopUpLoadFragment()
            DigitalCheckOutFragment::class.java.name -> DigitalCheckOutFragment()
            LoadReceiptFragment::class.java.name -> LoadReceiptFragment()
            DigitalGoodsConfirmationScreenFragment::class.java.name -> DigitalGoodsConfirmationScreenFragment()
            else -> super.instantiate(classLoader, className)
        }
}
