// Stand-in backend routes: the gem wallet (LykaService wallet and buy-gem calls, WalletServiceApi, mall WalletService).
// Payments through outside providers stay unpaid: a buy-gem transaction is recorded as pending and never credits gems.
package com.belsarel.standin.server

import com.google.gson.JsonObject

/** Moves [amount] gems from one user to another (either may be null: the shop or a reward pool) and records both sides. */
fun Call.moveGems(from: JsonObject?, to: JsonObject?, amount: Double, type: String, remarks: String?, reference: String? = null): JsonObject {
    if (amount <= 0) throw ApiError(400, "Amount must be positive")
    // Too few gems: the app's 422 with the error type INSUFFICIENT_GEMS and what is missing (the campaign's buy prompt, the ultra rate's).
    // Its message is the text the app's ultra-rate sheet opens the buy-gems prompt on (its live reader makes the same text from the type).
    if (from != null && from.num("gems") < amount) throw ApiError(422, "Insufficient balance.", "INSUFFICIENT_GEMS", "INSUFFICIENT_GEMS",
        obj("gemAmount" to Math.ceil(amount).toLong(), "neededAmount" to amount - from.num("gems"), "balance" to from.num("gems")))
    val ref = reference ?: "TX-${store.nextId("transactions")}"
    // Each side's row under the app's names: transactionType an o.TransactionType name (UNKNOWN for the kinds it doesn't name), type debit or credit.
    fun kind(paid: Boolean) = when (type) {
        "sendgem" -> if (paid) "SEND_GEM" else "RECEIVED"
        "ultra-rate" -> if (paid) "ULTRA_RATE_POST_SEND" else "ULTRA_RATE_POST_RECEIVE"
        "live-ultra-rate" -> if (paid) "LIVE_ULTRA_RATED" else "LIVE_ULTRA_RATE_RECEIVED"
        "encashment", "encashment-cancelled" -> "ENCASHMENT"
        "shop" -> "BUY_SHOP"
        "shop-refund" -> "SHOP_GEM_CANCEL"
        else -> "UNKNOWN"
    }
    fun record(u: JsonObject, value: Double, other: JsonObject?) = store.insert("transactions", obj("userId" to u.long("id"), "transactionType" to kind(value < 0),
        "type" to if (value < 0) "debit" else "credit", "transactionNumber" to "$ref-${u.long("id")}", "referenceNumber" to ref, "value" to value, "referenceType" to type, "remarks" to remarks,
        "balance" to u.num("gems"), "createDate" to now(), "user" to other?.let { userCard(it) }, "status" to "completed"))
    from?.let { it.set("gems", it.num("gems") - amount); record(it, -amount, to) }
    val out = to?.let { it.set("gems", it.num("gems") + amount); record(it, amount, from) }
    return obj("referenceId" to ref, "referenceNumber" to ref, "transactionNumber" to "$ref-${from?.long("id") ?: to?.long("id")}", "orderReferenceNumber" to ref,
        "senderTransactionNumber" to from?.let { "$ref-${it.long("id")}" }, "recipientTransactionNumber" to out?.str("transactionNumber"), "amount" to amount)
}

/** A wrong passcode is a 400: a 401 is the app's sign that its access token was refused (its authenticator renews the session and resends). */
fun Call.checkPasscode(u: JsonObject) {
    if (u.bool("sendingLocked")) throw ApiError(423, "Sending gems is locked")
    val given = arg("stringPasscode", "passcode")
    if (u.str("passcode") != null && given != null && given != u.str("passcode")) throw ApiError(400, "Wrong passcode")
}

fun Call.gems(u: JsonObject): JsonObject {
    val s = store.settings("walletSettings")
    // The gem bar's ring (MainActivity.updateGemProgress): gemFragment is the part of a gem held past the whole ones in percent
    // (0..100, its steps at 15, 25, 45, 65 and 85), maximumFragment the ring's maximum (100).
    return obj("totalGem" to u.num("gems"), "gemDisplay" to "%,.2f".format(u.num("gems")), "gemFragment" to u.num("gems") % 1 * 100, "currencyCode" to (u.str("currencyCode") ?: s.str("currencyCode")),
        "countryCode" to u.str("countryCode"), "gemRate" to s.get("gemRate"), "bonusGemRate" to s.get("bonusGemRate"), "widthdrawalFeeRate" to s.get("withdrawalFeeRate"),
        "maximumFragment" to s.get("maximumFragment"), "isWalletActivated" to u.bool("isWalletActivated"),
        // As text ("true"/"false"): the app's Gem model and its kept copy (PreferenceCache) hold it as a string, which Moshi won't read from a boolean.
        "allowEncashment" to s.bool("allowEncashment").toString())
}

fun StandInServer.walletRoutes() {
    route("GET", "api/v3/wallets/getgems") { ok(gems(me)) }
    // One row a country: what a gem sells for in its currency (GemRatesResponse's list of GemRateDataModel).
    route("GET", "api/v3/wallets/GetGemRates") { ok(store.table("gemRates")) }
    route("GET", "api/v3/wallets/GetWalletRole") { ok(obj("canSendGem" to (me.bool("isWalletActivated") && !me.bool("sendingLocked")), "hasPasscode" to (me.str("passcode") != null))) }
    route("POST", "api/v3/wallets/activatewallet") { me.set("isWalletActivated", true); arg("stringPasscode", "passcode")?.let { me.set("passcode", it) }; ok(gems(me)) }
    route("POST", "api/v3/wallets/Setpasscode") { me.set("passcode", need("stringPasscode", "passcode")); ok(null, message = "Passcode set") }
    route("POST", "api/v3/wallets/validatepasscode") { if (need("stringPasscode", "passcode") != me.str("passcode")) throw ApiError(400, "Wrong passcode"); ok(null) }
    // Locking asks for the current passcode (LockPassCodeFragment), checked as unlocking checks it.
    route("POST", "api/v3/wallets/locksendinggem") { if (arg("stringPasscode", "passcode") != me.str("passcode")) throw ApiError(400, "Wrong passcode"); me.set("sendingLocked", true); ok(null) }
    route("POST", "api/v3/wallets/unlocksendinggem") { if (arg("stringPasscode", "passcode") != me.str("passcode")) throw ApiError(400, "Wrong passcode"); me.set("sendingLocked", false); ok(null) }
    // Sending gems to another user.
    for (p in listOf("SendGemV2", "SendGem")) route("POST", "api/v3/wallets/$p") {
        checkPasscode(me)
        val to = store.user(need("recipientId", "userId", "receiverId"))
        if (to.long("id") == myId) throw ApiError(400, "You can't send gems to yourself")
        val r = moveGems(me, to, need("amount").toDouble(), "sendgem", arg("remarks", "message"))
        ok(r)
    }
    route("GET", "api/v3/wallets/getrecentsendgemtransactions") {
        page(store.table("transactions").filter { it.long("userId") == myId && it.str("transactionType") == "SEND_GEM" }.reversed()
            .mapNotNull { it.getAsJsonObject("user")?.long("id") }.distinct().map { userCard(store.user(it)) })
    }
    // A row as the app reads it: value is the amount moved, its direction is type (the rows put the sign before the value).
    fun JsonObject.asRow() = copy().set("value", Math.abs(num("value")))
    route("GET", "api/v3/wallets/gettransactionhistory") { page(store.table("transactions").filter { it.long("userId") == myId }.reversed().map { it.asRow() }) }
    route("GET", "api/v3/wallets/getongoingtransactions") { page(store.table("transactions").filter { it.long("userId") == myId && it.str("status") == "pending" }.reversed().map { it.asRow() }) }
    // A cash-out's details (referenceType ENCASHMENT, its wallet row's id) add its encashment record: status, currency, its id as referenceId.
    route("GET", "api/v3/wallets/GetTransactionDetails") {
        val t = store.table("transactions").firstOrNull { t -> t.long("userId") == myId && (t.str("id") == arg("id", "transactionId") || t.str("transactionNumber") == arg("transactionNumber")) }
            ?: throw ApiError(404, "No such transaction")
        val e = store.table("encashments").firstOrNull { arg("referenceType").equals("encashment", true) && it.str("transactionNumber") == t.str("transactionNumber") }
        ok(t.asRow().also { r -> e?.let { r.merge(it.without("userId", "value", "balance", "createDate")).set("referenceId", it.str("id")) } })
    }
    route("GET", "api/v3/wallets/PrintQrCode") { ok("${store.base}/media/qr-${me.str("username")}.png") }
    // Encashment to a bank settlement account: gems leave the wallet now, come back if cancelled.
    route("GET", "api/v1/utilities/banks") { ok(store.table("banks")) }
    route("GET", "api/v3/wallets/GetSettlementAccountList") { page(store.table("settlementAccounts").filter { it.long("userId") == myId && !it.bool("deleted") }) }
    // One primary account a user: an account saved as primary takes it from the others (the cash-out takes the primary one).
    fun Call.primaryOnly(a: JsonObject) = a.also { if (a.bool("primary")) store.table("settlementAccounts").filter { it.long("userId") == myId && it !== a }.forEach { it.set("primary", false) } }
    route("POST", "api/v3/wallets/AddBankSettlementV2") { ok(primaryOnly(store.insert("settlementAccounts", body.copy().set("userId", myId)))) }
    route("PUT", "api/v3/wallets/EditBankSettlementV2") { ok(primaryOnly(store.get("settlementAccounts", need("id", "settlementId")).also { if (it.long("userId") != myId) throw ApiError(403, "Not yours") }.merge(body.without("userId")))) }
    route("PUT", "api/v3/wallets/DeleteBankSettlementV2") { store.get("settlementAccounts", need("id", "settlementId")).set("deleted", true); ok(null) }
    route("POST", "api/v3/wallets/EncashGem") {
        if (!store.settings("walletSettings").bool("allowEncashment")) throw ApiError(403, "Encashment is not available")
        val acct = store.get("settlementAccounts", need("settlementId"))
        val r = moveGems(me, null, need("gemCount", "amount").toDouble(), "encashment", acct.str("bankName"))
        // The history rows (o.TransactionHistoryViewHolder) read the gems sold as value, the wallet row's number and the balance left.
        ok(store.insert("encashments", obj("userId" to myId, "settlementId" to acct.long("id"), "gemCount" to need("gemCount", "amount").toDouble(),
            "value" to need("gemCount", "amount").toDouble(), "transactionNumber" to r.str("transactionNumber"), "balance" to me.num("gems"),
            "currency" to arg("currency"), "encashmentStatus" to "pending", "referenceNumber" to r.str("referenceId"), "createDate" to now(),
            "userRewardId" to store.table("transactions").lastOrNull { it.str("transactionNumber") == r.str("transactionNumber") }?.str("id"))))
    }
    route("GET", "api/v3/wallets/getencashmenthistory") { page(store.table("encashments").filter { it.long("userId") == myId }.reversed()) }
    route("PUT", "api/v3/wallets/cancelGemEncashment") {
        val e = store.get("encashments", need("encashmentId", "id"))
        if (e.long("userId") != myId || e.str("encashmentStatus") != "pending") throw ApiError(400, "This encashment can't be cancelled")
        moveGems(null, me, e.num("gemCount"), "encashment-cancelled", null); e.set("encashmentStatus", "cancelled"); ok(e)
    }
    // Cards (kept by the provider's token only) and buying gems: orders are recorded, payment never completes here.
    route("GET", "api/v3/wallets/GetClientSecret") { ok(obj("clientSecret" to "seti_standin_${myId}_${System.nanoTime()}", "providerName" to arg("providerName"))) }
    route("GET", "api/v3/wallets/ListCards") { page(store.table("cards").filter { it.long("userId") == myId && !it.bool("deleted") }) }
    route("POST", "api/v3/wallets/AddCardToken") { ok(store.insert("cards", body.copy().set("userId", myId))) }
    route("POST", "api/v3/wallets/deletecard") { store.get("cards", need("id", "cardId", "paymentMethodId")).set("deleted", true); ok(null) }
    route("POST", "api/v3/wallets/chargeCustomerAccount") { ok(buyGems("card")) }
    // The app asks for the options of one kind (a BuyGemPaymentOptionType name as `type`, the e-payment page its one EPLAYMENT
    // option on v1) a page at a time (page, itemsPerPage, meta.hasNextPage), and takes an answer only when meta.message is "success".
    fun Call.paymentOptions(eplayment: Boolean) = page(store.table("paymentOptions").filter { o ->
        arg("type").let { t -> if (t.isNullOrEmpty()) (o.str("flow") == "eplayment") == eplayment else o.str("type") == t } })
        .success()
    route("GET", "api/v1/buy-gems/payment-options") { paymentOptions(eplayment = false) }
    route("GET", "api/v2/buy-gems/eplayment/payment-options") { paymentOptions(eplayment = true) }
    route("POST", "api/v1/buy-gems/generate-pay-with-credit-card-url") { val t = buyGems("credit-card"); ok(obj("url" to "${store.base}/web/pay/${t.str("id")}", "transactionId" to t.str("id"), "buyGemTransactionId" to t.str("id"))).success() }
    // The card payment page: no card provider here, so the order stays pending.
    route("GET", "web/pay/{id}", auth = false) { webPage("Card payment", "Order ${path["id"]}: ${store.get("buyGems", path["id"]).str("status")}.") }
    for (p in listOf("api/v1/buy-gems/{id}/transaction", "api/v2/buy-gems/{id}/transaction", "api/v2/buy-gems/eplayment/{id}/transaction")) {
        // The option chosen: its id (the e-payment request's buyGemsPaymentOptionId, the general one's paymentOptionId).
        route("POST", p) { ok(buyGems(arg("buyGemsPaymentOptionId", "paymentOptionId", "paymentOption", "paymentOptionCode") ?: "manual")).success() }
        route("GET", p) { page(store.table("buyGems").filter { it.long("userId") == myId && arg("status").let { s -> s.isNullOrEmpty() || it.str("status") == s } }.reversed()).success() }
    }
    for (p in listOf("api/v1/buy-gems/{id}/transaction", "api/v2/buy-gems/{id}/transaction")) {
        route("GET", "$p/{transactionId}") { ok(myBuy(path.getValue("transactionId"))).success() }
        route("GET", "$p/ticket/{ticketId}") { ok(store.table("buyGems").firstOrNull { it.long("userId") == myId && it.str("ticketId") == path["ticketId"] } ?: throw ApiError(404, "No ticket")).success() }
        // A proof of payment puts the order up for verification (the app's PAYMENT_SUBMITTED, also when the app sends that status); gems are
        // credited only when a payment completes, which never happens here.
        route("POST", "$p/{transactionId}") { ok(myBuy(path.getValue("transactionId")).merge(body.without("userId", "amountToReceive")).set("status", if (arg("proofOfPaymentReferenceId") != null || arg("status") == "PAYMENT_SUBMITTED") "PAYMENT_SUBMITTED" else "PENDING")).success() }
    }
    route("GET", "api/v2/buy-gems/eplayment/{id}/transaction-snapshot/{transactionId}") { ok(myBuy(path.getValue("transactionId"))).success() }
    route("POST", "api/v2/buy-gems/eplayment/{id}/inquire-and-update") { ok(myBuy(need("transactionId", "id"))).success() }
    // Mall purchases paid with gems go to the shop (no recipient).
    route("POST", "api/v3/wallets/buyshopwithgem") {
        checkPasscode(me)
        ok(moveGems(me, null, need("amount", "totalAmount", "gemAmount").toDouble(), "shop", arg("remarks", "description"), arg("orderReferenceNumber", "referenceNumber")))
    }
    // The wallet QR's printable page (GemsReceiveDialog's print and mail): a PDF with the user's QR (their id, as the app draws it) and name.
    route("GET", "api/acmepay-wallet/print-qr.json", auth = false) {
        val u = store.user(need("user_id"))
        Reply(200, qrPdf(u.long("id").toString(), u.str("fullName") ?: u.str("username").orEmpty()), "application/pdf")
    }
}

/** A one-page PDF showing [text] as a QR code (its dark modules as filled squares) over [caption]. */
private fun qrPdf(text: String, caption: String): ByteArray {
    val m = com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0)
    val cell = 8; val left = (595 - m.width * cell) / 2; val top = 760
    val draw = StringBuilder("0 g\n")
    for (y in 0 until m.height) for (x in 0 until m.width) if (m[x, y]) draw.append("${left + x * cell} ${top - (y + 1) * cell} $cell $cell re\n")
    draw.append("f\nBT /F1 18 Tf $left ${top - m.height * cell - 30} Td (${caption.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${draw.length} >>\nstream\n$draw\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> out.length.also { out.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}

private fun Call.buyGems(option: String): JsonObject {
    // The amount is the gems asked for (BuyGemDialog prices it at amount * gemRate in the currency); they come with the bonus the
    // app shows (amount * bonusGemRate), which its history reads back as amountToReceive - amountToPay.
    val amount = need("amount", "amountToPay").toDouble()
    val bonusRate = store.settings("walletSettings").num("bonusGemRate")
    // The seeded option itself (by id or code), so the history reads its type; the ticket the app opened for the order
    // (BuyGemsCreateTransactionReq.ticketId), by which it then opens the order, else one of its own.
    return store.insert("buyGems", obj("userId" to myId, "paymentOption" to (store.table("paymentOptions").firstOrNull { it.str("id") == option || it.str("code") == option } ?: obj("code" to option)),
        "amountToPay" to amount, "amountToReceive" to amount * (1 + bonusRate), "status" to "PENDING", "ticketId" to (arg("ticketId")?.takeIf { it.isNotEmpty() } ?: "T-${store.nextId("buyGems")}"),
        "title" to "Buy gems", "createdAt" to now(), "transactionLogs" to listOf(obj("status" to "PENDING", "createdAt" to now(), "updatedAt" to now()))))
        .also { it.addProperty("buyGemTransactionId", it.str("id")) } // the id the e-payment's snapshot is asked by
}

/** Every buy-gem answer's meta.message is "success": the app's buy-gem screens take an answer only with it (history, order, snapshot, update, options). */
private fun JsonObject.success(): JsonObject = apply { getAsJsonObject("meta").addProperty("message", "success") }

private fun Call.myBuy(id: String) = store.get("buyGems", id).also { if (it.long("userId") != myId) throw ApiError(403, "Not your transaction") }
