package app

import com.belsarel.service.repository.bank.SelectBankResponse

/** The bank list as its request finished (EncashmentViewModel.bankListState): the banks, whether it succeeded, the error to show. */
class BankResponseState(val response: SelectBankResponse?, val isSuccess: Boolean, val message: String?) {
    val isLoaded: Boolean get() = true
}
