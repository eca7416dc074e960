/*
 * Shows the encashment history in a list and lets the user open or cancel an entry. initView wires
 * the list to a lazily built HistoryAdapter, asks EncashmentViewModel for history and observes its
 * events. Ready events fill or extend the adapter, and Failure and Error events report through
 * toasts. Cancelling goes through a confirm dialog that calls the view model, and its answer comes
 * back through the same event stream. attachBaseContext, onResume and onPause each pass the
 * application context to reflective calls on a class looked up by ClassResolver, then call the
 * superclass.
 */
package app

import android.content.Context
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.belsarel.R
import com.belsarel.android.wallet.ui.encashment.viewmodel.EncashmentViewModel
import com.belsarel.service.repository.bank.EncashmentData
import com.belsarel.service.storage.model.TransactionHistoryDataModel
import kotlinx.android.synthetic.main.activity_wallet_encashment_history.defaultRV

class EncashmentHistoryActivity : BaseActivity(), EncashmentHistoryContract {

    /**
     * Built on first access and scoped to this activity through ViewModelProvider, so the same
     * instance survives configuration changes.
     */
    private val viewModel : EncashmentViewModel by lazy { ViewModelProvider(this).get(EncashmentViewModel::class.java) }

    override fun layoutResId(): Int = R.layout.activity_wallet_encashment_history

    /**
     * setupRecyclerView sets the lateinit layoutManager and attaches the adapter before history is
     * requested and its events are observed.
     */
    override fun initView() {
        setupToolbar()
        title = getString(R.string.wallet_sold_gem_history_label)
        setupRecyclerView()
        viewModel.loadHistory()
        observeState()
    }

    override fun onResume() {
        // When baseContext is null, the class and method names are rebuilt from ENCODED_DATA and a
        // static no-argument method is invoked to supply a Context.
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained through reflection
            val table = ENCODED_DATA
            val holder = Class.forName(decode(table[37], -table[11].toInt(), table[94].toInt()))
            context = holder.getMethod(decode(table[206], table[16].toInt(), table[128].toInt()))
                .invoke(null) as Context?
        }
        // Only the application context is passed on, so this activity itself never reaches the
        // reflective calls.
        context = context?.applicationContext
        if (context != null) {
            // The first call invokes a static no-argument method named ClientTransaction on the
            // resolved class to get an instance. The second call invokes a one-Context method on
            // that instance. The resolve arguments are computed at run time from platform and
            // clock values.
            val checker = try {
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                (ClassResolver.resolve(elapsedRealtimeNanos.compareTo(0L) + 177,
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    25 - (ViewConfiguration.getFadingEdgeLength() shr 16)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                // Reflection wraps an error thrown by the target method. Rethrowing the cause
                // surfaces the original error, and any other failure is rethrown as is.
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve(ImageFormat.getBitsPerPixel(0) + 145,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34) as Class<*>)
                    .getMethod("ClientTransaction", Context::class.java).invoke(checker, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // An exception from either reflective call stops onResume before super.onResume and the
        // screen log.
        super.onResume()
        AnalyticsLogger.logScreen("Wallet", "Encashment")
    }

    override fun onPause() {
        // This uses the same context lookup and two-step call as onResume, with its own resolve
        // arguments. Here the second method is named value.
        var context: Context? = baseContext
        if (context == null) {
            // Falls back to a context obtained through reflection
            val table = ENCODED_DATA
            val holder = Class.forName(decode(table[37], -table[11].toInt(), table[94].toInt()))
            context = holder.getMethod(decode(table[206], table[16].toInt(), table[128].toInt()))
                .invoke(null) as Context?
        }
        context = context?.applicationContext
        if (context != null) {
            val checker = try {
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                (ClassResolver.resolve(179 - elapsedCpuTime.compareTo(0L),
                    TextUtils.indexOf("", "", 0).toChar(),
                    25 - (android.os.Process.myTid() shr 22)) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            try {
                (ClassResolver.resolve((ViewConfiguration.getKeyRepeatDelay() shr 16) + 144,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    34 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>)
                    .getMethod("value", Context::class.java).invoke(checker, context)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // super.onPause is reached only when both reflective calls return normally.
        super.onPause()
    }

    /**
     * When the passed context is null or has no application context, the reflective step is
     * skipped. The superclass still receives the original argument.
     */
    override fun attachBaseContext(context: Context?) {
        val applicationContext = context?.applicationContext
        if (applicationContext != null) {
            val checker = try {
                val classIndex = 178 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(classIndex, packedPosition.compareTo(0L).toChar(),
                    25 - KeyEvent.keyCodeFromString("")) as Class<*>)
                    .getMethod("ClientTransaction").invoke(null)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val first = ENCODED_DATA[188]
            // The offset is KEY_SEED or 0x4d, which is 144 or 77 = 221. decode therefore reads its
            // first table byte at index 224 - 221 + 1 = 4.
            val firstValue = decode(first, (first.toInt() or 0xaf).toShort().toInt(), (KEY_SEED or 0x4d).toShort().toInt())
            val table = ENCODED_DATA
            val second = table[40]
            val length = table[188].toShort()
            // The byte table[188], taken as a Short, serves as both length and offset, so this
            // string has that value plus five characters.
            val secondValue = decode(second, length.toInt(), length.toInt())
            try {
                // The array follows the order of the TargetApi signature (Context, String, String,
                // Int) and is spread into invoke.
                val args = arrayOfNulls<Any>(4)
                args[3] = -1320984155
                args[2] = secondValue
                args[1] = firstValue
                args[0] = applicationContext
                val threadTime = SystemClock.currentThreadTimeMillis()
                val uptime = SystemClock.uptimeMillis()
                val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                (ClassResolver.resolve(145 - threadTime.compareTo(-1L),
                    (uptime.compareTo(0L) - 1).toChar(),
                    34 - packedPosition.compareTo(0L)) as Class<*>)
                    .getMethod("TargetApi", Context::class.java, String::class.java, String::class.java, Int::class.java)
                    .invoke(checker, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        super.attachBaseContext(context)
    }

    /**
     * The adapter is created once, with the activity context and this activity as the
     * EncashmentHistoryContract that receives openDetail and onCancelClick.
     */
    private val historyAdapter by lazy { HistoryAdapter(activityContext(), this) }
    private lateinit var layoutManager : LinearLayoutManager
    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(activityContext())
        defaultRV.layoutManager = layoutManager
        defaultRV.adapter = historyAdapter
    }

    private fun observeState() {
        // Each event first hides the loading dialog, so a dialog opened by the cancel flow closes
        // whatever the outcome.
        viewModel.events().observe(this) { event ->
            LoadingDialog.hide()
            when(event) {
                is EncashmentViewModel.Event.Ready -> {
                    // Data is used only when status is exactly true, so a false or null status
                    // leaves the list unchanged. A refresh replaces the items, any other load
                    // appends them, and null data counts as an empty list.
                    if (event.state.status == true) {
                        if (event.isRefresh) {
                            historyAdapter.setItems(event.state.data ?: arrayListOf())
                        } else {
                            historyAdapter.appendItems(event.state.data ?: arrayListOf())
                        }
                    }
                }
                is EncashmentViewModel.Event.Failure -> {
                    // When the response status is true, history reloads and the message shows as a
                    // success. Otherwise the message, or a generic text when it is null, shows as
                    // a failure.
                    if (event.response.status == true) {
                        viewModel.loadHistory()
                        Toaster.show(activityContext(), event.response.message, Toaster.Kind.SUCCESS)
                    } else {
                        val message = event.response.message ?: getString(R.string.error_something_went_wrong)
                        Toaster.show(activityContext(), message, Toaster.Kind.FAILED)
                    }
                }
                is EncashmentViewModel.Event.Error -> {
                    // The error is logged, and the user sees only a generic retry message.
                    ErrorLogger.log("general", "error ${event.error}")
                    Toaster.show(this, getString(R.string.error_something_went_wrong_try_again), Toaster.Kind.FAILED)
                }
            }
        }
    }


    override fun openDetail(history: TransactionHistoryDataModel) {
        // A fresh model is filled. Its id is the entry's userRewardId, its referenceId is the
        // entry's id as text, and its referenceType is fixed to ENCASHMENT.
        val data = TransactionHistoryDataModel()
        data.id = history.userRewardId.toLong()
        data.referenceId = history.id.toString()
        data.referenceType = "ENCASHMENT"
        data.remarks = history.remarks
        data.transactionNumber = history.transactionNumber
        data.currency = history.currency
        data.encashmentStatus = history.encashmentStatus
        data.value = history.value
        data.createDate = history.createDate
        data.finalAmount = history.finalAmount
        HistoryDetailNavigator.open(activityContext(), data)
    }

    override fun onCancelClick(history: TransactionHistoryDataModel) {
        showCancelDialog(history)
    }

    private fun showCancelDialog(data: TransactionHistoryDataModel) {
        val dialog = ConfirmDialog.create()
        dialog.setTitle(getString(R.string.wallet_cancel_gem_selling_title))
        dialog.setMessage(getString(R.string.wallet_cancel_gem_selling_desc))
        dialog.setPositiveText(getString(R.string.dialog_positive_continue))
        // Back and outside touches cannot dismiss the dialog, so the user must pick a button. The
        // negative button only closes it.
        dialog.setDialogCancelable(false)
        dialog.setOnNegativeClick { dialog.dismiss() }
        dialog.setOnPositiveClick {
            // The request carries the selected entry's id. The loading dialog shown here stays up
            // until the observer receives the view model's next event.
            val request = EncashmentData()
            request.encashmentId = data.id
            LoadingDialog.show(dialog.context, dialog.getString(R.string.loading_verifying_label), false, 0)
            LoadingDialog.isCancelable = true
            viewModel.cancelEncashment(request)
        }
        dialog.show(supportFragmentManager)
    }

    companion object {
        /**
         * JvmField exposes the array as a plain static field.
         */
        @JvmField
        val ENCODED_DATA = byteArrayOf(35, 49, -4, -101, 25, -42, 45, -19, 3, 24, 3, -21, 31, -26, 38, -23, 13, 3,
            -29, 31, 37, -27, -23, 33, 34, -16, 41, -38, -23, 44, 37, -39, 50, -48, -14, 34, 10, 2, -26, 44, 22, -2,
            -45, 33, -4, 44, -50, 31, 14, -8, 40, -14, 2, 4, 25, -12, 3, 3, -27, 41, 38, -18, 27, -39, 50, -36, -24, 31,
            33, -11, 19, -22, 34, -28, 53, -37, 13, 3, 25, -24, -4, 12, 40, -6, -22, 4, 45, -6, 27, -43, -14, 52, 25,
            -42, 42, -16, 2, -12, 56, -16, -24, 8, 39, -14, 4, -1, 45, -44, 38, 11, -59, 56, 16, -19, 27, -1, -14, 41,
            -9, -10, 2, -29, 59, -3, -23, -9, 60, -9, 17, -24, 29, -21, 31, -26, 47, -10, -9, 38, -62, 49, -42, 24, 53,
            -12, -24, 38, 22, -26, 2, -12, -17, 46, -34, 25, 57, -17, -28, -9, 62, -5, -8, -12, 56, -26, -13, 11, 47,
            -15, -8, -12, 56, -26, -2, -25, 58, -3, -43, 3, 62, 2, -16, -15, 5, 18, -5, 19, 2, -1, 0, -49, 56, 20, 5,
            -61, 24, 39, 22, -6, 18, -8, 16, 10, -32, 25, 15, -8, 1, 8, 23, 2, 5, -8, 14, 11, -46, 52, 5, 1, 2, -1, 3,
            24, -6, 11, 4, -6, 9, 1, 8)

        /**
         * attachBaseContext ORs this with 0x4d to form a decode offset.
         */
        const val KEY_SEED = 144

        // Rebuilds a string from ENCODED_DATA, one byte per character
        private fun decode(start: Byte, length: Int, offset: Int): String {
            // The first character is 101 - 2 * start. Each later character is the previous value
            // plus the next table byte minus 5, reading upward from index 225 - offset.
            var current = 101 - start * 2
            var index = 224 - offset
            // The output has length + 5 characters, so a length of 3 gives 5 characters.
            val size = length + 5
            val table = ENCODED_DATA
            val out = ByteArray(size)
            val last = size - 1
            var position = 0
            while (true) {
                index++
                out[position] = current.toByte()
                if (position == last) {
                    // Only the low byte of each value is kept, so every character lies between 0
                    // and 255.
                    return String(CharArray(size) { (out[it].toInt() and 0xff).toChar() })
                }
                position++
                current = current + table[index] - 5
            }
        }
    }

}
