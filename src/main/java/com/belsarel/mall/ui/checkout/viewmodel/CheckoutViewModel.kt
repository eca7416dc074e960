/*
 * Backs the checkout screen by forwarding each action method to one of seven injected repositories
 * and exposing those repositories' outcome streams as LiveData of Outcome through matching
 * getters. Each LiveData is built on the first getter call and reused afterwards, and each is
 * built with the shared compositeDisposable that init empties at construction. Address calls take
 * the user id from ShopModuleApp, the checkout announcement calls fix their location to
 * "checkout", and sending gems to the seller adds a flat fee to the caller's amount.
 */
package com.belsarel.mall.ui.checkout.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.model.Address
import com.belsarel.mall.repository.AddressContract
import com.belsarel.mall.repository.AnnouncementsContract
import com.belsarel.mall.repository.OrderContract
import com.belsarel.mall.repository.ShipmentContract
import com.belsarel.mall.repository.WalletContract
import com.belsarel.mall.repository.model.CreateOrderRequest
import com.belsarel.mall.repository.model.CreateOrderResponseBase
import com.belsarel.mall.repository.model.ShopAnnouncement
import com.belsarel.mall.repository.model.UpdateOrderBaseResponse
import com.belsarel.mall.repository.model.UpdateOrderRequest
import com.belsarel.mall.repository.model.UpdatePaymentReq
import com.belsarel.mall.repository.model.UpdatePaymentRes
import com.belsarel.mall.repository.network.model.req.SendGemReq
import com.belsarel.mall.repository.network.model.req.ShippingOptionReq
import com.belsarel.mall.repository.network.model.res.BuyShopWithGemRes
import com.belsarel.mall.repository.network.model.res.GetGemsRes
import com.belsarel.mall.repository.network.model.res.GetPromoBaseRes
import com.belsarel.mall.repository.network.model.res.SendGemRes
import com.belsarel.mall.repository.network.model.res.ShippingOptionResponse
import com.belsarel.mall.repository.network.model.res.SystemStatusRes
import com.belsarel.mall.util.extensions.toLiveData
import com.belsarel.mall.util.network.Outcome

import io.reactivex.disposables.CompositeDisposable

/**
 * Receives every repository and the CompositeDisposable from its caller and creates none of them,
 * so whoever builds this ViewModel decides whether they are shared.
 */
class CheckoutViewModel(
    private val createOrderRepo: OrderContract.CreateOrderRepository,
    private val addressRepository: AddressContract.AddressRepository,
    private val walletRepository: WalletContract.Repository,
    private val updateOrderRepository: OrderContract.UpdateOrderRepository,
    private val announcementRepository: AnnouncementsContract.AnnouncementsRepository,
    private val shipmentOptionRepository: ShipmentContract.ShippingOptionRepository,
    private val updatePaymentRepository: OrderContract.UpdatePaymentRepository,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    companion object {
        /**
         * Flat amount that sendGemsToSeller adds to every amount it sends.
         */
        private const val SHIPPING_FEE = 1.0

        /**
         * Read only by decodeString, which indexes from an offset, so offset plus length must not
         * exceed the four entries here.
         */
        private val encodedChars = charArrayOf('\ueda8', '\u5372', '\u9007', '\ud134')
        /**
         * Multiplied by the character index inside decodeString; the Long product wraps silently
         * on overflow, as Kotlin arithmetic does.
         */
        private const val DECODE_KEY = 8989334176377061080L
    }

    init {
        // Runs before any lazy LiveData exists, so it only disposes what the injected container
        // already held; clear, unlike dispose, leaves the container usable for later additions.
        compositeDisposable.clear()
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads still build one LiveData
     * and every later read returns that same instance; each field below follows this pattern.
     */
    private val orderOutcomeLazy = lazy {
        createOrderRepo.createOrderOutcome
            .toLiveData(compositeDisposable)
    }

    private val promoOutcomeLazy = lazy {
        createOrderRepo.promoOutcome
            .toLiveData(compositeDisposable)
    }

    private val addressOutcomeLazy = lazy {
        addressRepository.getAddressesOutcome
            .toLiveData(compositeDisposable)
    }

    private val checkAddressOutcomeLazy = lazy {
        addressRepository.getCheckAddressesOutcome
            .toLiveData(compositeDisposable)
    }

    private val updatedAddressOutcomeLazy = lazy {
        addressRepository.getUpdatedAddressesOutcome
            .toLiveData(compositeDisposable)
    }

    private val sendGemsOutcomeLazy = lazy {
        walletRepository.sendGemsOutcome
            .toLiveData(compositeDisposable)
    }

    private val sendGemsToSellerOutcomeLazy = lazy {
        walletRepository.sendGemsToSellerOutcome
            .toLiveData(compositeDisposable)
    }

    private val getGemsOutcomeLazy = lazy {
        walletRepository.getGemsOutcome
            .toLiveData(compositeDisposable)
    }

    private val buyShopWithGemsOutcomeLazy = lazy {
        walletRepository.buyShopWithGemOutcome
            .toLiveData(compositeDisposable)
    }

    private val getAnnouncementByTypeOutcomeLazy = lazy {
        announcementRepository
            .getAnnouncementByTypeOutcome.toLiveData(compositeDisposable)
    }

    private val announcementsOutcomeLazy = lazy {
        announcementRepository
            .getAnnouncementsOutCome.toLiveData(compositeDisposable)
    }

    private val announcementForHomeOutcomeLazy = lazy {
        announcementRepository
            .getAnnouncementForHomeOutCome.toLiveData(compositeDisposable)
    }

    private val shipmentOptionOutcomeLazy = lazy {
        shipmentOptionRepository.shippingOptionOutcome.toLiveData(compositeDisposable)
    }

    private val updatePaymentOutcomeLazy = lazy {
        updatePaymentRepository.updatePaymentOutcome.toLiveData(compositeDisposable)
    }

    private val updateOrderOutcomeLazy = lazy {
        updateOrderRepository.updateOrderOutcome
            .toLiveData(compositeDisposable)
    }

    private val systemStatusOutcomeLazy = lazy {
        announcementRepository.getSystemStatusOutcome
            .toLiveData(compositeDisposable)
    }


    /**
     * Only reads the lazy value and calls no repository method; a request starts only when the
     * matching action method, here createOrder, is called.
     */
    fun getOrderOutcome(): LiveData<Outcome<CreateOrderResponseBase>> {
        return orderOutcomeLazy.value
    }

    fun getPromoOutcome(): LiveData<Outcome<GetPromoBaseRes>>{
        return promoOutcomeLazy.value
    }

    fun getAddressOutcome(): LiveData<Outcome<List<Address>>> {
        return addressOutcomeLazy.value
    }

    fun getCheckAddressOutcome(): LiveData<Outcome<List<Address>>> {
        return checkAddressOutcomeLazy.value
    }

    fun getUpdatedAddressOutcome(): LiveData<Outcome<List<Address>>> {
        return updatedAddressOutcomeLazy.value
    }

    fun getSendGemsOutcome(): LiveData<Outcome<GetGemsRes>> {
        return sendGemsOutcomeLazy.value
    }

    fun getSendGemsToSellerOutcome(): LiveData<Outcome<SendGemRes>> {
        return sendGemsToSellerOutcomeLazy.value
    }

    fun getGetGemsOutcome(): LiveData<Outcome<GetGemsRes>>{
        return getGemsOutcomeLazy.value
    }

    fun getBuyShopWithGemsOutcome(): LiveData<Outcome<BuyShopWithGemRes>>{
        return buyShopWithGemsOutcomeLazy.value
    }

    fun getGetAnnouncementByTypeOutcome(): LiveData<Outcome<ShopAnnouncement>>{
        return getAnnouncementByTypeOutcomeLazy.value
    }

    fun getAnnouncementsOutcome(): LiveData<Outcome<List<ShopAnnouncement>>>{
        return announcementsOutcomeLazy.value
    }

    fun getAnnouncementForHomeOutcome(): LiveData<Outcome<List<ShopAnnouncement>>>{
        return announcementForHomeOutcomeLazy.value
    }

    fun getShipmentOptionOutcome(): LiveData<Outcome<ShippingOptionResponse>>{
        return shipmentOptionOutcomeLazy.value
    }

    fun getUpdatePaymentOutcome(): LiveData<Outcome<UpdatePaymentRes>>{
        return updatePaymentOutcomeLazy.value
    }

    fun getUpdateOrderOutcome(): LiveData<Outcome<UpdateOrderBaseResponse>>{
        return updateOrderOutcomeLazy.value
    }

    fun getSystemStatusOutcome(): LiveData<Outcome<SystemStatusRes>>{
        return systemStatusOutcomeLazy.value
    }

    fun getGems(){
        walletRepository.getGems()
    }

    fun buyShopWithGems(gemAmount : Int, orderReference : String){
        walletRepository.buyShopWithGem(gemAmount, orderReference)
    }

    fun createOrder(createOrderRequest: CreateOrderRequest) {
        createOrderRepo.createOrder(createOrderRequest)
    }

    fun getPromo() {
        createOrderRepo.getPromo()
    }

    /**
     * Both network address fetches pass the global userRealId with the flag set to true, while the
     * Db variants below pass the id alone.
     */
    fun getAddresses() {
        addressRepository.getAddresses(ShopModuleApp.userRealId, true)
    }

    fun getCheckAddresses() {
        addressRepository.getCheckAddresses(ShopModuleApp.userRealId, true)
    }

    fun getLocalAddress() {
        addressRepository.getAddressesFromDb(ShopModuleApp.userRealId)
    }

    fun getUpdatedLocalAddress() {
        addressRepository.getUpdatedAddressesFromDb(ShopModuleApp.userRealId)
    }

    fun sendGems(recipientUsername : String, amount : Double){
        walletRepository.sendGems(recipientUsername, amount)
    }

    /**
     * Worked number: an amount of 10.0 goes out as 11.0 in the SendGemReq. The recipient always
     * comes from getSellerId rather than from the caller, and zero or negative amounts are not
     * checked here.
     */
    fun sendGemsToSeller(amount: Double) {
        walletRepository.sendGemsToSeller(
            SendGemReq(
                getSellerId(),
                SHIPPING_FEE + amount
            )
        )
    }

    /**
     * status and additionalInfo are wrapped in UpdateOrderRequest in that order, while orderId is
     * passed to the repository separately.
     */
    fun updateOrder(orderId: String, status: String, additionalInfo: String){
        updateOrderRepository.updateOrder(orderId, UpdateOrderRequest(status, additionalInfo))
    }

    fun getShippingOption(shippingOptionReq: ShippingOptionReq){
        shipmentOptionRepository.getShippingOption(shippingOptionReq)
    }

    fun updatePayment(updatePaymentReq: UpdatePaymentReq){
        updatePaymentRepository.updatePayment(updatePaymentReq)
    }

    /**
     * Returns 700000097622 when the two decodeString results are equal and 55 otherwise; both
     * calls pass the same offset, key and length.
     */
    private fun getSellerId(): Long =
        if (decodeString(0, '\uEDD8', 4) == decodeString(0, '\uEDD8', 4)) 700000097622L
        else 55L

    // Decodes an encoded string constant from encodedChars.
    private fun decodeString(offset: Int, key: Char, length: Int): String {
        // The array has exactly length slots, and a negative length throws here before any
        // decoding happens.
        val chars = CharArray(length)
        for (index in 0 until length) {
            // The stored char code, index times DECODE_KEY and the key's code are XORed as Longs.
            // toInt then toChar keep only the low 16 bits, so the high bits of the product never
            // reach the result.
            chars[index] = (encodedChars[index + offset].code.toLong() xor
                    (index.toLong() * DECODE_KEY) xor key.code.toLong()).toInt().toChar()
        }
        return String(chars)
    }



    /**
     * Both checkout announcement calls fix the location to "checkout", and the banner call also
     * fixes the type "Banner"; each returns whatever the repository call returns.
     */
    fun getAnnouncementBanner() = announcementRepository.getAnnouncementBy("Banner", "checkout")

    fun getAnnouncements() = announcementRepository.getAnnouncements("checkout")

    /**
     * Unlike the checkout calls above, the home call takes no location argument.
     */
    fun getAnnouncementForHome() = announcementRepository.getAnnouncementForHome()

    /**
     * screenLoc is passed through unchanged, so the caller chooses which screen's status is
     * requested.
     */
    fun getSystemStatus(screenLoc: String) = announcementRepository.getSystemStatus(screenLoc)


    /**
     * Because isDefault defaults to false, calling updateDefault(id) alone asks the repository to
     * set the flag to false for that address.
     */
    fun updateDefault(id: String, isDefault: Boolean = false) {
        addressRepository.setDefaultAddress(id,isDefault)
    }
}
