package com.belsarel.mall

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.robolectric.RuntimeEnvironment
import com.belsarel.commons.repository.network.response.TokenData
import com.belsarel.mall.model.Address
import com.belsarel.mall.model.Product
import com.belsarel.mall.model.ProductCategory
import com.belsarel.mall.repository.network.AddressService
import com.belsarel.mall.repository.network.CategoryService
import com.belsarel.mall.repository.network.ProductsService
import com.belsarel.mall.repository.network.model.req.DeleteAddressReq
import com.belsarel.standin.server.StandInServer
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import o.NetworkConfig
import o.PreferencesStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.belsarel.mall.core.app.ShopModuleApp
import com.belsarel.mall.repository.storage.ShopDatabase
import com.belsarel.mall.ui.search.SearchFragment
import com.belsarel.mall.ui.search.SearchHistoryView
import com.belsarel.mall.ui.search.SearchKeywordData
import com.belsarel.mall.util.DownloaderCallback
import com.belsarel.mall.util.FileDownloader
import com.belsarel.mall.util.extensions.readFromFile
import com.belsarel.mall.ui.shop.viewmodel.ProductType
import com.belsarel.mall.ui.shop.di.CategoriesModule
import com.belsarel.mall.util.network.AppScheduler
import com.belsarel.mall.util.extensions.getErrorMessage
import com.belsarel.mall.util.extensions.getErrorResponse
import com.belsarel.mall.util.network.Outcome
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

// The mall's jobs as far as they are in the build: its service interfaces and models through the app's client against the
// stand-in backend, and its layouts through their binding classes. (The screens and repositories wait for core's Outcome/Scheduler.)
@RunWith(RobolectricTestRunner::class)
class MallJobsTest {
    private val server = StandInServer.start()

    @Before
    fun pointTheAppAtTheServer() {
        System.setProperty(NetworkConfig.API_URL, server.url + "/")
    }

    @After
    fun stop() {
        System.clearProperty(NetworkConfig.API_URL)
        server.stop()
    }

    private inline fun <reified T> service(baseUrl: String): T = NetworkConfig.retrofit(baseUrl).create(T::class.java)

    private fun logIn(username: String, password: String) {
        val c = URL(server.url + "/useraccounts/login").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write("""{"username":"$username","password":"$password"}""".toByteArray()) }
        val token = JsonParser.parseString(c.inputStream.use { it.readBytes().decodeToString() })
            .asJsonObject.getAsJsonObject("data").getAsJsonObject("token")
        PreferencesStore.saveTokenData(TokenData(token.get("accessToken").asString, token.get("refreshToken").asString))
    }

    @Test
    fun shopHomeShowsTheTopCategoriesAndEachOnesSubCategories() {
        val categories = service<CategoryService>(BuildConfig.PRODUCTS_BASE_URL)
        val top = categories.getCategories().blockingGet().categories!!
        assertTrue(top.isNotEmpty() && top.all { it.parentId == null || it.parentId == 0 })
        val subs = categories.getSubCategories(top.first().id).blockingGet().categories!!
        assertTrue(subs.isNotEmpty() && subs.all { it.parentId == top.first().id })
    }

    // The shop home's categories as its view model gets them: the module's repository over the stand-in, loading first.
    @Test
    fun theShopHomeCategoriesArriveThroughTheRepositoryAndAnUnreachableServerIsAFailure() {
        ShopModuleApp.onCreate(RuntimeEnvironment.getApplication())
        val module = CategoriesModule()
        fun repository() = module.categoriesRep(module.categoriesLocalData(ShopDatabase.getDBInstance()!!, AppScheduler()),
            module.categoriesRemoteData(module.categoriesService()), AppScheduler(), CompositeDisposable())
        fun outcomesOf(refresh: (com.belsarel.mall.repository.CategoriesContract.Repository) -> Unit): List<Outcome<*>> {
            val repo = repository()
            val seen = mutableListOf<Outcome<*>>()
            repo.categoriesFetchOutcome.subscribe { seen += it }
            refresh(repo)
            val until = System.currentTimeMillis() + 10_000
            while (seen.none { it !is Outcome.Progress } && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
            return seen
        }
        val ok = outcomesOf { it.refreshCategories() }
        assertEquals(Outcome.Progress<Any>(true), ok.first())
        assertTrue((ok.last() as Outcome.Success<*>).data.let { it as List<*> }.isNotEmpty())
        System.setProperty(NetworkConfig.API_URL, "http://127.0.0.1:9/")  // nothing listens there
        assertTrue(outcomesOf { it.refreshCategories() }.last() is Outcome.Failure<*>)
    }

    @Test
    fun searchFindsProductsByNameAndNothingForAnUnknownWord() {
        val products = service<ProductsService>(BuildConfig.PRODUCTS_BASE_URL)
        val found = products.getProductsByKeyword("arabica").blockingGet().results!!
        assertTrue(found.isNotEmpty() && found.all { it.productName!!.contains("Arabica", true) })
        assertEquals(0, products.getProductsByKeyword("no-such-thing").blockingGet().results!!.size)
        val byPrice = products.getAllProductsByOrderField(20, "", SearchFragment.Companion.OrderBy.PRICE.value, SearchFragment.Companion.SortBy.DESC.value).blockingGet().results!!
        assertEquals(listOf(300.0, 150.0), byPrice.map { it.productMinLykaPrice })
        // A featured brand's and the medical supplies' lists (SearchProductViewModel: brand, bundle).
        assertEquals(0, products.getProductsBySearch(mapOf("brand" to "Another Brand")).blockingGet().results!!.size)
        assertEquals(listOf("Face masks x50"), products.getProductsBySearch(mapOf("bundle" to ProductType.MEDICAL_SUPPLIES.value)).blockingGet().results!!.map { it.productName })
    }

    @Test
    fun productDetailsStartFromTheCheapestSku() {
        val product = service<ProductsService>(BuildConfig.PRODUCTS_BASE_URL).getProductDetails("p1").blockingGet().product!!
        val cheapest = product.productSku!!.minByOrNull { it.getLYKAPrice() }
        assertEquals(cheapest, product.minProductSku)
        assertEquals(product.minLykaPrice ?: 0.0, product.productMinLykaPrice, 0.001)
    }

    @Test
    fun aProductStoredWithoutSkusOrVariationsReadsBackWithEmptyLists() {
        ShopModuleApp.onCreate(RuntimeEnvironment.getApplication())
        val dao = ShopDatabase.getDBInstance()!!.productDao()
        Thread { dao.upsertAllProducts(listOf(Product(id = "bare", productImages = null, productCategory = ProductCategory(1)))) }.apply { start() }.join()
        val bare = dao.getGetProducts().subscribeOn(Schedulers.io()).blockingGet().single { it.id == "bare" }
        assertEquals(listOf(emptyList<Any>(), emptyList(), emptyList()), listOf(bare.productImages, bare.variations, bare.productSku))
    }

    @Test
    fun anAddressIsSavedListedAndRemovedButAnotherBuyersBookIsRefused() {
        logIn("maria", "Maria12345")
        val addresses = service<AddressService>("https://buyers.api.example/api/v1/")
        val saved = addresses.createAddress("1", Address(addressName = "Office", receiptName = "Maria Santos",
            addressLine = "5 Ayala Ave", city = "Makati", country = "PH", phoneNum = "9170000002")).blockingGet()
        val id = (saved.results ?: saved.data)!!.id!!
        assertTrue(addresses.getAddress("1").blockingGet().let { it.results ?: it.data }!!.any { it.id == id })
        addresses.deleteAddress("1", DeleteAddressReq(id)).blockingGet()
        assertTrue(addresses.getAddress("1").blockingGet().let { it.results ?: it.data }!!.none { it.id == id })
        // The next address gets a new id, not the removed one's (the app's address table and picks find rows by id).
        val next = addresses.createAddress("1", Address(addressName = "Home", receiptName = "Maria Santos", addressLine = "1 Rizal St",
            city = "Makati", country = "PH", phoneNum = "9170000002")).blockingGet().let { it.results ?: it.data }!!.id
        assertTrue("$next", next != id)
        val refused = runCatching { addresses.getAddress("2").blockingGet() }.exceptionOrNull()
        assertEquals(403, (refused as HttpException).code())
        assertEquals("Not your address book", refused.getErrorResponse().getErrorMessage(RuntimeEnvironment.getApplication()))  // the server's message
    }

    @Test
    fun everyMallLayoutHasTheViewsItsBindingLooksUp() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.belsarel.R.style.AppTheme))
        val bindings = File("src/main/java/com/belsarel/mall/databinding").listFiles()!!.map { it.name.removeSuffix(".java") }
        var bound = 0
        val missing = mutableListOf<String>()
        for (name in bindings) {
            val type = runCatching { Class.forName("com.belsarel.mall.databinding.$name") }.getOrNull() ?: continue
            val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 } ?: continue
            runCatching { inflate.invoke(null, inflater) }.onFailure { missing += "$name: ${generateSequence(it) { e -> e.cause }.last().message}" }
            bound++
        }
        assertEquals(emptyList<String>(), missing)
        assertTrue(bound > 50)
    }

    // The search screen's history (SearchHistoryView): a searched keyword is listed as a row.
    @Test
    fun theSearchHistoryListsAKeywordInARow() {
        val history = SearchHistoryView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.belsarel.R.style.AppTheme))
        history.previousSearch = SearchKeywordData(0, "arabica")
        history.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        history.layout(0, 0, 1080, history.measuredHeight)
        assertEquals("arabica", history.findViewById<TextView>(R.id.tv_keyword)?.text?.toString())
    }

    // The address file's download (FileDownloader, as AddressBookViewModel.setUpFileDownloader runs it): a file the server
    // doesn't have is reported as an error, not as a completion; a served one completes.
    @Test
    fun aFailedDownloadIsAnErrorAndAServedFileCompletes() {
        fun download(url: String): String {
            var seen = ""
            FileDownloader(object : DownloaderCallback {
                override fun progress(prog: Int) {}
                override fun onComplete() { seen = "complete" }
                override fun onError() { seen = "error" }
            }, RuntimeEnvironment.getApplication().filesDir.absolutePath, "address.json").execute(url)
            val until = System.currentTimeMillis() + 10_000
            while (seen.isEmpty() && System.currentTimeMillis() < until) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return seen
        }
        assertEquals("error", download(server.url + "/no-such-file/address.json"))
        assertEquals("complete", download(server.url + "/address-book/file/PH.json"))
    }

    // readFromFile with no path (no downloaded file yet) reads the bundled asset instead.
    @Test
    fun readingFromNoFileFallsBackToTheAsset() {
        assertEquals("""{"meta":null,"data":[]}""", readFromFile(null, RuntimeEnvironment.getApplication(), "TargetAudiencesSectionData.json")?.trim())
    }
}
