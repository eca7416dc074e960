package o

import android.app.Activity


/** The bank payment options (over the counter and online banks): o.PaymentOptionActivity, with the amount and bonus. */
object BankPaymentFlow {
    fun start(activity: Activity, amount: Double, bonus: Double) = PaymentOptionActivity.start(activity, amount, bonus)
}
