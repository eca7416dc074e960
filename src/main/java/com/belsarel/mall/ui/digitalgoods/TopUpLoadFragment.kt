/*
 * Lets the user enter a phone or account number and pick a load product for one vendor, then opens
 * the checkout screen. When the view is created, vendor data is read from DigitalGoodsActivity and
 * products are fetched through the view model. Products are grouped by type into
 * DynamicLoadListFragment tabs that share element objects with digitalList. For "Eload" vendors,
 * server prefixes are merged with local telco prefixes to validate the number. The Next menu item
 * validates the input, and the contact picker is gated by READ_CONTACTS results delivered through
 * PermissionManager's LiveData.
 */
package com.belsarel.mall.ui.digitalgoods

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.belsarel.mall.R
import com.belsarel.mall.core.constants.getTelcoProviderPHList
import com.belsarel.mall.core.extensions.hideProgress
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductData
import com.belsarel.mall.repository.network.model.res.DigitalGoodProductRes
import com.belsarel.mall.repository.network.model.res.DigitalProviderTelcoRes
import com.belsarel.mall.ui.digitalgoods.adapter.LoadPagerAdapter
import com.belsarel.mall.ui.digitalgoods.viewmodel.DigitalGoodsViewModel
import com.belsarel.mall.util.NumberUtils
import com.belsarel.mall.util.Resource
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getVendorLogo
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.isValidPhoneNumber
import com.belsarel.mall.util.extensions.removeAllWhiteSpace
import com.belsarel.mall.util.extensions.removeSpecialCharacter
import com.belsarel.mall.util.viewappscreen.ELoadScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import common.PermissionManager
import common.PermissionResult
import o.doOnClick
import java.util.LinkedList
import java.util.Locale

/**
 * Implements PermissionManager.PermissionObserver so permission results reach this fragment as a
 * LiveData in setupObserver.
 */
class TopUpLoadFragment : Fragment(), PermissionManager.PermissionObserver {

    /**
     * Scoped to this fragment; every fetch returns a LiveData that is observed with the view
     * lifecycle.
     */
    private val model : DigitalGoodsViewModel by viewModels()
    /**
     * Stays null until the first non-empty product response builds the tabs, and doNext does
     * nothing while it is null.
     */
    private var pagerAdapter: LoadPagerAdapter? = null
    /**
     * Products from the last non-empty response. Tab pages get ArrayList copies of filtered
     * slices, which copy only the list, so pages hold these same objects; doNext reads the
     * selected flag from here.
     */
    private val digitalList : MutableList<DigitalGoodProductData> = arrayListOf()
    /**
     * image, vendorName and type are first read from arguments in onCreate and then overwritten by
     * the activity extras in onViewCreated.
     */
    private var image : String? = null
    private var vendorName : String? = null
    private var vendorCode: String? = null
    private var type: String? = null
    /**
     * Comes only from arguments or from a picked contact, and is only used to prefill the input
     * field.
     */
    private var phoneNumber: String? = null
    /**
     * Assigned in onPrepareOptionsMenu, so calling enableNextButton before the menu is prepared
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mMenu : Menu
    /**
     * Tab titles in page order, which resetLoadSelected uses as page indices.
     */
    private val tabTitle = arrayListOf<String>()
    /**
     * Prefixes returned by the server for Eload vendors, empty until that call succeeds;
     * getCombinePrefixList also appends local prefixes into this list.
     */
    private val serverPrefixList = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called, and the
        // Next action does not exist.
        setHasOptionsMenu(true)
        arguments?.let {
            image = it.getString(KEY_IMAGE)
            vendorName = it.getString(KEY_NAME)
            type = it.getString(KEY_TYPE)
            phoneNumber = it.getString(KEY_PHONE_NUMBER)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_digital_top_up_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if this fragment is hosted by any other activity.
        val activity =  requireActivity() as DigitalGoodsActivity
        image = activity.imageExtra()
        vendorName = activity.nameExtra()
        vendorCode = activity.codeExtra()
        type = activity.typeExtra()
        vendorName?.let {
            activity.setUpToolbar(it)
        }
        activity.clearBackStack()
        setUpListener()
        setUpViews()
        // When offline, only an informational dialog appears, and neither products nor prefixes
        // are requested; pull-to-refresh is the remaining way to load.
        if (requireContext().isNetworkAvailable()){
            getDigitalProducts()
            // Prefixes are fetched only for "Eload", keyed by the vendor name lowercased in the
            // default locale, while products are keyed by vendorCode.
            if (type == "Eload") {
                vendorName?.let { getVendorPrefixes(it.lowercase(Locale.getDefault())) }
            }
        } else {
            DialogManager.simpleDialog(
                requireContext(),
                getString(R.string.lykashop_default_dialog_title),
                getString(R.string.lykashop_internet_connection_error),
                null,
                null,
                getString(R.string.lykashop_ok),
                {
                }
            )
        }
        trackViewAppScreen(ELoadScreen.INPUT_DETAIL)
    }


    /**
     * Each time the menu is prepared, the Next item is shown and enabled, so its state matches the
     * page selection only after checkSelected runs again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        mMenu = menu

        menu.findItem(R.id.menu_item_next).isVisible = true
        enableNextButton()
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Defaults to enabled; checkSelected passes the current page adapter's hasSelected() result.
     */
    fun enableNextButton(hasSelected: Boolean = true) {
        mMenu.findItem(R.id.menu_item_next).isEnabled = hasSelected
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // Next runs the validation in doNext, and the result of super is still returned.
        if (id == R.id.menu_item_next) {
            doNext()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setUpListener() {
        // When permission is missing, the picker is not opened here; it opens later from
        // handlePermission on a Granted result.
        requireView().findViewById<ImageView>(R.id.iv_contacts).doOnClick {
            if (hasContactPermission()) {
                trackViewAppScreen(ELoadScreen.SELECT_FROM_CONTACTS)
                selectContact()
            } else {
                requestContactPermission()
            }
        }

        requireView().findViewById<EditText>(R.id.et_phone_number).doAfterTextChanged {
        }

        // Each refresh observes the LiveData from a fresh getDigitalByVendor call.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                getDigitalProducts()
            }
    }

    /**
     * A null type leaves both the hint and the contacts icon as laid out; "Eload" shows the phone
     * hint and contacts icon, and any other type shows the account hint and hides the icon.
     */
    private fun setUpViews() {
        vendorCode?.let {
            requireView().findViewById<ImageView>(R.id.iv_digital_icon).getVendorLogo(it)
        }
        AppLogger.getInstance().d(TAG,"Type: $type")
        type?.let {
           val hint = if (type == "Eload") {
                requireView().findViewById<ImageView>(R.id.iv_contacts).visibility = View.VISIBLE
                getString(R.string.lykashop_phone_number_hint)
            } else {
                requireView().findViewById<ImageView>(R.id.iv_contacts).visibility = View.GONE
                 getString(R.string.lykashop_account_number_hint)
             }
             requireView().findViewById<EditText>(R.id.et_phone_number).hint = hint
         }
         // Prefills a number passed in arguments; a later contact pick replaces it.
         phoneNumber?.let {
             requireView().findViewById<EditText>(R.id.et_phone_number).setText(phoneNumber)
         }
    }

    /**
     * Builds one page per non-null type, in the order given, each holding the products of that
     * exact type; null types are skipped. A new adapter replaces the old one on every call, so the
     * pages match the latest list.
     */
    private fun setUpTabs(typeList : List<String?>) {
        tabTitle.clear()
        pagerAdapter = LoadPagerAdapter(childFragmentManager)
        if (typeList.isNotEmpty()) {
            typeList.forEachIndexed { index, s ->
                if (s != null) {
                    tabTitle.add(s)
                    pagerAdapter?.addFragment(
                        DynamicLoadListFragment.newInstance(
                            s, ArrayList(digitalList.filter { digital -> digital.type == s })
                        ), s
                    )
                }
            }
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        // Converts 10dp to whole pixels for the gap between pages, for example 30px at density
        // 3.0.
        val pageSpace = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, requireContext().resources.displayMetrics
        ).toInt()
        requireView().findViewById<ViewPager>(R.id.viewPager).pageMargin = pageSpace
        requireView().findViewById<TabLayout>(R.id.tab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // Exactly two tabs share the width as fixed tabs; any other count, including one, scrolls.
        requireView().findViewById<TabLayout>(R.id.tab).tabMode = if (requireView().findViewById<TabLayout>(R.id.tab).tabCount == 2) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE

        requireView().findViewById<TabLayout>(R.id.tab).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }

            // Swipe-to-refresh is disabled while the pager is being dragged or settling, so a
            // horizontal swipe between tabs cannot start a refresh.
            override fun onPageScrollStateChanged(state: Int) {
                enableDisableSwipeRefresh(
                    enable = when (state) {
                        ViewPager.SCROLL_STATE_IDLE -> {
                            true
                        }
                        else -> {
                            false
                        }
                    }
                )
            }

        })

        // After a rebuild, the Next button is synced to the selection on the page now shown.
        checkSelected(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    private fun enableDisableSwipeRefresh(enable: Boolean) {
       requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.let {
           it.isEnabled = enable
       }
    }

    /**
     * Calls checkSelected for every page except the current one. Each call also sets the Next
     * button, so the button ends on the last such page's state; with three tabs and page 1
     * current, pages 0 and 2 are reset, and page 2 decides the button.
     */
    fun resetLoadSelected() {
        tabTitle.forEachIndexed { index, _ ->
            if (!(requireView().findViewById<ViewPager>(R.id.viewPager).currentItem == index)){
                checkSelected(index)
            }
        }
    }

    /**
     * Throws if the page is not a DynamicLoadListFragment. When its loadAdapter is null, neither
     * the reset nor the button update happens.
     */
    private fun checkSelected(position: Int) {
        (pagerAdapter?.getItem(position) as DynamicLoadListFragment).loadAdapter?.let {
            it.resetSelected()
            enableNextButton(it.hasSelected())
        }
    }

    /**
     * Does nothing when vendorCode is null. Locale.US keeps the lowercase key the same on every
     * device locale.
     */
    internal fun getDigitalProducts() {
        vendorCode?.let {
            AppLogger.getInstance().d(TAG,"vendorName:: ${it.lowercase(Locale.US)}")
            model.getDigitalByVendor(it.lowercase(Locale.US))
                .observe(viewLifecycleOwner, { result ->
                        handleDigitalProducts(result)
                })
        }
    }

    /**
     * A null result is ignored. On SUCCESS, both loading indicators are hidden, and the list and
     * tabs are replaced only when results are non-empty, so an empty response keeps the previous
     * tabs.
     */
    private fun handleDigitalProducts(result: Resource<out DigitalGoodProductRes?>?) {
        result?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_loading).hide()
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).hideProgress()
                    AppLogger.getInstance().d(TAG,"SUCCESS:: ${it.data}")
                    it.data?.let { data ->
                        if(!data.results.isNullOrEmpty()) {
                            digitalList.clear()
                            digitalList.addAll(data.results)
                            // Types keep the order of first appearance; results with types [A, B,
                            // A] give the tabs A and B.
                            val types = data.results.map { load -> load.type }.distinct()
                            setUpTabs(types)
                        }
                    }
                }
                Status.LOADING -> {
                    // A pull-to-refresh already shows its own spinner, so the centered progress
                    // bar appears only for loads not started by a swipe.
                    with (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)) {
                        if (!isRefreshing) {
                              requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_loading).let { progressBar ->
                                progressBar.isActivated = true
                                progressBar.show()
                            }
                        }
                    }
                    AppLogger.getInstance().d(TAG,"LOADING:: $it")
                }
                Status.ERROR -> {
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.pb_loading).hide()
                    // A failed product load leaves nothing to choose, so the dialog's OK action
                    // leaves the screen.
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.lykashop_default_dialog_title),
                        it.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                        getString(R.string.lykashop_cancel),
                        null,
                        getString(R.string.lykashop_ok),
                        {
                            activity?.onBackPressed()
                        }
                    )
                    AppLogger.getInstance().e(
                        TAG,
                        "error:: ${it.errorResponse?.message}",
                        it.errorResponse
                    )
                }
            }
        }
    }

    private fun getVendorPrefixes(vendor : String) {
        model.getVendorPrefixes(vendor).observe(viewLifecycleOwner,{ result ->
            handleVendorPrefixes(result)
        })
    }

    /**
     * The prefix list is replaced only when both data and results are non-null. On error, a dialog
     * appears but the screen stays usable, and validation then falls back to local prefixes alone.
     */
    private fun handleVendorPrefixes(result: Resource<out DigitalProviderTelcoRes?>?) {
        result?.let {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        data.results?.let { prefixes ->
                            serverPrefixList.clear()
                            serverPrefixList.addAll(prefixes)
                        }
                    }
                }
                Status.LOADING -> {
                    AppLogger.getInstance().d(TAG,"LOADING:: $it")
                }
                Status.ERROR -> {
                    DialogManager.simpleDialog(
                        requireContext(),
                        getString(R.string.lykashop_default_dialog_title),
                        it.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                        null,
                        null,
                        getString(R.string.lykashop_ok),
                        {
                        }
                    )
                    AppLogger.getInstance().e(
                        TAG,
                        "error:: ${it.errorResponse?.message}",
                        it.errorResponse
                    )
                }
            }
        }
    }

    /**
     * The defaults show an error; showNumberError(false) hides the message, clears its text and
     * restores the white background.
     */
    private fun showNumberError(hasError: Boolean = true, message: String = "") {
        requireView().findViewById<TextView>(R.id.tv_number_error_message).visibility = if (hasError) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_number_error_message).text = message
        requireView().findViewById<LinearLayout>(R.id.ll_number_parent).background = if (hasError)  ContextCompat.getDrawable(requireContext(), R.drawable.bg_number_error) else ContextCompat.getDrawable(requireContext(), R.drawable.bg_number_white) 
    }


    /**
     * Picking from phone data rows makes the returned Uri point at a single number row, which
     * onActivityResult reads under PICK_CONTACT.
     */
    private fun selectContact() {
        val contactPickerIntent = Intent(
            Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
        startActivityForResult(contactPickerIntent, PICK_CONTACT)
    }

    /**
     * Only a successful PICK_CONTACT result is handled, and a missing data Uri returns early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_CONTACT) {
                val contactData : Uri = data?.data ?: return
                val c = requireContext().contentResolver.query(
                    contactData, arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    null,
                    null,
                    null
                )
                if (c != null) {
                    if (c.moveToFirst()) {
                        // The raw number is kept in phoneNumber, and a normalised form goes into
                        // the field: "+63 917-123-4567" becomes "63 917-123-4567", then "0
                        // 917-123-4567", and then "09171234567" once non-word characters are
                        // removed.
                        phoneNumber =
                            c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        requireView().findViewById<EditText>(R.id.et_phone_number).setText(
                            convertPhonePrefix(phoneNumber).replace(
                                Regex("\\W"), ""
                            ).removeSpecialCharacter().removeAllWhiteSpace()
                        )
                        // Moves the cursor after the inserted text.
                        requireView().findViewById<EditText>(R.id.et_phone_number).setSelection(requireView().findViewById<EditText>(R.id.et_phone_number).text.length)
                        showNumberError(false)
                        // The picked number stays in the field even when it fails the format check
                        // or matches no prefix; only the error message is shown.
                        if (!requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().trim().isValidPhoneNumber() || isInValidProvider()) {
                            val errorMessage = getString(R.string.lykashop_valid_phone_message)
                            showNumberError(message = errorMessage)
                        }
                    }
                }
                // The cursor is closed whether or not a row was found.
                c?.close()
            }
        }
    }

    /**
     * Nothing happens until products have loaded and pagerAdapter exists. Eload numbers must be
     * non-empty, pass NumberUtils.isValidMobleNumber and match a known prefix, while other types
     * only need non-blank text.
     */
    private fun doNext() {
        hideKeyboard(requireView().findViewById<EditText>(R.id.et_phone_number))
       if (pagerAdapter != null){
           if (type == "Eload") {
               if(requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().isNotEmpty())  {
                   // Only the 63-to-0 prefix change is applied here, so typed separators remain;
                   // "63 917 1234567" becomes "0 917 1234567" before validation.
                   requireView().findViewById<EditText>(R.id.et_phone_number).setText(convertPhonePrefix(requireView().findViewById<EditText>(R.id.et_phone_number).text.toString()))
                   requireView().findViewById<EditText>(R.id.et_phone_number).setSelection(requireView().findViewById<EditText>(R.id.et_phone_number).text.length)
                   AppLogger.getInstance().d(TAG, "IsValidNumber : ${isInValidProvider()}")
               }
               if (requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().isEmpty()) {
                   val errorMessage = getString(R.string.lykashop_empty_phone_message)
                   showNumberError(message = errorMessage)
                   return
               } else if(!NumberUtils.isValidMobleNumber(requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().trim()) || isInValidProvider()) {
                   val errorMessage = getString(R.string.lykashop_valid_phone_message)
                   showNumberError(message = errorMessage)
                   return
               }
           } else {
               if (requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().trim().isEmpty()) {
                   val errorMessage = getString(R.string.lykashop_provide_account_message)
                   showNumberError(message = errorMessage)
                   return
               }
           }
           // Clears any earlier error once validation passes.
           showNumberError(false)
           // The first product with selected set goes to checkout, or null when nothing is
           // selected. The position is always 0, and the number is trimmed.
           val bundle = Bundle().apply {
               putParcelable("DigitalData", digitalList.firstOrNull { it.selected })
               putString("PhoneNumber", requireView().findViewById<EditText>(R.id.et_phone_number).text.toString().trim())
               putInt("EXTRA_DIGITAL_POSITION", 0)
           }
           // add keeps this fragment under the checkout screen, and back returns to it through the
           // DigitalCheckOutFragment.TAG back stack entry.
           requireActivity().supportFragmentManager.beginTransaction()
               .add(
                   R.id.fragment_container,
                   DigitalCheckOutFragment::class.java,
                   bundle
               )
               .addToBackStack(DigitalCheckOutFragment.TAG)
               .commit()
       }
    }

    private fun hasContactPermission(): Boolean {
        val permissionState = requireActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The result arrives through the LiveData passed to setupObserver, not as a return value, and
     * carries CONTACT_ID as its request code.
     */
    private fun requestContactPermission() {
        PermissionManager.requestPermissions(
            this,
            CONTACT_ID,
            Manifest.permission.READ_CONTACTS
        )
    }

    /**
     * The observer is tied to the view lifecycle, so results are delivered only while the view
     * exists.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe(viewLifecycleOwner, { permission ->
            handlePermission(permission)
        })
    }

    /**
     * A permanent denial offers a Settings shortcut, and a rationale result explains the need and
     * can request again. A plain denial only shows a toast, and a grant opens the picker straight
     * away.
     */
    private fun handlePermission(permission: PermissionResult) {
        when (permission) {
            is PermissionResult.PermanentlyDenied -> {
                val snackbar = Snackbar.make(
                    requireView().findViewById<ImageView>(R.id.iv_contacts),
                    "Read Contact Permission is needed to access Contacts",
                    Snackbar.LENGTH_LONG
                )
                snackbar.setAction("SETTINGS") {
                    openAppSettings()
                }
                snackbar.show()
            }
            is PermissionResult.ShowRational -> {
                val requestCode = permission.requestCode
                val builder = AlertDialog.Builder(requireContext())
                    .setMessage("We need permissions for Contacts")
                    .setTitle("Rational")
                    .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                // The rationale dialog is shown only for CONTACT_ID; any other request code shows
                // nothing.
                if (requestCode == CONTACT_ID) {
                    builder
                        .setPositiveButton("Ok") { _: DialogInterface?, _: Int ->
                            requestContactPermission()
                        }
                        .create()
                        .show()
                }
            }
            is PermissionResult.Denied -> {
                Toast.makeText(
                    requireContext(),
                    "Denied",
                    Toast.LENGTH_SHORT
                ).show()
            }
            is PermissionResult.Granted -> {
                Toast.makeText(
                    requireContext(),
                    "Granted",
                    Toast.LENGTH_SHORT
                ).show()
                val requestCode = permission.requestCode
                requestCode.let{
                    // This request code comes from the permission channel, while PICK_CONTACT
                    // belongs to activity results, so the two sharing the value 1 do not collide.
                    if (requestCode == CONTACT_ID) {
                       selectContact()
                    }
                }
            }
        }
    }

    /**
     * Opens this app's system details page, the only place a permanently denied permission can be
     * granted again.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        startActivity(intent)
    }

    /**
     * With server prefixes ["0917", "0905"] and local ["0905", "0918"], the local entries are
     * appended into serverPrefixList itself, which returns ["0917", "0905", "0918"]. The contains
     * check keeps repeated calls from adding duplicates. With no server prefixes, only the
     * distinct local list is used.
     */
    private fun getCombinePrefixList() : List<String> {
        val prefixList = getTelcoNumberPrefix()
        return if (serverPrefixList.isNotEmpty()){
            prefixList.forEach {
                if (!serverPrefixList.contains(it)) {
                    serverPrefixList.add(it)
                }
            }
            serverPrefixList.distinct()
        } else {
            prefixList.distinct()
        }

    }

    /**
     * For SMART, the result is SUN prefixes followed by SMART prefixes; for other vendors, the
     * entries keyed by providerName(). A name with no key, or a null name, yields an empty list.
     */
    private fun getTelcoNumberPrefix(): List<String> {
        return if(providerName() == DigitalVendors.Load.SMART.name) {
            val list = LinkedList<String>()
            val sunPrefixes =  getTelcoProviderPHList().filterKeys { p -> p == DigitalVendors.Load.SUN.name }.values.flatten()
            list.addAll(sunPrefixes)
            val smartPrefixes =  getTelcoProviderPHList().filterKeys { p -> p == DigitalVendors.Load.SMART.name }.values.flatten()
            list.addAll(smartPrefixes)
            list
        } else {
             getTelcoProviderPHList().filterKeys { p -> p == providerName() }.values.flatten()
        }
    }

    /**
     * GLOBE and TM both map to GLOBE, and any other name, including null, passes through
     * unchanged.
     */
    private fun providerName(): String? {
       return if (vendorName == DigitalVendors.Load.GLOBE.name || vendorName == DigitalVendors.Load.TM.name) DigitalVendors.Load.GLOBE.name else vendorName
    }

    /**
     * Returns false, meaning valid, when the field's number after 63-to-0 conversion starts with
     * any combined prefix. For example, "09171234567" with prefix "0917" gives false. It returns
     * true when nothing matches or when no prefixes are known, so such Eload numbers are rejected.
     */
    private fun isInValidProvider(): Boolean {
        val checkList = arrayListOf<Boolean>()
        checkList.clear()
        getCombinePrefixList().forEach { prefix ->
            checkList.add(convertPhonePrefix(requireView().findViewById<EditText>(R.id.et_phone_number).text.toString()).trim().startsWith(prefix))

        }
        AppLogger.getInstance().d(TAG,"CombinedPrefixes Result: ${getCombinePrefixList()}")
        if (checkList.isNotEmpty()){
            checkList.forEach {
                if (it) {
                    return false
                }
            }
            return true
        }
        return true
    }

    // Turns an international "63" prefix (with or without "+") into the local "0" prefix.
    private fun convertPhonePrefix(phoneNumber : String?): String {
       // "+639171234567" becomes "639171234567" and then "09171234567"; replaceFirst hits the
       // leading "63" because the prefix check matched there. Other numbers come back exactly as
       // given, "+" included, and null becomes "".
       val number = phoneNumber?.replace("+","")
       val prefix =  number?.take(2)
        return if(number != null && prefix == "63") {
            number.replaceFirst("63","0")
        } else {
            phoneNumber ?: ""
        }
    }

    /**
     * Argument keys and request codes. PICK_CONTACT and CONTACT_ID share the value 1 but are
     * checked in separate channels.
     */
    companion object {
        private const val TAG = "TopUpLoadFragment"
        const val KEY_IMAGE = "VendorImage"
        const val KEY_NAME =  "VendorName"
        const val KEY_CODE =  "VendorCode"
        const val KEY_TYPE =  "VendorType"
        const val KEY_PHONE_NUMBER = "PhoneNumber"
        const val PICK_CONTACT = 1
        const val CONTACT_ID = 1
    }
}
