/*
 * Supplies the fragment's PaypalViewModel through ViewModelProvider, so each invoke returns the
 * instance scoped to that fragment.
 */
package app

import androidx.lifecycle.ViewModelProvider

class PaypalViewModelInitializer(private val fragment: PaypalDialogFragment) : () -> PaypalViewModel {

    private val viewModel: PaypalViewModel
        get() = ViewModelProvider(fragment).get(PaypalViewModel::class.java)

    override fun invoke() = viewModel
}
