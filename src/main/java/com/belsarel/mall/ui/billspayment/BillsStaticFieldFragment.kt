/*
 * Shows a biller's header and input fields, then checks the entered values before moving on to the
 * payment summary. Biller data comes from one of two places: the activity's shared copy when
 * reordering, or the view model's fetch keyed by the biller code from the arguments. Both paths
 * end in initViews and then setUpBillerFieldsList. The adapter built there holds the values the
 * user types, and the Next menu item reads them back to check required fields, the minimum amount
 * and the amount format. Only when every check passes is the summary fragment added with the
 * fields and the biller data.
 */
package com.belsarel.mall.ui.billspayment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.mall.R
import com.belsarel.mall.core.extensions.convertedMaxPostingTime
import com.belsarel.mall.core.extensions.convertedMinPostingTime
import com.belsarel.mall.core.extensions.convertedPostingTimeUnit
import com.belsarel.mall.core.extensions.getInstructions
import com.belsarel.mall.repository.model.BillsPaymentService
import com.belsarel.mall.ui.billspayment.adapter.BillerDynamicFieldAdapter
import com.belsarel.mall.ui.billspayment.viewmodel.BillsHistoryViewModel
import com.belsarel.mall.ui.digitalgoods.DigitalGoodsCategoriesActivity
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getFirstLetter
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.viewappscreen.BillsPaymentScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import common.LoadingDialog
import kotlin.math.abs

class BillsStaticFieldFragment : Fragment() {
    /**
     * Stays null until setUpBillerFieldsList runs, so pressing Next before the data arrives leaves
     * the checks below working on nulls.
     */
    private var dynamicFieldsAdapter: BillerDynamicFieldAdapter? = null
    /**
     * Set either from the activity's shared copy or from the fetch result, and both the header and
     * the field list are built from it.
     */
    private var billerData: BillsPaymentService? = null
    private var billerCode = ""
    /**
     * When true, the biller fields keep their earlier values instead of being cleared.
     */
    private var isReorder = false
    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does.
     */
    private val viewModel: BillsHistoryViewModel by viewModels()

    companion object {
        val TAG: String = BillsStaticFieldFragment::class.java.simpleName

        const val EXTRA_BILLER_CODE = "BILLER_CODE"
        const val EXTRA_IS_REORDER = "IS_REORDER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)

        // Without arguments both fields keep their defaults, so the non-reorder path fetches with
        // the default code.
        arguments?.let {
            isReorder = it.getBoolean(EXTRA_IS_REORDER)
            billerCode = it.getString(EXTRA_BILLER_CODE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bills_payment_static_field, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A reorder skips the fetch and reuses the biller already held by the activity.
        if (isReorder) {
            billerData = BillsPaymentActivity.getBillsPayment()
            initViews()
            setUpBillerFieldsList()
        } else {
            initBillerFields()
        }

        trackViewAppScreen(BillsPaymentScreen.INPUT_DETAIL)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Makes the Next item visible each time the menu is prepared while this fragment supplies
        // options.
        menu.findItem(R.id.menu_item_next).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_next -> {
                hideKeyboard()
                AppLogger.getInstance().d(TAG, "BillersInfo :: ${dynamicFieldsAdapter?.allFields}")

                // Only required fields count, and a null or empty value makes this false. A null
                // adapter makes it null, which the first branch below does not treat as
                // incomplete.
                val isComplete = dynamicFieldsAdapter?.allFields?.filter { it.isRequired }?.all {
                    !it.fieldValue.isNullOrEmpty()
                }

                // singleOrNull() gives null unless exactly one required field is named "amount"
                // (compared in lower case), so a biller with no required amount field or two of
                // them is checked as an empty amount.
                val amountField = dynamicFieldsAdapter?.allFields?.singleOrNull { field ->
                    field.isRequired && field.field?.toLowerCase() == "amount"
                }
                // An empty amount becomes 0.0. With a positive minimum it then fails the minimum
                // check; otherwise it fails the format check below, since it is under 1.
                val amountToCheck = if (amountField?.fieldValue.isNullOrEmpty()) 0.0
                else amountField?.fieldValue?.toDouble() ?: 0.0

                // Without a single required amount field the minimum is 0.0, so this check cannot
                // fail on its own.
                val minValueAllowed = amountField?.minimumValue ?: 0.0

                val minValueError = minValueAllowed > amountToCheck

                // At most two decimal places and at least 1
                val amountText = abs(amountToCheck).toString()
                // Counts the digits after the point in the text form of the amount. For 12.5 the
                // text "12.5" gives 4 - 2 - 1 = 1 digit and passes, while 12.345 gives 3 digits
                // and fails. 0.5 passes the digit count but fails the at-least-1 rule.
                val amountError = if (amountText.length - amountText.indexOf('.') - 1 <= 2 && amountToCheck >= 1
                ) {
                    false
                } else {
                    true
                }

                when {
                    // The branch order decides which dialog appears when several checks fail:
                    // missing required values first, then a below-minimum amount, then a bad
                    // format.
                    isComplete == false -> {
                        DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykamall_return_validation_title),
                            msg = getString(R.string.lykamall_bill_validation_message),
                            positiveText = getString(R.string.lykashop_ok)
                        ) {}
                    }
                    // The message shows the minimum converted to a float.
                    minValueError -> {
                        DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykamall_bills_min_value_error_title),
                            msg = getString(
                                R.string.lykamall_bills_min_value_error_message,
                                amountField?.minimumValue?.toFloat()
                            ),
                            positiveText = getString(R.string.lykashop_ok)
                        ) {}
                    }
                    amountError -> {
                        DialogManager.simpleDialog(
                            context = requireContext(),
                            title = getString(R.string.lykamall_bills_min_value_error_title),
                            msg = getString(R.string.lykamall_invalid_amount_message),
                            positiveText = getString(R.string.lykashop_ok)
                        ) {}
                    }
                    else -> requireActivity().supportFragmentManager.beginTransaction().add(
                        R.id.fragment_container,
                        BillsPaymentSummary::class.java,
                        Bundle().apply {
                            // The summary is added on top of this fragment and put on the back
                            // stack, so going back shows this fragment again.
                            putParcelableArrayList(
                                "Extra_Biller_Fields",
                                ArrayList(dynamicFieldsAdapter?.allFields?.toList() ?: listOf())
                            )
                            putParcelable(
                                "Extra_Biller_Data",
                                billerData
                            )
                            // Passes the currently selected category, held statically on
                            // DigitalGoodsCategoriesActivity.
                            putInt(
                                "EXTRA_DIGITAL_POSITION",
                                DigitalGoodsCategoriesActivity.currentSelectedCategory
                            )
                        }
                    ).addToBackStack(BillsPaymentSummary.TAG).commit()

                }
            }
        }
        // The super result is returned even after Next has been handled.
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        // With no logo URL, the first letter of the biller name stands in for the image, on the
        // biller's background color when it has one.
        if (billerData?.logo.isNullOrEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_biller_logo).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_initial_name).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(
                R.id.tv_initial_name
            ).text = billerData?.name.getFirstLetter()

            billerData?.backgroundColor?.let {
                requireView().findViewById<CardView>(R.id.cv_logo_parent)
                    .setCardBackgroundColor(it)
            }
        } else {
            // A logo is drawn on a white card.
            requireView().findViewById<CardView>(R.id.cv_logo_parent).setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            requireView().findViewById<ImageView>(R.id.iv_biller_logo).visibility =
                View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_biller_logo)
                .loadPhysicalImage(billerData?.logo)
        }

        requireView().findViewById<TextView>(R.id.tv_biller_name).text = billerData?.name

        // The days label is used only when the converted unit equals the day-unit string. Any
        // other unit gets the minutes label, with name, minimum, maximum and unit as format
        // arguments.
        requireView().findViewById<AppCompatTextView>(R.id.tv_posting_date).text =
            getString(
                if (billerData?.convertedPostingTimeUnit == getString(R.string.lykashop_billspayment_day_unit)) R.string.lykamall_bills_posting_date_notice_days_label else R.string.lykamall_bills_posting_date_notice_mins_label,
                billerData?.name, billerData?.convertedMinPostingTime.toString(),
                billerData?.convertedMaxPostingTime.toString(), billerData?.convertedPostingTimeUnit
            )

        // Hidden first, so the link shows only when a balance checker URL exists.
        requireView().findViewById<TextView>(R.id.tv_check_balance).visibility =
            View.GONE

        if (billerData?.instructions?.balanceCheckerUrl != null) {
            requireView().findViewById<TextView>(R.id.tv_check_balance).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_check_balance).text =
                billerData?.getInstructions(requireContext())
            // LinkMovementMethod makes the links in the instruction text clickable.
            requireView().findViewById<TextView>(R.id.tv_check_balance).movementMethod =
                LinkMovementMethod.getInstance()
            AppLogger.getInstance().d(TAG, "Biller Check URL: ${billerData?.instructions?.balanceCheckerUrl}")

        }
    }

    private fun setUpBillerFieldsList() {
        requireView().findViewById<RecyclerView>(R.id.rv_static_fields).layoutManager =
            LinearLayoutManager(requireContext())

        // A new adapter replaces any earlier one each time this runs.
        dynamicFieldsAdapter = BillerDynamicFieldAdapter(
            false,
            requireContext()
        )
        requireView().findViewById<RecyclerView>(R.id.rv_static_fields).adapter =
            dynamicFieldsAdapter

        billerData?.fields?.let { fields ->
            dynamicFieldsAdapter?.addAllDynamicFields(
                fields.map {
                    // Changes each field object in place and returns the same object. Outside a
                    // reorder the values are cleared, so the form starts empty.
                    it.fieldValue = if (isReorder) it.fieldValue else ""
                    it
                }
            )
        }
    }

    private fun initBillerFields() {
        // Observed with the view's lifecycle as owner, so updates stop arriving once this
        // fragment's view is gone.
        viewModel.getBillerFields(billerCode).observe(viewLifecycleOwner, {
            when (it.status) {
                // Shows a loading dialog, which the SUCCESS and ERROR branches both dismiss.
                Status.LOADING -> {
                    LoadingDialog.show(
                        requireContext(),
                        getString(R.string.lykashop_loading),
                        false,
                        0
                    )
                }
                Status.SUCCESS -> {
                    LoadingDialog.dismiss()

                    val response = it.data

                    // A success with no result leaves the screen without a header or fields.
                    response?.result?.let {
                        billerData = it
                        // Also stores the result on the activity, the same shared copy the reorder
                        // path reads.
                        BillsPaymentActivity.billsPayment = it
                        initViews()
                        setUpBillerFieldsList()
                    }
                }
                Status.ERROR -> {
                    LoadingDialog.dismiss()
                    DialogManager.simpleDialog(
                        context = requireContext(),
                        title = getString(R.string.lykashop_try_again_title),
                        msg = getString(R.string.lykashop_try_again_later_error),
                        positiveText = getString(R.string.lykashop_continue)
                    ) {
                        // Confirming the error dialog leaves this screen through the activity's
                        // back handling.
                        requireActivity().onBackPressed()
                    }
                }
            }
        })
    }
}
