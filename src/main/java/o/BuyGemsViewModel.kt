/*
 * Loads paginated lists of buy-gems payment options for three independent listings and exposes
 * them as LiveData: general, a fixed bayad-center type, and a caller-chosen type. Each listing
 * keeps its own page counter and has-more flag. Two transaction flows also run here: one fetches
 * the single e-payment option and attaches freshly created transaction details to it, and the
 * other creates a transaction for a given option and then fetches its snapshot. Results reach
 * observers as LiveData writes on the main thread, and most subscriptions are collected in one
 * CompositeDisposable that is cleared with the ViewModel.
 */
package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belsarel.R
import com.belsarel.android.wallet.model.BuyGemPaymentOptionType
import com.belsarel.android.wallet.model.BuyGemsPaymentOptions
import com.belsarel.android.wallet.model.EplaymentDetails
import com.belsarel.android.wallet.repository.network.request.BuyGemsCreateTransactionEPlaymentReq
import com.belsarel.android.wallet.repository.network.response.BuyGemTransactionSnapshotData
import com.belsarel.android.wallet.repository.network.response.BuyGemsCreateTransactionData
import com.belsarel.lib.base.LykaBaseApplication
import com.belsarel.service.repository.WalletRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class BuyGemsViewModel : ViewModel() {
  private val disposables = CompositeDisposable()
  /**
   * Created on first use, so the repository is built only when a load or transaction call needs
   * it.
   */
  private val walletRepository by lazy { WalletRepository.newInstance() }

  /**
   * Each page response replaces this list rather than appending to it, so observers receive only
   * the latest page and must accumulate pages themselves to show a full listing.
   */
  private val generalPagesData = MutableLiveData<List<BuyGemsPaymentOptions>>()
  private val bayadCenterPagesData = MutableLiveData<List<BuyGemsPaymentOptions>>()
  private val typedPagesData = MutableLiveData<List<BuyGemsPaymentOptions>>()
  private val transactionStateData = MutableLiveData<TransactionState>()

  val generalPages: LiveData<List<BuyGemsPaymentOptions>> = generalPagesData
  val bayadCenterPages: LiveData<List<BuyGemsPaymentOptions>> = bayadCenterPagesData
  val typedPages: LiveData<List<BuyGemsPaymentOptions>> = typedPagesData
  val transactionState: LiveData<TransactionState> = transactionStateData

  /**
   * Page numbers start at 1; the first-page getters let observers tell whether an emitted list
   * begins a fresh listing.
   */
  private var generalPage: Int = 1
  private var generalHasMore: Boolean = true
  val isGeneralFirstPage get() = generalPage == 1

  private var bayadPage: Int = 1
  private var bayadHasMore: Boolean = true
  val isBayadCenterFirstPage get() = bayadPage == 1

  private var typedPage: Int = 1
  private var typedHasMore: Boolean = true
  val isTypedFirstPage get() = typedPage == 1

  private val _paymentOptions = MutableLiveData<BuyGemsPaymentOptions>()
  val paymentOptions: LiveData<BuyGemsPaymentOptions> get() = _paymentOptions

  /**
   * Requests exactly one option of the e-payment type (page 1, one item per page) and checks that
   * it can be used. It then creates an e-payment transaction for price with the current user's
   * details and publishes that same option object with its eplaymentDetails filled in. Any failure
   * along the way publishes null instead.
   */
  fun loadPaymentOptions(price: Double) {

    (HashMap<String, Any>().also {
      it["page"] = 0x0001
      it["itemsPerPage"] = 0x0001
      it["type"] = BuyGemPaymentOptionType.EPLAYMENT.value
    }).let { params ->
      val loadPaymentOptions = walletRepository.buyGemPaymentOptions(params)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .flatMap { response ->

          val meta = response.data?.meta
          val body = response.data?.data

          if (response.isSuccess && meta?.message == "success" && !body.isNullOrEmpty()
          ) {

            val option = body.first()
            // Both flags must be set explicitly: a null isAvailable or a null isComingSoon fails
            // the chain just as false or true would.
            if (option.isAvailable != true || option.isComingSoon != false) {
              throw Exception()
            }

            val userSession = UserSession.currentUser()

            val device = UserSession.getDeviceModel()
            val amount = price
            val buyGemsPaymentOptionId = option.id
            val phoneNumber = userSession.phoneNumber
            val username = userSession.username

            // The inner response is used only to fill eplaymentDetails; the map returns the outer
            // options response, so onSuccess sees the original list whose first element now
            // carries the details.
            walletRepository.createEplaymentTransaction(
              BuyGemsCreateTransactionEPlaymentReq(
                device = device,
                amount = amount,
                buyGemsPaymentOptionId = buyGemsPaymentOptionId,
                phoneNumber = phoneNumber,
                username = username
              )
            )
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
              .map { eplaymentResponse ->

                val eplaymentData = eplaymentResponse.data?.data

                option.eplaymentDetails = EplaymentDetails(
                  id = eplaymentData?.id,
                  ticketId = eplaymentData?.ticketId,
                  transactionUrl = eplaymentData?.eplaymentUrl,
                  referenceNo = eplaymentData?.eplaymentReferenceNo
                )

                response
              }

          } else {
            throw Exception()
          }
        }.subscribeBy(
          onError = { error ->
            _paymentOptions.value = null
          },
          onSuccess = { response ->

            val meta = response.data?.meta
            val body = response.data?.data

            if (response.isSuccess && meta?.message == "success" && !body.isNullOrEmpty()
            ) {
              // body[0] is the same object as option above, so the published value includes the
              // attached eplaymentDetails.
              _paymentOptions.value = body[0]

            } else {
              _paymentOptions.value = null
            }

          })
    }

  }

  /**
   * Restarts the general and bayad-center listings from page 1; the typed listing keeps its
   * current page.
   */
  fun reload() {
    loadGeneralPages(true)
    loadBayadCenterPages(true)
  }

  /**
   * With reset false, the counter advances before the has-more check, so a call after the last
   * page still increments it and returns without a request. For example, reset gives page 1 and
   * the next call requests page 2. If that response reports no next page, a further call moves to
   * page 3 and sends nothing.
   */
  fun loadGeneralPages(reset: Boolean) {
    if (reset) {
      generalHasMore = true
      generalPage = 1
    } else generalPage++

    if (!generalHasMore) return

    HashMap<String, Any?>().apply {
      put("page", generalPage)
      put("itemsPerPage", 12)
      put("isHidden", false)
      put("type", BuyGemPaymentOptionType.GENERAL.value)
    }.let(walletRepository::buyGemEPlaymentOptions)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {

        },
        onSuccess = {
          val response = it.data
          val meta = response?.meta
          if (it.isSuccessful && meta?.message == "success") {
            // Errors and non-success responses leave both the list and this flag unchanged, while
            // the counter keeps its advanced value; a missing hasNextPage counts as no more pages.
            generalHasMore = meta?.hasNextPage ?: false
            generalPagesData.value = response?.data ?: listOf()
          }
        }
      )
      .addTo(disposables)
  }

  /**
   * Uses the same paging scheme as the general listing, but with 100 items per page, the
   * bayad-center type, and reset defaulting to false.
   */
  fun loadBayadCenterPages(reset: Boolean = false) {
    if (reset) {
      bayadHasMore = true
      bayadPage = 1
    } else bayadPage++

    if (!bayadHasMore) return

    HashMap<String, Any?>().apply {
      put("page", bayadPage)
      put("itemsPerPage", 100)
      put("isHidden", false)
      put("type", BuyGemPaymentOptionType.BAYAD_CENTER.value)
    }.let(walletRepository::buyGemEPlaymentOptions)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {

        },
        onSuccess = {
          val response = it.data
          val meta = response?.meta
          if (it.isSuccessful && meta?.message == "success") {
            bayadHasMore = meta?.hasNextPage ?: false
            bayadCenterPagesData.value = response?.data ?: listOf()
          }
        }
      )
      .addTo(disposables)
  }

  /**
   * An empty type is ignored here; a non-empty one restarts the typed listing at page 1.
   */
  fun onTypeSelected(type: String) {
    if (type.isNotEmpty()) loadTypedPages(true, type)
  }

  /**
   * One page counter is shared by every type, so switching type without reset continues from the
   * previous type's page number.
   */
  fun loadTypedPages(reset: Boolean, type: String) {
    if (reset) {
      typedHasMore = true
      typedPage = 1
    } else typedPage++

    if (!typedHasMore) return

    HashMap<String, Any?>().apply {
      put("page", typedPage)
      put("itemsPerPage", 12)
      put("isHidden", false)
      // With an empty type the request carries no type filter at all.
      if (type.isNotEmpty()) put("type", type)
    }.let(walletRepository::buyGemEPlaymentOptions)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeOn(Schedulers.io())
      .subscribeBy(
        onError = {

        },
        onSuccess = {
          val response = it.data
          val meta = response?.meta
          if (it.isSuccessful && meta?.message == "success") {
            typedHasMore = meta?.hasNextPage ?: false
            typedPagesData.value = response?.data ?: listOf()
          }
        }
      )
      .addTo(disposables)
  }

  /**
   * Reports its outcome only through transactionState. A failed user fetch or a non-success
   * snapshot gives an Error with the generic message resource. Anything thrown in the chain,
   * including a non-success creation, gives an Error carrying that throwable's localized message.
   */
  fun createEPlaymentTransaction(amount: Double, optionId: String) {
    UserSession.fetchCurrentUser { success, user ->
      if (!success) {
        transactionStateData.value = TransactionState.Error(
          LykaBaseApplication.instance.getString(
            R.string.something_went_wrong_error_message
          )
        )
        return@fetchCurrentUser
      }

      val deviceModel = UserSession.getDeviceModel()
      // Arguments are passed by position in the order device, amount, option id, phone number,
      // username.
      BuyGemsCreateTransactionEPlaymentReq(
        deviceModel, amount, optionId, user.phoneNumber, user.username
      ).let(walletRepository::createEplaymentTransaction)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .flatMap { response ->
          val transaction = response.data?.data ?: BuyGemsCreateTransactionData()

          // Throwing here sends a failed creation to the error handler below instead of requesting
          // a snapshot.
          if (!response.isSuccessful) throw Exception()

          // a missing transaction id yields no snapshot source, which fails the chain
          transaction.buyGemTransactionId?.let { transactionId ->
            walletRepository.buyGemPaymentTransactionSnapshot(transactionId)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeOn(Schedulers.io())
          }
        }
        .subscribe({
          val response = it.data
          val meta = response?.meta

          if (it.isSuccessful && meta?.message == "success") {
            // A missing snapshot body still counts as success and is reported with a
            // default-constructed snapshot.
            val transaction = response?.data ?: BuyGemTransactionSnapshotData()
            transactionStateData.value = TransactionState.Success(transaction)
          } else {
            transactionStateData.value = TransactionState.Error(
              LykaBaseApplication.instance.getString(
                R.string.something_went_wrong_error_message
              )
            )
          }
        }, {
          transactionStateData.value = TransactionState.Error(it.localizedMessage)
        }).addTo(disposables)
    }
  }

  /**
   * Clearing disposes current subscriptions but keeps the container usable, so later loads can
   * still add to it.
   */
  fun clearDisposables() {
    disposables.clear()
  }

  /**
   * After dispose, any subscription later added to the container is disposed at once, so loads
   * started afterwards deliver nothing.
   */
  fun disposeAll() {
    if (!disposables.isDisposed) disposables.dispose()
  }

  /**
   * Only clears the container, which stops pending subscriptions when the ViewModel is destroyed.
   */
  override fun onCleared() {
    super.onCleared()
    clearDisposables()
  }

  companion object
}
