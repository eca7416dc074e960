package o

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.SelectBankDialog
import com.belsarel.R
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.standin.server.StandInServer
import com.belsarel.standin.server.obj
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

// Adding a bank account (BankDataFragment, the form BankTransferDetailsActivity opens): a missing bank name is refused on the
// screen; the bank picked from the stand-in's list (SelectBankDialog) and the filled form become Maria's settlement account,
// saved as primary: her older primary account is primary no more (the cash-out takes the primary one).
@RunWith(RobolectricTestRunner::class)
class BankAccountFormTest {
    class Host : BaseActivity()

    private val server = StandInServer.start()

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (condition()) return; Thread.sleep(25) }
    }

    @Test
    fun pickedBankAndFormBecomeASettlementAccount() {
        val maria = server.store.table("users").first { it.get("username").asString == "maria" }
        PreferencesStore.saveTokenData(TokenData(accessToken = server.store.tokens.issue(maria).get("accessToken").asString))
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val form = BankDataFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, form).commitNow()
        val view = form.requireView()

        view.findViewById<TextView>(R.id.addTextView).performClick()
        assertEquals(activity.getString(R.string.wallet_bank_name_required_error), ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_message).text.toString())

        view.findViewById<TextView>(R.id.bankNameTextView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = form.childFragmentManager.findFragmentByTag(SelectBankDialog::class.java.name) as SelectBankDialog
        val banks = picker.requireView().findViewById<RecyclerView>(R.id.bankRecyclerView)
        waitFor { banks.adapter!!.itemCount == 2 }
        banks.measure(0, 0); banks.layout(0, 0, 1080, 1920)
        banks.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.adapterContainerCardView).performClick()
        assertEquals("Pera Bank", view.findViewById<TextView>(R.id.bankNameTextView).text.toString())

        mapOf(R.id.bankAddressEditText to "1 Ayala Ave", R.id.bankSwiftCodeEditText to "PERAPHMM", R.id.nameEditText to "Maria Santos",
            R.id.numberEditText to "0012345678", R.id.contactEditText to "09171234567", R.id.emailEditText to "maria@example.com")
            .forEach { (id, text) -> view.findViewById<EditText>(id).setText(text) }
        val older = server.store.insert("settlementAccounts", obj("userId" to maria.get("id").asLong, "bankName" to "Old Bank", "primary" to true))
        view.findViewById<Switch>(R.id.primarySwitch).isChecked = true
        view.findViewById<TextView>(R.id.addTextView).performClick()
        waitFor { server.store.table("settlementAccounts").size == 2 }
        val account = server.store.table("settlementAccounts").last()
        assertEquals("Pera Bank", account.get("bankName").asString)
        assertEquals(maria.get("id").asLong, account.get("userId").asLong)
        assertFalse(older.get("primary").asBoolean)
    }
}
