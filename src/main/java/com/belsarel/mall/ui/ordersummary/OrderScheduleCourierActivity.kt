package com.belsarel.mall.ui.ordersummary

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Bundle
import android.os.Parcelable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.belsarel.mall.core.extensions.toUCTFormat
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.ErrorResponse
import com.belsarel.mall.repository.model.OrderedProduct
import com.belsarel.mall.ui.address.AddressListActivity
import com.belsarel.mall.ui.ordersummary.viewmodel.OrderReturnRequestViewModel
import com.belsarel.mall.util.extensions.disableClicked
import com.belsarel.mall.util.extensions.enableClicked
import com.belsarel.mall.util.extensions.getErrorMessage
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.network.Outcome
import com.belsarel.mall.util.viewappscreen.PurchasesScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import com.belsarel.mall.R
import kotlinx.android.synthetic.main.lykamall_activity_order_schedule_courier.*
import shared.ReflectionHelper
import shared.AppLogger
import common.LoadingDialog
import shared.setOnClickAction
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OrderScheduleCourierActivity : AppCompatActivity() {

    companion object {
        val TAG: String = OrderScheduleCourierActivity::class.java.simpleName
        const val PICKUP_DATE_FORMAT = "MMM dd, yyyy hh:mm aaa"
        const val EXTRA_SCHEDULE = "OrderSchedule"
        const val ORDER_SCHEDULE_RESULT = 200

        const val STRING_SEED = 205

        @JvmField
        val STRING_DATA = byteArrayOf(75, 46, -5, 14, -25, 42, -45, 19, -3, -24, -3, 21, -31, 26, -38, 23, -13,
            -3, 29, -31, -37, 27, 23, -33, -34, 16, -41, 38, 23, -44, -37, 39, -50, 48, 14, -34, -10, -2, 26, -44, -22,
            2, 45, -33, 4, -44, 50, -31, -14, 8, -40, 14, -2, -4, -25, 12, -3, -3, 27, -41, -38, 18, -27, 39, -50, 36,
            24, -31, -33, 11, -19, 22, -34, 28, -53, 37, -13, -3, -25, 24, 4, -12, -40, 6, 22, -4, -45, 6, -27, 43, 14,
            -52, -25, 42, -42, 16, -2, 12, -56, 16, 24, -8, -39, 14, -4, 1, -45, 44, -38, -11, 59, -56, -16, 19, -27, 1,
            14, -41, 9, 10, -2, 29, -59, 3, 23, 9, -60, 9, -17, 24, -29, 21, -31, 26, -47, 10, 9, -38, 62, -49, 42, -24,
            -53, 12, 24, -38, -22, 26, -2, 12, 17, -46, 34, -25, -57, 17, 28, 9, -62, 5, 8, 12, -56, 26, 13, -11, -47,
            15, 8, 12, -56, 26, 2, 25, -58, 3, 43, -3, -62, -2, 16, 15, -5, -18, 5, -19, -2, 1, 0, 49, -56, -20, -5, 61,
            -24, -39, -22, 6, -18, 8, -16, -10, 32, -25, -15, 8, -1, -8, -23, -2, -5, 8, -14, -11, 46, -52, -5, -1, -2,
            1, -3, -24, 6, -11, -4, 6, -9, -1, -8)

        /**
         * Held in the companion, so it is shared by every instance in the process.
         */
        private lateinit var orderItem: OrderedProduct

        private fun hasOrderItem(): Boolean = this::orderItem.isInitialized
        /**
         * This must run before the activity is created. onCreate reads orderItem, and reading it
         * while unset throws UninitializedPropertyAccessException.
         */
        fun openActivity(context: AppCompatActivity, orderItem: OrderedProduct) {
            this.orderItem = orderItem
            // The result comes back with request code 200, the same value used below for the
            // address list.
            context.startActivityForResult(Intent(context, OrderScheduleCourierActivity::class.java), ORDER_SCHEDULE_RESULT)
        }

        // Decodes a string from STRING_DATA, beginning at the given offset.
        private fun decodeString(start: Int, seed: Short, length: Int): String {
            // Reading starts four bytes past start. The first output byte comes from seed * 2 +
            // 57, cut to its low eight bits.
            var index = start + 4
            var current = seed * 2 + 57
            // The result is always length + 5 bytes long, whatever the value of length.
            val size = length + 5
            val data: ByteArray? = STRING_DATA
            val out = ByteArray(size)
            var position = 0
            // STRING_DATA is a non-null constant, so this branch cannot run. The local is declared
            // nullable only so the check compiles.
            if (data == null) {
                index++
                current = current - size - 5
            }
            // Each output byte after the first is the previous value minus the next data byte
            // minus 5. Only the low eight bits of that running value are stored.
            while (true) {
                val next = position + 1
                out[position] = current.toByte()
                if (next == size) {
                    // ISO-8859-1 maps each byte to exactly one char, so the string length always
                    // equals the byte count.
                    return String(out, Charsets.ISO_8859_1)
                }
                // Reading runs past the end of STRING_DATA, and throws, if start + 4 + length + 4
                // exceeds its size.
                val b = data!![index]
                index++
                current = current - b - 5
                position = next
            }
        }
    }

    val viewModel : OrderReturnRequestViewModel by viewModels()

    private var cal: Calendar  = Calendar.getInstance()
    private var selectedYear: Int = 0
    private var selectedMonth: Int = 0
    private var selectedDay: Int = 0
    private var pickUpDate:String = ""
    private var pickUpAddressId:String? = null
    private var address : Address? = null
    private var isDefaultAddress: Boolean = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        // baseContext can be null here, so each branch falls back to a reflective lookup before
        // taking the application context.
        var appContext: Context? = baseContext
        // Without a base context, the application is obtained reflectively.
        if (appContext == null) {
            val data = STRING_DATA
            val holder = Class.forName(decodeString(179, (-data[191]).toByte().toShort(), data[11].toInt()))
            appContext = holder.getMethod(decodeString(STRING_SEED - 1, data[11].toShort(), data[164].toInt()))
                .invoke(null) as Context?
        }
        appContext = appContext?.applicationContext
        // Passes the application context to reflectively loaded helper classes.
        if (appContext != null) {
            // Any failure inside the reflective call comes wrapped, usually as
            // InvocationTargetException. The catch rethrows the underlying cause, so the real
            // exception reaches the caller.
            val controller = try {
                val classIndex = View.MeasureSpec.makeMeasureSpec(0, 0) + 178
                val classKey = TextUtils.indexOf("", "", 0).toChar()
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                (ReflectionHelper.loadClass(classIndex, classKey, 26 - zoomControlsTimeout.compareTo(0L)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val data = STRING_DATA
            val first = decodeString(data[188].toInt(), data[71].toShort(), 175)
            val seed = (STRING_SEED or 0x10).toShort()
            val key = STRING_DATA[188]
            val second = decodeString(seed.toInt(), key.toShort(), key.toInt())
            // This runs before super.onCreate, so the helper gets the context before any view or
            // fragment setup.
            try {
                (ReflectionHelper.loadClass(144 - View.MeasureSpec.getMode(0),
                    TextUtils.getOffsetBefore("", 0).toChar(), -16777182 - Color.rgb(0, 0, 0)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(controller, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The layout is set before setListener and showSelectedAddress, because both touch
        // synthetic view references.
        super.onCreate(savedInstanceState)
        if (!hasOrderItem()) {
            finish()
            return
        }
        setContentView(R.layout.lykamall_activity_order_schedule_courier)
        setListener()
        // The recipient address of the order is the first choice. If it is null, the button stays
        // disabled until the user picks an address.
        showSelectedAddress(orderItem.recipientAddress)
        schedulePickUpObserver()
        trackViewAppScreen(PurchasesScreen.SCHEDULE_COURIER_PICKUP)
    }

    private fun setListener() {
        // The button starts disabled. enableAndDisableButton turns it on only once both an address
        // and a pickup time are set.
        schedulePickupButtonTextView.disableClicked()
        backImageView.setOnClickAction {
            onBackPressed()
        }
        schedulePickupButtonTextView.setOnClickAction {
            // Even when the button is enabled, no request is sent without a shipment id and an
            // address id. Other missing ids go out as empty strings.
            if (orderItem.shipmentId != null && pickUpAddressId != null) {
                viewModel.createSchedulePickUp(
                    orderItem.id ?: "",
                    orderItem.orderId ?: "",
                    orderItem.shipmentId ?: "",
                    additionalRemarksEditText.text.toString(),
                    cal.time.toUCTFormat(),
                    pickUpAddressId!!,
                    isDefaultAddress
                )
            }
        }
        shippingContainerMaterialCardView.setOnClickAction {
            // The address list opens in its non-grocery mode before it starts.
            AddressListActivity.setIsFromGrocery(false)
            startActivityForResult(Intent(this, AddressListActivity::class.java),
                AddressListActivity.ADDRESS_RESULT)
        }
        pickupDateMaterialCardView.setOnClickAction {
            showPickUpDatePicker()
        }
        additionalRemarksEditText.setOnFocusChangeListener { view, b ->
            remarksCharCounterTextView.visibility = if (b) View.VISIBLE else View.GONE
            remarksCharCounterTextView.text = getString(R.string.lykashop_order_review_char_ctr, 0)
        }
        additionalRemarksEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                remarksCharCounterTextView.text = getString(R.string.lykashop_order_review_char_ctr, additionalRemarksEditText.text.length)
            }
        })

        // Pressing Enter in the remarks removes the newline instead of adding it. Calling setText
        // fires this watcher again, but the new text has no newline, so it does not loop.
        additionalRemarksEditText.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textString = s.toString()
                if (textString.contains("\n")){
                    val modifiedText = textString.replace("\n", "")
                    additionalRemarksEditText.setText(modifiedText)
                    // The cursor moves to the end, because setText would otherwise reset it to the
                    // start.
                    additionalRemarksEditText.setSelection(additionalRemarksEditText.text.toString().length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun schedulePickUpObserver() {
        viewModel.schedulePickUpOutcome.observe(this , Observer {
            when (it) {
                is Outcome.Progress -> {
                    // The loading dialog cannot be cancelled, so the user cannot send a second
                    // request while one is in flight.
                    LoadingDialog.show(this@OrderScheduleCourierActivity, "Processing...", false, 0)
                }
                is Outcome.Failure -> {
                    LoadingDialog.dismiss()
                    AppLogger.getInstance().log(TAG, "ERROR schedulePickUpOutcome:: ${it.e.message}")
                    // If the error carries no parsed body, a generic message is shown instead.
                    val error = it.e.getErrorResponse()
                             ?: ErrorResponse(
                                 message = getString(R.string.lykashop_something_went_wrong_error)
                             )
                    DialogManager.simpleDialog(this@OrderScheduleCourierActivity,
                        getString(R.string.lykamall_error_occurred_title),
                        msg = error.getErrorMessage(this@OrderScheduleCourierActivity).toString(),
                        positiveText = getString(R.string.lykashop_ok),
                        onClickCallback = {})
                }
                is Outcome.Success -> {
                    LoadingDialog.dismiss()
                    AppLogger.getInstance().log(TAG, "schedulePickUpOutcome:: ${it.data}")
                    // The activity finishes with a result only when the response has remarks for
                    // the current status. A successful response without them leaves the screen
                    // open.
                    it.data?.results?.currentStatus?.remarks?.let {
                        val returnIntent = Intent().apply {
                            putExtra(OrderScheduleCourierActivity.EXTRA_SCHEDULE, it as Parcelable)
                        }
                        setResult(Activity.RESULT_OK, returnIntent)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Picking a date only stores it and then asks for a time. The calendar changes only after a
     * time is picked.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
        selectedYear = year
        selectedMonth = month
        selectedDay = dayOfMonth
        showPickUpTimePicker()
    }

    private val timeSetListener = TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
        AppLogger.getInstance().log("general", "PickUpTime:: $hourOfDay :: $minute")
        // The month here is Calendar's zero-based month. This string only flags that a time was
        // picked; the request itself is built from cal.
        pickUpDate = "${selectedMonth}/${selectedDay}/${selectedYear}"
        AppLogger.getInstance().log(TAG, "PickUpDate:: $pickUpDate")
        cal[Calendar.YEAR] = selectedYear
        cal[Calendar.MONTH] = selectedMonth
        cal[Calendar.DAY_OF_MONTH] = selectedDay
        // Seconds and milliseconds keep whatever value cal held when the activity was created.
        cal[Calendar.HOUR_OF_DAY] = hourOfDay
        cal[Calendar.MINUTE] = minute
        AppLogger.getInstance().log(TAG, "UTC FORMAT : ${cal.time.toUCTFormat()}")
        updateDateInView()
        // The button can become enabled here only if an address was already set.
        enableAndDisableButton()
    }

    private fun showPickUpDatePicker() {
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val month = cal.get(Calendar.MONTH)
        val year = cal.get(Calendar.YEAR)
        val datePickerDialog = DatePickerDialog(this, dateSetListener,
            year, month, day
        )
        // The earliest selectable date is one day after now, so pickup cannot be scheduled for
        // today.
        datePickerDialog.datePicker.minDate = Calendar.getInstance().apply {
            add(Calendar.DATE, 1)
        }.time.time
        datePickerDialog.show()
    }
    private fun showPickUpTimePicker() {
        // The picker opens on the previous choice, or on the current time at first use.
        val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // The false argument selects a 12-hour dial, matching the hh:mm aaa display format.
        TimePickerDialog(this, timeSetListener, hourOfDay, minute, false).show()
    }

    private fun updateDateInView() {
        // Locale.US keeps month names and the AM/PM marker in English, whatever the device locale.
        val sdf = SimpleDateFormat(PICKUP_DATE_FORMAT, Locale.US)
        pickupDateTextView.text  =  sdf.format(cal.time)
    }

    private fun enableAndDisableButton() {
        if (address != null && pickUpDate.isNotEmpty()) {
            schedulePickupButtonTextView.enableClicked()
        } else {
            schedulePickupButtonTextView.disableClicked()
        }
    }

    private fun showSelectedAddress(selectedAddress: Address?) {
        // address is cleared when a null is passed, so the button state follows the latest
        // selection.
        address = selectedAddress
        if (selectedAddress == null){
            return
        }
        pickUpAddressId = selectedAddress.id
        AppLogger.getInstance().log(TAG, "selectedAddress : ${selectedAddress}")
        addressTypeTextView.text =  selectedAddress.addressName
        contactNumberTextView.text = selectedAddress.phoneNum
        recipientNameTextView.text = selectedAddress.receiptName
        shippingAddressTextView.text =  selectedAddress.fullAddress
        if (!selectedAddress.email.isNullOrEmpty()){
            emailParentLinearLayout.visibility = View.VISIBLE
            emailAddressTextView.text =  selectedAddress.email
        } else {
            emailParentLinearLayout.visibility = View.GONE
        }
        enableAndDisableButton()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddressListActivity.ADDRESS_RESULT) {
            if (resultCode == Activity.RESULT_OK) {
                // When the list reports is_back, the address already selected is kept.
                if (data != null && data.getBooleanExtra("is_back", false)) {
                } else {
                    address = data?.getSerializableExtra("address") as Address
                    // After any pick from the list, the request is marked as not using the default
                    // address, even if the same address is chosen again.
                    isDefaultAddress = false
                    showSelectedAddress(address)
                }
            }
        }
    }

    public override fun attachBaseContext(context: Context?) {
        // A context is not yet attached at this point, so the argument is used directly.
        val appContext = context?.applicationContext
        // Passes the application context to reflectively loaded helper classes.
        if (appContext != null) {
            val controller = try {
                val classIndex = 177 - TextUtils.lastIndexOf("", '0', 0, 0)
                val classKey = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar()
                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                (ReflectionHelper.loadClass(classIndex, classKey, complexToFraction.compareTo(0.0f) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val data = STRING_DATA
            val first = decodeString(data[188].toInt(), data[71].toShort(), 175)
            val seed = (STRING_SEED or 0x10).toShort()
            val key = STRING_DATA[188]
            val second = decodeString(seed.toInt(), key.toShort(), key.toInt())
            try {
                val complexToFloat = TypedValue.complexToFloat(0)
                (ReflectionHelper.loadClass(144 - complexToFloat.compareTo(0.0f),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                    33 - MotionEvent.axisFromString("")) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType)
                    .invoke(controller, appContext, first, second, -1320984155)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper is notified before the base context is attached.
        super.attachBaseContext(context)
    }

    /**
     * These overrides only widen the return types to nullable and add no behaviour.
     */
    override fun getApplicationContext(): Context? {
        return super.getApplicationContext()
    }

    override fun getBaseContext(): Context? {
        return super.getBaseContext()
    }

    override fun getResources(): Resources? {
        return super.getResources()
    }

    public override fun onPause() {
        var appContext: Context? = baseContext
        // Without a base context, the application is obtained reflectively.
        if (appContext == null) {
            val data = STRING_DATA
            val holder = Class.forName(decodeString(179, (-data[191]).toByte().toShort(), data[11].toInt()))
            appContext = holder.getMethod(decodeString(STRING_SEED - 1, data[11].toShort(), data[164].toInt()))
                .invoke(null) as Context?
        }
        appContext = appContext?.applicationContext
        // Notifies reflectively loaded helper classes with the application context.
        if (appContext != null) {
            val controller = try {
                val classIndex = 178 - TextUtils.getOffsetAfter("", 0)
                val length = PointF.length(0.0f, 0.0f)
                (ReflectionHelper.loadClass(classIndex, length.compareTo(0.0f).toChar(), Color.alpha(0) + 25) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val minVolume = AudioTrack.getMinVolume()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ReflectionHelper.loadClass(degrees.compareTo(0.0) + 144, minVolume.compareTo(0.0f).toChar(),
                    35 - elapsedRealtime.compareTo(0L)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(controller, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper is notified before super.onPause.
        super.onPause()
    }

    public override fun onResume() {
        var appContext: Context? = baseContext
        // Without a base context, the application is obtained reflectively.
        if (appContext == null) {
            val data = STRING_DATA
            val holder = Class.forName(decodeString(179, (-data[191]).toByte().toShort(), data[11].toInt()))
            appContext = holder.getMethod(decodeString(STRING_SEED - 1, data[11].toShort(), data[164].toInt()))
                .invoke(null) as Context?
        }
        appContext = appContext?.applicationContext
        // Notifies reflectively loaded helper classes with the application context.
        if (appContext != null) {
            val controller = try {
                (ReflectionHelper.loadClass(178 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                    25 - TextUtils.getOffsetBefore("", 0)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                val classIndex = TextUtils.getOffsetBefore("", 0) + 144
                val classKey = View.getDefaultSize(0, 0).toChar()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                (ReflectionHelper.loadClass(classIndex, classKey, degrees.compareTo(0.0) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(controller, appContext)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // The helper is notified before super.onResume.
        super.onResume()
    }
}
