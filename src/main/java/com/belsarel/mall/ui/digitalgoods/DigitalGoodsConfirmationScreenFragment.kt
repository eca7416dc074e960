package com.belsarel.mall.ui.digitalgoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belsarel.mall.R
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.databinding.FragmentDigitalGoodsConfirmationBinding
import com.belsarel.mall.model.DigitalLoadDataModel
import com.belsarel.mall.repository.model.GamingPinsOrderDataModel
import com.belsarel.mall.ui.billspayment.BillsPaymentActivity
import com.belsarel.mall.ui.billspayment.BillsPaymentReceipt
import com.belsarel.mall.ui.gaming_pins.GamingPinsReceipt
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.toTwoDecimal

/**
 * The page after a prepaid load, gaming pin or bill is paid: what was bought, its price, the gems left and the two messages
 * the checkout composed. "View more" opens the order's receipt; "shop again" and close leave for the screen before.
 */
class DigitalGoodsConfirmationScreenFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentDigitalGoodsConfirmationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        with(FragmentDigitalGoodsConfirmationBinding.bind(view)) {
            args.getString("EXTRA_IMAGE")?.takeIf { it != "/" }?.let { ivLogo.loadPhysicalImage(it) }
            tvProductName.text = args.getString("EXTRA_NAME")
            tvProductCode.text = args.getString("EXTRA_CODE")
            tvPrice.text = args.getDouble("EXTRA_TOTAL_GEM_AMOUNT").toTwoDecimal()
            tvGemBalance.text = ShopModuleApp.gemBalance.toTwoDecimal()
            tvFirstMessage.text = args.getString("EXTRA_FIRST_MESSAGE")
            tvSecondMessage.text = args.getString("EXTRA_SECOND_MESSAGE")
            amountFlagImageView.loadFlag()
            gemBalanceFlagImageView.loadFlag()
            tvViewMore.setOnClickListener { openReceipt(args) }
            btnShopAgain.setOnClickListener { requireActivity().finish() }
            ivClose.setOnClickListener { requireActivity().finish() }
        }
    }

    private fun openReceipt(args: Bundle) {
        val eLoad = args.getParcelable<DigitalLoadDataModel>("EXTRA_ELOAD_ITEM")
        val gamingPins = args.getParcelable<GamingPinsOrderDataModel>("EXTRA_GAMING_PINS_ITEM")
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        when {
            eLoad != null -> transaction.replace(R.id.fragment_container, LoadReceiptFragment::class.java, bundleOf(
                LoadReceiptFragment.EXTRA_ORDER_DATA to eLoad, LoadReceiptFragment.EXTRA_FROM_CHECKOUT to true,
                LoadReceiptFragment.EXTRA_PHONE to eLoad.recipientAccountNumber))
            gamingPins != null -> transaction.replace(R.id.fragment_container, GamingPinsReceipt::class.java, bundleOf(
                GamingPinsReceipt.EXTRA_ORDER_DATA to gamingPins, GamingPinsReceipt.EXTRA_FROM_CHECKOUT to true,
                GamingPinsReceipt.EXTRA_PHONE to gamingPins.recipientAccountNumber))
            else -> transaction.replace(R.id.fragment_container, BillsPaymentReceipt::class.java, bundleOf(
                BillsPaymentReceipt.ORDER_REFERENCE_NUMBER to args.getString("EXTRA_BILLS_PAYMENT_ITEM"),
                BillsPaymentReceipt.EXTRA_FIELDS to BillsPaymentActivity.billsPayment?.fields?.let { ArrayList(it) }))
        }
        transaction.commit()
    }
}
