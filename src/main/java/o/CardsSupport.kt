package o

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.ui.card.viewmodel.BuyGemStripeViewModel
import com.belsarel.core_lib.model.DeviceModel
import com.belsarel.service.repository.wallet.CardDeleteDataResponse
import com.belsarel.service.repository.wallet.ChargeCustomerAccountData
import com.belsarel.service.repository.wallet.GetListCardsResponse
import com.belsarel.service.storage.model.CardDataModel

// The saved cards (CardsActivity, CardsAllFragment) and the card payment (BuyGemViaStripeDialog), under the names they use.

/**
 * The saved cards, on the screen the intent names: all cards (CardsAllFragment) or a card's details (CardDetailsFragment, the
 * card in the extra "card_details"). There is no add-card form: asked for it, it closes.
 */
class CardsActivity : BaseActivity() {

    enum class Screen { ALL_CARD, DETAILS, ADD_CARD }

    override fun layoutId(): Int = R.layout.core_activity_default

    override fun initialize() {
        when (intent.getStringExtra(EXTRA_SCREEN) ?: Screen.ALL_CARD.name) {
            Screen.ALL_CARD.name -> openFragment(CardsAllFragment())
            Screen.DETAILS.name -> openFragment(CardDetailsFragment().apply { setCardData(intent.getParcelableExtra("card_details")) })
            else -> finish()
        }
    }

    companion object {
        const val EXTRA_SCREEN = "screen"

        fun intent(context: Context, screen: String, bundle: Bundle? = null): Intent =
            Intent(context, CardsActivity::class.java).putExtra(EXTRA_SCREEN, screen).apply { bundle?.let { putExtras(it) } }
    }
}

/** Opens the cards screen [screen] (a CardsActivity.Screen name) with [bundle]'s extras. */
fun app.Navigator.navigate(context: Context, bundle: Bundle? = null, screen: String) =
    context.startActivity(CardsActivity.intent(context, screen, bundle))

/** The Stripe dialog's add-card link: the cards screen of [type]. */
object CardPicker {
    fun open(context: Context, type: String) = context.startActivity(CardsActivity.intent(context, type))
}

object AddMenu {
    enum class Type { ALL_CARD, ADD_CARD }
}

/** The saved cards list's rows (CardListAdapter's); a tap goes to the [OnCardClickListener]. */
class CardsAdapter(context: Context) : CardListAdapter(context) {
    interface OnCardClickListener {
        fun onCardClick(card: CardDataModel)
    }

    fun setOnCardClickListener(listener: OnCardClickListener) {
        clickListener = object : CardClickListener {
            override fun onCardClick(card: CardDataModel) = listener.onCardClick(card)
        }
    }

    fun setCards(cards: List<CardDataModel>) = setItems(cards)

    fun clear() = clearCards()
}

/** The Stripe dialog's cards (CardListAdapter's rows); a tap selects the card that Buy charges. */
class CardAdapter(context: Context) : CardListAdapter(context) {
    init {
        clickListener = object : CardClickListener {
            override fun onCardClick(card: CardDataModel) {
                items.forEach { it.isSelected = it.id == card.id }
                notifyDataSetChanged()
            }
        }
    }

    /** The card the user picked (the first one until then). */
    val selectedCard: CardDataModel
        get() = items.firstOrNull { it.isSelected } ?: items.first()

    fun submitList(cards: List<CardDataModel>) = setItems(cards)
}

/** The saved cards list as CardsAllFragment reads it: the cards the server answered, or the failure. */
class CardsViewModel : ViewModel() {

    sealed class State {
        data class Success(val result: GetListCardsResponse) : State()
        data class Error(val code: String) : State()
    }

    private val cards = PaymentCardViewModel()

    val state: LiveData<State> = MediatorLiveData<State>().apply {
        addSource(cards.state) { viewState ->
            when (viewState) {
                is PaymentCardViewModel.ViewState.AllCardListState -> value = State.Success(viewState.response)
                is PaymentCardViewModel.ViewState.NetworkErrorState -> value = State.Error(viewState.message)
                else -> Unit
            }
        }
    }

    fun load() = cards.fetchCards()

    fun reset() = cards.clearDisposables()

    override fun onCleared() {
        cards.clearDisposables()
    }
}

object MessageBar : ToastNames() {
    enum class Style { SUCCESS, FAILED }
}

/** A card's deletion as CardDetailsFragment reads it: the server's answer, or the failure. */
class CardDetailsViewModel : ViewModel() {

    abstract class DeleteState {
        data class Success(val response: CardDeleteDataResponse) : DeleteState()
        data class Error(val error: String) : DeleteState()
    }

    private val cards = PaymentCardViewModel()

    val deleteState: LiveData<DeleteState?> = MediatorLiveData<DeleteState?>().apply {
        addSource(cards.state) { viewState ->
            when (viewState) {
                is PaymentCardViewModel.ViewState.DeleteCardViewState -> value = DeleteState.Success(viewState.response)
                is PaymentCardViewModel.ViewState.NetworkErrorState -> value = DeleteState.Error(viewState.message)
                else -> Unit
            }
        }
    }

    fun deleteCard(id: String) = cards.deleteCard(id)

    fun reset() = cards.clearDisposables()

    override fun onCleared() {
        cards.clearDisposables()
    }
}

object Util {
    /** The country of an ISO code in the device's language ("PH" -> "Philippines"); an unknown code reads as itself. */
    fun getCountryName(code: String): String = java.util.Locale("", code).displayCountry
}

/** The cards list's add button, shown over the list: white text on its blue background. */
object ButtonStyler {
    fun apply(button: TextView) = button.setTextColor(ContextCompat.getColor(button.context, android.R.color.white))
}

fun isConnected(context: Context): Boolean = NetworkUtils.isConnected(context)

/** The error dialog with a retry, as the cards list asks for it: the confirmation dialog. */
fun app.CommonErrorDialog.Companion.create(): ConfirmationDialog = ConfirmationDialog.newInstance()

fun ConfirmationDialog.setPositiveLabel(label: String) = setPositiveText(label)

fun ConfirmationDialog.setOnCancel(action: () -> Unit) = setOnClose(action)

fun ConfirmationDialog.setOnPositive(action: () -> Unit) = setOnPositiveClick(action)

object DeviceProvider {
    fun getCurrent(): DeviceModel = DeviceInfo.getDevice()
}

/** The gem rates the buy dialogs show (the kept gem record; a rate not kept reads as 0). */
class GemRateProvider {
    class Config(val bonusGemRate: Double)

    val config: Config get() = Config(GemRepository().loadGem().bonusGemRate ?: 0.0)
}

fun BaseDialogFragment.updateWindowLayout() = setupWindow()

/** The payment option a one-option request answered (the first). */
object OptionUtils {
    fun selectOption(options: List<BuyGemsPaymentOptions>): BuyGemsPaymentOptions? = options.firstOrNull()
}

/** A posted result has loaded. */
val Resource<*>.loaded: Boolean get() = true

val Resource<*>.success: Boolean get() = status == true

val BuyGemStripeViewModel.purchaseResult get() = chargeResult

/** The card option is open (set once the cards load; false when the option is off or coming soon). */
val BuyGemStripeViewModel.availability get() = loading

fun BuyGemStripeViewModel.purchase(data: ChargeCustomerAccountData) = chargeCustomerAccount(data)

fun BuyGemStripeViewModel.refresh() = loadStripeOptions()

fun BuyGemStripeViewModel.dispose() = clearDisposables()
