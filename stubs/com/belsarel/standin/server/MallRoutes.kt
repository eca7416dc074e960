// Stand-in backend routes: the mall (ProductsService, CategoryService, OrdersService, AddressService, ReviewService, grocery,
// digital, bills and gaming-pin services, FeaturedBrandsService, PurchasesProductService, MediaUploadService). The cart lives in
// the app; orders take their gems as they are made, as the checkouts pay (update-payment, which no screen calls, would take a
// buyshopwithgem payment for an unpaid one).
package com.belsarel.standin.server

import com.google.gson.JsonObject

/** The mall's envelope: meta (paging) and results. Only the page at offset 0 is page 1 (the lists take an empty page 1 as "none"). */
fun Call.res(results: Any?, total: Int? = null, limit: Int? = null, offset: Int = 0): JsonObject = obj("meta" to obj("timestamp" to now(), "statusCode" to 200,
    "total" to (total ?: (results as? Collection<*>)?.size ?: 1), "limit" to limit, "currentPage" to if (limit != null && limit > 0) (offset + limit - 1) / limit + 1 else 1,
    "totalPage" to if (limit != null && limit > 0 && total != null) (total + limit - 1) / limit else 1,
    "hasNextPage" to (limit != null && total != null && offset + limit < total)), "results" to results, "data" to results)

fun Call.mallPage(items: List<Any?>): JsonObject {
    val limit = longArg("limit")?.toInt() ?: 20
    val offset = longArg("offset")?.toInt() ?: 0
    return res(items.drop(offset).take(limit), items.size, limit, offset)
}

/** A product with its price range and stock counted from its SKUs and the orders. */
fun Call.productView(p: JsonObject): JsonObject {
    val skus = p.arr("productSkus").map { it.asJsonObject }
    val sold = store.table("orders").filter { it.str("overallStatus") !in listOf("CANCELED", "ORDER_PLACED") }.flatMap { it.arr("orderedProducts") }
        .map { it.asJsonObject }.filter { it.str("productId") == p.str("id") && it.str("status") != "CANCELED" }.sumOf { it.long("quantity") }
    val reviews = store.table("reviews").filter { it.str("productId") == p.str("id") }
    return p.copy().merge(obj("stockSum" to skus.sumOf { it.long("stock") }, "stockSold" to sold, "hasVariations" to (skus.size > 1),
        "minPrice" to skus.minOfOrNull { it.num("price") }, "maxPrice" to skus.maxOfOrNull { it.num("price") },
        "minLykaPrice" to skus.minOfOrNull { it.num("lykaPrice") }, "maxLykaPrice" to skus.maxOfOrNull { it.num("lykaPrice") },
        "averageRating" to if (reviews.isEmpty()) 0.0 else reviews.sumOf { it.num("rating") } / reviews.size,
        "productCategory" to store.find("mallCategories", p.str("categoryId"))))
}

fun StandInServer.mallRoutes() {
    // Products: search, brand, category, bundle and ordering; the grocery and medical lists read the same table by kind.
    fun Call.products(kind: String): List<JsonObject> {
        var list = store.table("products").filter { (it.str("kind") ?: "mall") == kind && it.str("productStatus") != "inactive" }
        arg("search", "keyword")?.let { q -> list = list.filter { it.str("productName").orEmpty().contains(q, true) || it.str("productBrand").orEmpty().contains(q, true) } }
        arg("categoryId", "category")?.let { c -> list = list.filter { it.str("categoryId") == c || store.find("mallCategories", it.str("categoryId"))?.str("parentId") == c } }
        arg("bundle")?.let { b -> list = list.filter { it.arr("bundles").contains(json(b)) } }
        arg("brand")?.let { b -> list = list.filter { it.str("productBrand").equals(b, true) } }
        val views = list.map { productView(it) }
        val field = arg("orderBy", "orderField") ?: return views
        // The app's sort keys (the mall's min_lyka_price/created_at, the grocery's max_lyka_price/date_created/productName) as
        // the product view names them; products carry no date, so by date they keep the table's (added) order.
        val key = mapOf("price" to "minPrice", "min_lyka_price" to "minLykaPrice", "max_lyka_price" to "maxLykaPrice", "created_at" to "createdAt", "date_created" to "createdAt")[field] ?: field
        val sorted = views.sortedWith(compareBy<JsonObject>({ it.str(key)?.toDoubleOrNull() }, { it.str(key) }))
        return if (arg("sortBy", "sort").equals("desc", true)) sorted.reversed() else sorted
    }
    for ((base, kind) in listOf("v1/products" to "mall", "products" to "grocery")) {
        // The shop's medical supplies are asked for as a bundle (ProductType.MEDICAL_SUPPLIES).
        route("GET", base, auth = false) { mallPage(products(if (arg("bundle") == "medical_supplies") "medical" else kind)) }
        route("GET", "$base/{id}", auth = false) { res(productView(store.get("products", path["id"]))) }
    }
    for ((base, kind) in listOf("v1/category" to "mall", "category" to "grocery")) {
        route("GET", base, auth = false) { res(store.table("mallCategories").filter { (it.str("kind") ?: "mall") == kind && it.long("parentId") == 0L }) }
        route("GET", "$base/{id}", auth = false) { res(store.table("mallCategories").filter { it.str("parentId") == path["id"] }) }
    }
    // The app's FeatureCategoryService reads the brand's picture as logoUrl.
    route("GET", "featured-brands", auth = false) { res(store.table("featuredBrands").map { it.copy().merge(obj("logoUrl" to it.str("imageUrl"))) }) }
    // Serviceable provinces, or a province's cities.
    route("GET", "servicable-areas", auth = false) {
        val areas = store.table("serviceableAreas")
        res(arg("province")?.let { p -> areas.filter { it.str("province") == p }.mapNotNull { it.str("city") } } ?: areas.mapNotNull { it.str("province") }.distinct())
    }
    for (p in listOf("v1/promos/getPromo", "promos/getPromo")) route("GET", p) { res(store.table("promos").filter { it.live() }) }
    // Addresses of the signed-in buyer (the path's user must be the caller).
    fun Call.mine(): Long = (path["userId"]?.toLongOrNull() ?: myId).also { if (it != myId) throw ApiError(403, "Not your address book") }
    route("GET", "address/{userId}") { mine(); res(store.table("addresses").filter { it.long("userId") == myId }) }
    // The address book: where the country file (countries -> provinces -> cities, from the serviceable areas) is and when it changed.
    route("GET", "address-book/addresses") { res(obj("url" to "${store.base}/address-book/file/${header("Country-Code") ?: "PH"}.json", "lastModifiedDate" to "2026-01-01T00:00:00.000Z")) }
    route("GET", "address-book/file/{name}", auth = false) {
        val country = path.getValue("name").substringBefore('.')
        val provinces = store.table("serviceableAreas").groupBy { it.str("province") }.map { (p, areas) -> obj("name" to p, "cities" to json(areas.mapNotNull { it.str("city") })) }
        Reply(200, json(listOf(obj("name" to country, "provinces" to json(provinces)))).toString().toByteArray())
    }
    fun Call.address() = store.get("addresses", path["addressId"]).also { if (it.long("userId") != mine()) throw ApiError(403, "Not your address") }
    route("GET", "address/{userId}/{addressId}") { res(address()) }
    fun Call.defaultOnly(a: JsonObject) { if (a.bool("isDefault")) store.table("addresses").filter { it.long("userId") == myId && it !== a }.forEach { it.set("isDefault", false) } }
    route("POST", "address/{userId}") { mine(); val a = store.insert("addresses", body.copy().apply { remove("rowId") }.set("userId", myId)); a.set("id", a.str("id")); defaultOnly(a); res(a) }
    route("POST", "address/{userId}/{addressId}") { val a = address().merge(body.without("userId")); defaultOnly(a); res(a) }
    route("POST", "address/remove/{userId}") {
        mine(); val id = need("addressId", "id")
        if (!store.table("addresses").removeIf { it.long("userId") == myId && it.str("id") == id }) throw ApiError(404, "No address $id")
        res(obj("id" to id, "message" to "Address deleted"))
    }
    // Orders: created from the request's products and paid with the buyer's gems, then shipped, delivered (completed) or
    // cancelled item by item. Stock moves with the order. Statuses are the app's (`OrderStatusType` names):
    // ORDER_PLACED unpaid, FOR_PROCESSING paid (the app's refund-on-cancel stage), then the seller's shipment statuses, DELIVERED or
    // COMPLETED (the buyer's receipt), CANCELED, RETURN_REQUEST and IN_TRANSIT_TO_SELLER once the return's proof of shipment is in.
    fun Call.createOrder(kind: String): JsonObject {
        val items = (body.get("products") ?: body.get("productOrders"))?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: throw ApiError(400, "products is required")
        val address = arg("shippingInfo", "addressId")?.let { store.find("addresses", it) }
        // Every line is checked before any stock is taken, so a refused order changes nothing.
        val lines = items.map {
            val p = store.get("products", it.str("productId"))
            val skuId = it.str("productSkuId") ?: it.str("") ?: it.str("skuId")
            val sku = p.arr("productSkus").map { s -> s.asJsonObject }.firstOrNull { s -> skuId == null || s.str("skuId") == skuId } ?: throw ApiError(400, "No SKU $skuId")
            val qty = it.long("quantity").coerceAtLeast(1)
            if (sku.long("stock") < qty) throw ApiError(409, "${p.str("productName")} is out of stock")
            Triple(p, sku, qty)
        }
        // Numbered by count: order ids are references, not numbers (and none is removed).
        val n = store.table("orders").size + 1L
        val ordered = lines.mapIndexed { i, (p, sku, qty) ->
            obj("id" to "$n-${i + 1}", "productId" to p.str("id"), "productName" to p.str("productName"), "productBrand" to p.str("productBrand"),
                "coverImageUrl" to p.str("coverImageUrl"), "skuId" to sku.str("skuId"), "quantity" to qty, "skuLykaPrice" to sku.num("lykaPrice"), "skuSrp" to sku.str("srp"),
                "sellerId" to p.str("sellerId"), "status" to "ORDER_PLACED", "shippingFee" to p.str("shippingFee"), "createdAt" to now(), "recipientAddress" to address,
                "orderedProductStatusHistory" to listOf(obj("status" to "ORDER_PLACED", "orderStatus" to "ORDER_PLACED", "createdAt" to now())))
        }
        // Shipping as the checkout's quote (get-orders-shipping-fee) gives it: each seller's lines for the highest fee among them. The
        // total is what the checkout charged (PromoUtils): a FREE_SHIPPING promo, named by promoId, leaves the shipping out of it.
        val shipping = ordered.groupBy { it.str("sellerId") }.values.sumOf { ls -> ls.maxOf { it.num("shippingFee") } }
        val subtotal = ordered.sumOf { it.num("skuLykaPrice") * it.long("quantity") }
        val total = subtotal + if (store.find("promos", arg("promoId"))?.str("type") == "FREE_SHIPPING") 0.0 else shipping
        val ref = orderRef(if (kind == "grocery") "GOR" else "ORD", n, myId)
        // The checkouts take the total off the shown balance as soon as the order is made and pay nothing after it (CheckoutFragment,
        // GroceryCheckOutFragment): the order takes the buyer's gems (to the shop) before any stock, or is refused when they are short.
        val paid = moveGems(me, null, total, "shop", ref, ref)
        lines.forEach { (_, sku, qty) -> sku.set("stock", sku.long("stock") - qty) }
        val o = store.insert("orders", obj("id" to ref, "kind" to kind, "orderReferenceNumber" to ref, "orderReferenceNumberShortform" to "$n", "userId" to myId.toString(),
            "username" to me.str("username"), "additionalInfo" to arg("additionalInfo"), "promoId" to arg("promoId"), "overallStatus" to "ORDER_PLACED", "totalPrice" to total.toString(),
            "gemTransactionNumber" to paid.str("senderTransactionNumber"),
            "subtotalLykaPrice" to subtotal, "totalShippingFee" to shipping.toString(),
            "createdAt" to now(), "updatedAt" to now(), "orderedProducts" to ordered, "recipientAddress" to address))
        return o
    }
    fun Call.order(id: String?) = store.table("orders").firstOrNull { it.str("id") == id || it.str("orderReferenceNumber") == id }?.takeIf { it.long("userId") == myId || store.user(myId).bool("isMerchant") }
        ?: throw ApiError(404, "No order $id")
    // A status entry keeps the remarks the request gave it (OrderRemarks: the buyer's reason, notes, pickup), as OrderStatus reads them.
    fun JsonObject.setStatus(s: String, items: List<JsonObject> = arr("orderedProducts").map { it.asJsonObject }, remarks: com.google.gson.JsonElement? = null) {
        val entry = obj("status" to s, "orderStatus" to s, "createdAt" to iso(java.time.Instant.now()), "remarks" to remarks)
        items.forEach { it.set("status", s).set("currentStatus", entry); it.arr("orderedProductStatusHistory").add(entry) }
        val all = arr("orderedProducts").map { it.asJsonObject.str("status") }.toSet()
        set("overallStatus", all.singleOrNull() ?: all.firstOrNull { it != "CANCELED" } ?: s).set("updatedAt", iso(java.time.Instant.now()))
    }
    fun Call.pay(): JsonObject {
        val o = order(need("orderReferenceNumber", "orderId", "id"))
        val tx = need("gemTransactionNumber", "transactionNumber", "gemTransRef")
        val paid = store.table("transactions").firstOrNull { it.str("transactionNumber") == tx && it.long("userId") == myId && it.str("referenceType") == "shop" }
            ?: throw ApiError(402, "No gem payment $tx")
        if (-paid.num("value") + 0.001 < o.num("totalPrice")) throw ApiError(402, "Gem payment is less than the order total")
        if (o.str("overallStatus") == "ORDER_PLACED") o.set("gemTransactionNumber", tx).setStatus("FOR_PROCESSING")
        return o
    }
    for (prefix in listOf("v1/order", "order")) {
        val kind = if (prefix == "order") "grocery" else "mall"
        // Paid as it is made, the order is FOR_PROCESSING (the order list's processing chip, where the checkout's badge points).
        route("POST", prefix) { val o = createOrder(kind).apply { setStatus("FOR_PROCESSING") }; res(obj("id" to o.str("id"), "orderId" to o.str("id"), "orderReferenceNumber" to o.str("orderReferenceNumber"), "totalPrice" to o.str("totalPrice"))) }
        // The order lists' rows are ordered products (OrderData: the item's product, SKU, quantity and status, with its
        // order's id; the shipment is the order's), newest order first; a status filter takes the items in that status.
        route("GET", prefix) {
            mallPage(store.table("orders").filter { it.long("userId") == myId && it.str("kind") == kind }.reversed()
                .flatMap { o -> o.arr("orderedProducts").map { i -> o.copy().merge(i.asJsonObject).set("orderId", o.str("id")).set("shipmentId", o.str("id"))
                    .set("status", i.asJsonObject.str("status") ?: o.str("overallStatus")) } }
                .filter { arg("orderStatus", "status").isNullOrEmpty() || it.str("status") == arg("orderStatus", "status") })
        }
        route("GET", "$prefix/{id}") { res(order(path["id"])) }
        // An item's details (OrderItemDetailBase): its order, with that item only (by orderedProductId, else by product and
        // SKU) and the buyer's review of it.
        route("GET", "$prefix/orderedProduct/{id}") {
            val o = order(path["id"])
            val items = o.arr("orderedProducts").map { it.asJsonObject }.filter { i -> arg("orderedProductId")?.let { i.str("id") == it }
                ?: (i.str("productId") == arg("productId") && (arg("skuId").isNullOrEmpty() || i.str("skuId") == arg("skuId"))) }
            if (items.isEmpty()) throw ApiError(404, "No item")
            res(o.copy().set("orderedProducts", items).set("productReview", store.table("reviews")
                .firstOrNull { it.str("orderReferenceNumber") == o.str("orderReferenceNumber") && it.str("productId") == items[0].str("productId") }))
        }
        route("POST", "$prefix/update-payment") { res(obj("status" to pay().str("overallStatus"))) }
        // Shipping: each seller's products ship together for the highest fee among them.
        route("POST", "$prefix/get-orders-shipping-fee") {
            val items = (body.get("products") ?: body.get("items"))?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
            val bySeller = items.map { store.get("products", it.str("productId")) to it }.groupBy { it.first.str("sellerId") }
            val fees = bySeller.map { (seller, ps) -> obj("sellerProfileId" to seller, "fee" to ps.maxOf { it.first.num("shippingFee") }.toInt(), "minEstimatedDeliveryDays" to 2,
                "maxEstimatedDeliveryDays" to 5, "products" to ps.map { (p, it) -> obj("productId" to p.str("id"), "sellerId" to seller, "quantity" to it.long("quantity"), "skuId" to (it.str("productSkuId") ?: it.str("skuId"))) }) }
            res(obj("orderShippingFee" to fees, "totalFee" to fees.sumOf { it.long("fee") }, "minEstimatedDeliveryDays" to 2, "maxEstimatedDeliveryDays" to 5))
        }
        route("GET", "$prefix/orderedProduct/items-to-cancel/{orderId}") { res(itemGroups(order(path["orderId"]).arr("orderedProducts").map { it.asJsonObject }.filter { it.str("status") in listOf("ORDER_PLACED", "FOR_PROCESSING") })) }
        for (p in listOf("cancel-items", "bulk-cancel-items")) route("POST", "$prefix/$p") {
            val reqs = body.get("items")?.asJsonArray?.map { it.asJsonObject } ?: listOf(body)
            val cancelled = reqs.flatMap { r ->
                // BulkCancelOrderItemsReq names the order and its items by SKU.
                val skus = r.get("orderedProducts")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonObject.str("skuId") }
                val ids = (r.get("orderedProductIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
                    ?: skus?.let { s -> order(r.str("orderReferenceNumber")).arr("orderedProducts").map { it.asJsonObject }.filter { it.str("skuId") in s }.mapNotNull { it.str("id") } }
                    ?: listOfNotNull(r.str("orderedProductId"), r.str("id")))
                store.table("orders").filter { it.long("userId") == myId }.flatMap { o -> o.arr("orderedProducts").map { o to it.asJsonObject } }.filter { it.second.str("id") in ids }.map { Triple(it.first, it.second, r) }
            }
            cancelled.forEach { (o, item, r) ->
                if (item.str("status") !in listOf("ORDER_PLACED", "FOR_PROCESSING")) throw ApiError(409, "Item ${item.str("id")} can't be cancelled now")
                store.find("products", item.str("productId"))?.arr("productSkus")?.map { it.asJsonObject }?.firstOrNull { it.str("skuId") == item.str("skuId") }?.let { it.set("stock", it.long("stock") + item.long("quantity")) }
                val paid = item.str("status") == "FOR_PROCESSING"
                if (paid) moveGems(null, me, item.num("skuLykaPrice") * item.long("quantity"), "shop-refund", o.str("orderReferenceNumber"))
                // The cancel's own status (CanceledProductHistory, which ShipmentCanceledAdapter branches on): a paid item is refunded at once.
                item.set("cancelStatus", obj("status" to if (paid) "REFUNDED" else "CANCELED", "statusRemark" to reason(reqs), "createdAt" to iso(java.time.Instant.now())))
                o.setStatus("CANCELED", listOf(item.set("cancelReason", reason(reqs))), r.get("remarks"))
                // Its last item cancelled, nothing of a paid order ships: the shipping it was charged comes back too.
                if (paid && o.arr("orderedProducts").all { it.asJsonObject.str("status") == "CANCELED" } && o.num("totalPrice") > o.num("subtotalLykaPrice"))
                    moveGems(null, me, o.num("totalPrice") - o.num("subtotalLykaPrice"), "shop-refund", o.str("orderReferenceNumber"))
            }
            if (p == "bulk-cancel-items") res(obj("orderReferenceNumber" to cancelled.firstOrNull()?.first?.str("orderReferenceNumber"), "canceledItems" to cancelled.size))
            else res(cancelled.map { it.second })
        }
    }
    route("GET", "v1/order/get-canceled-ordered-products") { res(store.table("orders").filter { it.long("userId") == myId }.flatMap { it.arr("orderedProducts") }.filter { it.asJsonObject.str("status") == "CANCELED" }) }
    // An order's cancelled lines as CanceledOrderResult: the item, how many, and its cancel's status.
    route("GET", "v1/order/get-canceled-items/{id}") { res(order(path["id"]).arr("orderedProducts").map { it.asJsonObject }.filter { it.str("status") == "CANCELED" }
        .map { obj("id" to it.str("id"), "quantity" to it.long("quantity"), "orderedProduct" to it, "canceledProductStatuses" to listOfNotNull(it.get("cancelStatus"))) }) }
    // Shipments: one per order; the seller (a merchant) moves it along; delivery completes the items.
    fun Call.shipment(o: JsonObject) = obj("id" to o.str("id"), "orderReferenceNumber" to o.str("orderReferenceNumber"), "logisticsName" to "Stand-in Logistics",
        "trackingNumber" to "TRK-${o.str("id")}", "buyerId" to o.str("userId"), "orderCreatedAt" to o.str("createdAt"), "orderedProducts" to o.get("orderedProducts"),
        "recipientAddress" to o.get("recipientAddress"), "shippingCost" to o.str("totalShippingFee"), "status" to o.str("overallStatus"))
    for (prefix in listOf("v1/shipments", "shipments")) {
        route("GET", "$prefix/{id}") { res(shipment(order(path["id"]))) }
        route("GET", "$prefix/track-shipment/{id}") { res(order(path["id"]).arr("orderedProducts").flatMap { it.asJsonObject.arr("orderedProductStatusHistory") }.distinctBy { it.toString() }) }
    }
    route("POST", "v1/shipments/update-shipment") {
        val o = order(need("orderReferenceNumber", "shipmentId", "orderId", "id"))
        val s = need("status")
        if (o.str("overallStatus") == "ORDER_PLACED" || o.str("overallStatus") == "CANCELED") throw ApiError(409, "Order is ${o.str("overallStatus")}")
        o.setStatus(s, o.arr("orderedProducts").map { it.asJsonObject }.filter { it.str("status") != "CANCELED" })
        if (s == "COMPLETED" || s == "DELIVERED") o.arr("orderedProducts").forEach { it.asJsonObject.set("deliveredDate", now()) }
        obj("id" to o.str("id"), "status" to o.str("overallStatus"), "statusRemark" to arg("remarks", "statusRemark"), "createdAt" to now())
    }
    route("POST", "v1/order/schedule-pickup") { val o = order(need("orderReferenceNumber", "orderId")); o.set("pickup", body); res(o) }
    route("GET", "v1/order/orderedProduct/items-to-return/{shipmentId}") { res(itemGroups(order(path["shipmentId"]).arr("orderedProducts").map { it.asJsonObject }.filter { it.str("status") in listOf("COMPLETED", "DELIVERED") })) }
    route("POST", "v1/order/return-request-item") {
        val o = order(need("orderReferenceNumber", "orderId", "shipmentId"))
        val ids = body.get("orderedProductIds")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: listOf(need("orderedProductId"))
        val items = o.arr("orderedProducts").map { it.asJsonObject }.filter { it.str("id") in ids }
        o.setStatus("RETURN_REQUEST", items, body.get("remarks")); res(items)
    }
    route("POST", "v1/shipments/set-proof-of-return-shipment") { val o = order(need("orderReferenceNumber", "orderId", "shipmentId", "id")); o.set("returnProof", body); o.setStatus("IN_TRANSIT_TO_SELLER", o.arr("orderedProducts").map { it.asJsonObject }.filter { it.str("status") == "RETURN_REQUEST" }); res(o) }
    // Reviews: a buyer reviews a completed item once; the review earns the gem reward.
    fun Call.reviewable() = store.table("orders").filter { it.long("userId") == myId }.flatMap { o -> o.arr("orderedProducts").map { o to it.asJsonObject } }
        .filter { (_, i) -> i.str("status") in listOf("COMPLETED", "DELIVERED") }
    for (prefix in listOf("v1/reviews", "reviews")) {
        route("GET", "$prefix/to-review") { mallPage(reviewable().filter { (o, i) -> store.table("reviews").none { it.str("orderReferenceNumber") == o.str("orderReferenceNumber") && it.str("productId") == i.str("productId") } }.map { it.second }) }
        route("GET", "$prefix/history") { mallPage(store.table("reviews").filter { it.str("userId") == myId.toString() }.reversed()) }
    }
    route("GET", "v1/reviews/product", auth = false) { mallPage(store.table("reviews").filter { it.str("productId") == need("productId") }.reversed().map { r -> r.copy().apply { if (r.bool("isAnonymous")) set("username", "***") } }) }
    route("GET", "v1/reviews/product-review-details", auth = false) {
        val rs = store.table("reviews").filter { it.str("productId") == need("productId") }
        res(obj("reviewsCount" to rs.size, "averageRating" to if (rs.isEmpty()) 0.0 else rs.sumOf { it.num("rating") } / rs.size))
    }
    route("GET", "v1/reviews/gem-rate") { res(obj("reviewGemRate" to store.settings("walletSettings").num("reviewGemReward"))) }
    route("POST", "api/v1/reviews") {
        val (o, item) = reviewable().firstOrNull { (o, i) -> o.str("orderReferenceNumber") == need("orderReferenceNumber") && i.str("productId") == need("productId") } ?: throw ApiError(409, "Nothing to review")
        if (store.table("reviews").any { it.str("orderReferenceNumber") == o.str("orderReferenceNumber") && it.str("productId") == item.str("productId") }) throw ApiError(409, "Already reviewed")
        val r = store.insert("reviews", body.copy().set("userId", myId.toString()).set("username", me.str("username")).set("createdAt", now()))
        res(r)
    }
    // The reward of a posted review (RateProductReq names it by reviewId), paid once to its writer.
    route("POST", "api/v3/wallets/ProductReview") {
        val r = store.get("reviews", need("reviewId")).also { if (it.str("userId") != myId.toString()) throw ApiError(403, "Not your review") }
        if (r.bool("rewarded")) throw ApiError(409, "This review's reward was given")
        val reward = store.settings("walletSettings").num("reviewGemReward")
        res(if (reward > 0) moveGems(null, me, reward, "review-reward", r.str("productId")).also { r.set("rewarded", true) } else null)
    }
    // Digital goods, gaming pins and bills: priced items whose order takes the gems (update-payment also takes a gem payment).
    route("GET", "digital-products/gaming-pins", auth = false) { res(store.table("digitalProducts").filter { it.str("category") == "gaming-pins" }.map { it.copy().set("code", it.str("productCode")) }) }
    route("GET", "digital-products", auth = false) { res(store.table("digitalProducts").filter { d -> (arg("vendor") == null || d.str("vendor").equals(arg("vendor"), true)) && (arg("category") == null || d.str("category").equals(arg("category")?.replace('_', '-'), true)) }) }
    route("GET", "api/v1/provider/prefixes", auth = false) { res(store.table("digitalProducts").filter { it.str("vendor").equals(arg("vendor"), true) }.flatMap { it.arr("prefixes") }.distinct()) }
    route("GET", "game-channel", auth = false) { res(store.table("digitalProducts").filter { it.str("category") == "gaming-pins" }.map { it.str("vendor") }.distinct().map { obj("id" to it, "name" to it) }) }
    // The categories by name (the app's orderBy "category"), in the direction it asks (sortBy, DESC by default).
    route("GET", "billers/categories", auth = false) { res(store.table("billers").mapNotNull { it.str("category") }.distinct().sorted().let { if (arg("sortBy").equals("desc", true)) it.reversed() else it }) }
    // One biller's fields by code, or the billers of a category.
    route("GET", "billers", auth = false) {
        arg("code")?.let { c -> return@route res(store.table("billers").firstOrNull { it.str("code") == c } ?: throw ApiError(404, "No biller $c")) }
        res(store.table("billers").filter { b -> arg("category") == null || b.str("category") == arg("category") })
    }
    // The checkout screens take the price off the shown balance as soon as the order is made and pay nothing after it:
    // the order charges the buyer's gems (to the shop, as buyshopwithgem does), or is refused when they are short. Charged
    // and served at once (a gaming pin's PIN is issued with it), the order is COMPLETED (DigitalStatus), not left ORDER_PLACED.
    fun Call.simpleOrder(kind: String, item: JsonObject?, amount: Double): JsonObject {
        val n = store.table("orders").size + 1L
        val ref = orderRef(kind.uppercase(), n, myId)
        val paid = moveGems(me, null, amount, "shop", item?.str("description") ?: item?.str("name"), ref)
        return store.insert("orders", body.copy().set("id", n.toString()).merge(obj("kind" to kind, "orderReferenceNumber" to ref, "userId" to myId.toString(),
            "item" to item, "totalPrice" to amount.toString(), "amount" to amount, "totalAmount" to amount, "overallStatus" to "COMPLETED", "status" to "COMPLETED", "createdAt" to now(),
            "gemTransactionNumber" to paid.str("senderTransactionNumber"),
            "providerResponse" to if (kind == "gaming") issuePin() else null)))
    }
    // DigitalGoodOrderReq names the product by its service id (productId) and its code; the answer (DigitalUpdatePaymentData)
    // gives the order's product under the product names the checkout reads.
    route("POST", "digital-orders") {
        val d = store.table("digitalProducts").firstOrNull { it.str("id") == arg("productId", "digitalProductId", "id") || it.str("productCode") == arg("productCode") }
            ?: throw ApiError(404, "No digital product")
        // The fee is waived: the checkouts show it struck through as FREE and take the amount alone (DigitalCheckOutFragment, GamingPinsSummary).
        val o = simpleOrder(if (d.str("category") == "gaming-pins") "gaming" else "digital", d, d.num("amount"))
        res(o.copy().merge(obj("productId" to d.str("id"), "productName" to d.str("type"), "productCode" to d.str("productCode"), "productDescription" to d.str("description"),
            "productVendor" to d.str("vendor"), "productPrice" to d.num("amount").toInt(), "transactionType" to d.str("category"), "transactionDate" to o.str("createdAt"))))
    }
    route("POST", "game-order") { val c = need("productId", "id", "code"); val d = store.table("digitalProducts").firstOrNull { it.str("id") == c || it.str("productCode") == c } ?: throw ApiError(404, "No product $c"); res(simpleOrder("gaming", d, d.num("amount") * (longArg("quantity") ?: 1))) }
    route("POST", "orders") {
        val b = store.table("billers").firstOrNull { it.str("code") == need("billerCode", "code", "package") } ?: throw ApiError(404, "No biller")
        // CreateBillsPaymentReq carries the amount among its form fields.
        val amount = arg("amount") ?: body.get("formInfo")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }?.firstOrNull { it.str("field") == "amount" }?.str("fieldValue")
        res(simpleOrder("bills", b, (amount ?: throw ApiError(400, "amount is required")).toDouble() + b.num("fee")))
    }
    fun Call.simpleOrders(kind: String) = store.table("orders").filter { it.long("userId") == myId && it.str("kind") == kind }.reversed()
    // The digital and gaming-pin histories both read digital-orders (DigitalOrderHistoryData), told apart by category (e-load,
    // GAMING_PINS): each order with its product among orderedDigitalProducts and its status as orderStatus (a gaming pin's PIN and
    // serial, issued with the order, in its remarks' providerResponse); status and favorites filter. An order's details have the same form.
    fun digitalRow(o: JsonObject): JsonObject { val d = o.get("item")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val status = obj("status" to o.str("overallStatus"), "statusChangedOn" to (o.str("updatedAt") ?: o.str("createdAt")), "remarks" to obj("providerResponse" to o.get("providerResponse")))
        // Its status history (the receipt's status list and buy-again check) is that one status: the order is served as it is made.
        return o.copy().merge(obj("total" to o.num("totalAmount").toInt(), "orderStatus" to status, "orderStatusHistory" to listOf(status),
            "orderedDigitalProducts" to listOf(obj("id" to d.str("id"), "recipientAccountNumber" to o.str("mobileNumber"), "transactionType" to d.str("category"),
                "productCode" to d.str("productCode"), "productDescription" to d.str("description"), "productVendor" to d.str("vendor"), "productName" to d.str("type"),
                "imageUrl" to d.str("imageUrl"), "productPrice" to d.num("amount").toInt())))) }
    route("GET", "digital-orders") {
        mallPage(simpleOrders(if (arg("category")?.contains("gaming", true) == true) "gaming" else "digital")
            .filter { (arg("status").isNullOrEmpty() || it.str("overallStatus") == arg("status")) && (arg("favorites") != "true" || it.bool("isFavorite")) }
            .map(::digitalRow))
    }
    route("GET", "game-channel-order") { mallPage(simpleOrders("gaming")) }
    // The bills history (BillsOrderHistoryDataRes): each bill with its biller, account number and latest status, itemsPerPage a
    // page; status and favorites filter it.
    route("GET", "orders/{userId}") {
        val size = longArg("itemsPerPage")?.toInt() ?: 12
        val from = ((longArg("page") ?: 1L).toInt() - 1) * size
        val rows = simpleOrders("bills").filter { (arg("status").isNullOrEmpty() || it.str("overallStatus") == arg("status")) && (arg("favorites") != "true" || it.bool("isFavorite")) }
            .map { it.copy() }.map { o -> o.merge(obj("orderedBiller" to o.get("item"), "latestStatus" to obj("status" to o.str("overallStatus"), "createdAt" to o.str("createdAt")),
                "accountNumber" to o.arr("formInfo").map { it.asJsonObject }.firstOrNull { it.str("field") == "accountNumber" }?.str("fieldValue"))) }
        res(rows.drop(from).take(size), rows.size, size, from)
    }
    route("GET", "digital-orders/{id}") { res(digitalRow(order(path["id"]))) }
    route("GET", "orders/{userId}/{orderId}") { res(order(path["orderId"])) }
    for (p in listOf("digital-orders", "orders")) {
        route("POST", "$p/update-payment") { val o = pay(); o.set("status", o.str("overallStatus")); res(o) }
        route("POST", "$p/update-favorite") { val o = order(need("orderReferenceNumber", "orderId", "id")); o.set("isFavorite", arg("isFavorite", "favorite") == "true"); res(o) }
    }
    // The number check in the form of Nexmo's number insight, as the gaming pins' check reads it (NexmoNumberValidationDataRes): status 0 for
    // a valid number (3 not), and its international form (a Philippine 09... or 9... number, as the field takes it typed, as 639...).
    route("POST", "api/v1/nexmo/validate-number", auth = false) {
        val n = need("phoneNumber", "number"); val valid = n.count { it.isDigit() } in 10..13
        val intl = n.filter { it.isDigit() }.let { if (arg("countryCode") != "PH") it else if (it.startsWith("0")) "63" + it.drop(1) else if (it.length == 10 && it.startsWith("9")) "63$it" else it }
        res(obj("valid" to valid, "phoneNumber" to n, "status" to if (valid) 0 else 3, "status_message" to if (valid) "Success" else "Invalid number",
            "international_format_number" to intl, "country_code" to arg("countryCode"), "country_name" to if (arg("countryCode") == "PH") "Philippines" else null))
    }
    route("POST", "dev/api/v1/media/upload-url") { res(uploadTarget("m$myId-${System.nanoTime()}")) }
    // OrdersService.updateOrder: the buyer's note and a new status for the whole order (only the buyer's own order).
    route("PUT", "v1/order/{id}") {
        val o = order(path["id"]).also { if (it.long("userId") != myId) throw ApiError(403, "Not your order") }
        arg("additionalInfo")?.let { o.set("additionalInfo", it) }
        arg("status")?.let { o.setStatus(it) }
        res(obj("orderReferenceNumber" to o.str("orderReferenceNumber"), "status" to o.str("overallStatus")), 1)
    }
}

/** A gaming pin as its provider issues it with the order: PIN, serial, and the raw answer as RawPinResponseView splits it ("SERIAL <serial> PIN <pin>"). */
private fun issuePin(): JsonObject {
    val r = java.security.SecureRandom()
    val serial = (1..10).joinToString("") { r.nextInt(10).toString() }
    val pin = (1..16).joinToString("") { r.nextInt(10).toString() }
    return obj("providerPin" to pin, "providerSerial" to serial, "rawPinResponse" to "SERIAL $serial PIN $pin")
}

/** An order's id and reference in the form the app shortens (`shortenedOrderId`: a prefix and three more dash-separated parts; a grocery order's starts with GOR). */
private fun orderRef(prefix: String, n: Long, userId: Long) = "%s-%09d-U%d-%d".format(prefix, n, userId, n)

/** Items grouped as the return and cancel screens read them: the items, and their ids by product and SKU. */
private fun itemGroups(items: List<JsonObject>) = obj("orderedProducts" to items, "groupProductIds" to items.groupBy { it.str("productId") to it.str("skuId") }
    .map { (k, v) -> obj("productId" to k.first, "skuId" to k.second, "orderedProductIds" to v.map { it.str("id") }) })

private fun reason(reqs: List<JsonObject>) = reqs.firstNotNullOfOrNull { it.str("reason") ?: it.str("cancelReason") }
