package o

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Picks a country (CountryList) for a phone number's dial code and hands it to the callback. */
class CountryCodeDialog : DialogFragment() {
    private var onPicked: (Country) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val countries = CountryList.countries()
        return AlertDialog.Builder(requireContext())
            .setItems(countries.map { "${it.name} (${it.phoneCode()})" }.toTypedArray()) { _, which -> onPicked(countries[which]) }
            .create()
    }

    companion object {
        fun newInstance(onPicked: (Country) -> Unit) = CountryCodeDialog().also { it.onPicked = onPicked }
    }
}
