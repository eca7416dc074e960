package o

import android.app.Activity
import android.content.Intent

/**
 * The bank payment options (over the counter and online banks): o.PaymentOptionActivity, with the
 * amount and bonus, for request 300 as its own start does. Started by class name: that screen is
 * not in the build yet.
 */
object BankPaymentFlow {
    fun start(activity: Activity, amount: Double, bonus: Double) {
        val intent = Intent().setClassName(activity, "o.PaymentOptionActivity")
            .putExtra("EXTRA_AMOUNT", amount)
            .putExtra("EXTRA_BONUS", bonus)
        activity.startActivityForResult(intent, 300)
    }
}
