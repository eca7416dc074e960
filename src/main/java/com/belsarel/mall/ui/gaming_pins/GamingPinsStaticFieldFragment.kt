/*
 * Collects a phone number and a top-up choice for one gaming-pin vendor, then opens the summary
 * screen with both. The vendor comes from GamingPinsActivity; its top-up list is loaded through
 * GamingPinsListViewModel into a GamingPinsTopUpAdapter, and each selection there enables the Next
 * menu item. The number is typed or picked from contacts, and the contacts path first goes through
 * PermissionManager, whose results arrive in setupObserver. Pressing Next checks the number with
 * the view model, and a passing check with a selected item goes straight to the summary. Any edit
 * to the field clears isPhoneNumberValid, so every changed number is checked again before moving
 * on.
 */
package com.belsarel.mall.ui.gaming_pins

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.belsarel.mall.R
import com.belsarel.mall.repository.model.GamingPinsData
import com.belsarel.mall.repository.model.GamingPinsDataModel
import com.belsarel.mall.ui.gaming_pins.adapter.GamingPinsTopUpAdapter
import com.belsarel.mall.ui.gaming_pins.viewmodel.GamingPinsListViewModel
import com.belsarel.mall.util.NumberUtils
import com.belsarel.mall.util.RandomColors
import com.belsarel.mall.util.Status
import com.belsarel.mall.util.extensions.getApiErrorMessage
import com.belsarel.mall.util.extensions.getFirstLetter
import com.belsarel.mall.util.extensions.hideKeyboard
import com.belsarel.mall.util.extensions.isNetworkAvailable
import com.belsarel.mall.util.extensions.loadPhysicalImage
import com.belsarel.mall.util.extensions.removeAllWhiteSpace
import com.belsarel.mall.util.extensions.removeSpecialCharacter
import com.belsarel.mall.util.viewappscreen.GamingPinsScreen
import com.belsarel.mall.util.viewappscreen.trackViewAppScreen
import com.belsarel.mall.widget.dialog.DialogManager
import common.AppLogger
import common.LoadingDialog
import common.PermissionManager
import common.PermissionResult
import common.StatusToast
import common.setOnClickAction
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.android.synthetic.main.fragment_gaming_pins_static_field.*
import java.util.Locale

class GamingPinsStaticFieldFragment : Fragment(), GamingPinsTopUpAdapter.Interaction,
    PermissionManager.PermissionObserver {

    private val gamingPinsViewModel: GamingPinsListViewModel by viewModels()

    private lateinit var mMenu: Menu

    /**
     * True only after the view model reports a passing check and NumberUtils accepts the returned
     * international number. Every text change resets it, so a number edited after a check is never
     * sent on unchecked.
     */
    private var isPhoneNumberValid = false
    /**
     * International-format number returned by the last passing check. It is what goes to the
     * summary, not the raw field text, and edits do not clear it; the isPhoneNumberValid gate
     * keeps a stale value from being used.
     */
    private var finalPhoneNumber: String? = null

    /**
     * Read from GamingPinsActivity when the view is created. When it is null, no top-up list is
     * requested and the header shows the initial-letter branch.
     */
    private var gamingPinsData: GamingPinsData? = null

    /**
     * Null until setUpList runs, which is why every use goes through a safe call.
     */
    private var topUpAdapter: GamingPinsTopUpAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gaming_pins_static_field, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onPrepareOptionsMenu and onOptionsItemSelected are never
        // called, and the Next item would not be reachable.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before initViews and getGamingPinsTopUpList, because both read it.
        gamingPinsData = GamingPinsActivity.gamingPinsData
        initViews()

        setUpListener()
        // The adapter has to exist before the list is requested, because an observer may get a
        // value as soon as it is attached and the SUCCESS branch writes into the adapter.
        setUpList()
        getGamingPinsTopUpList()
        trackViewAppScreen(GamingPinsScreen.INPUT_DETAIL)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        mMenu = menu
        menu.findItem(R.id.menu_item_next).isVisible = true
        // With an empty list the enabled state is left as it is, so Next only follows the
        // selection once top-ups are loaded.
        if ((topUpAdapter?.itemCount ?: 0) > 0) {
            enableNextButton(topUpAdapter?.hasSelected() ?: false)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_next -> {
                doNext()
            }
        }
        // Next is handled locally but the super result is still returned, so the item is not
        // reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    /**
     * mMenu is lateinit and set in onPrepareOptionsMenu, so calling this before the menu exists
     * does nothing.
     */
    private fun enableNextButton(isEnable: Boolean = true) {
        if (!::mMenu.isInitialized) return
        mMenu.findItem(R.id.menu_item_next).isEnabled = isEnable
    }

    /**
     * Blank input shows the empty-number error without a network call. A checked number with a
     * selected item moves on directly. Anything else starts a check, and a passing result from
     * that check also opens the summary, so one tap can both check and continue.
     */
    private fun doNext() {
        hideKeyboard(et_phone_number)
        if (et_phone_number.text.toString().isBlank()) {
            val msg: String = getString(R.string.lykashop_empty_phone_message)
            showNumberError(message = msg)
        } else if (isPhoneNumberValid && topUpAdapter != null && topUpAdapter?.hasSelected() == true) {
            gotoSummary()
        } else {
            validatePhoneNumber(et_phone_number.text.toString())
        }
    }

    private fun gotoSummary() {
        // Clears any leftover error highlight so it is not showing when the user comes back from
        // the summary.
        showNumberError(false)
        AppLogger.getInstance().debug(TAG, "GET SELECTED :: ${topUpAdapter?.getSelectedItem()}")
        val bundle = Bundle()
        bundle.putString("PhoneNumber", finalPhoneNumber)
        bundle.putParcelable("Extra_Game_Data", topUpAdapter?.getSelectedItem())
        bundle.putInt("EXTRA_DIGITAL_POSITION", 1)
        // The summary is added on top of this fragment and put on the back stack under its TAG, so
        // Back returns to this screen with the typed number and selection still in place.
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(
                R.id.fragment_container,
                GamingPinsSummary::class.java,
                bundle
            )
            .addToBackStack(GamingPinsSummary.TAG)
            .commit()
    }

    private fun setUpListener() {

        iv_contacts.setOnClickAction {
            if (hasContactPermission()) {
                selectContact()
                trackViewAppScreen(GamingPinsScreen.SELECT_FROM_CONTACTS)
            } else {
                requestContactPermission()
            }
        }

        et_phone_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every keystroke and also when onActivityResult sets the text. Empty text
            // shows the empty-number error and non-empty text hides it. Next is enabled only when
            // there is text and a selected top-up.
            override fun onTextChanged(str: CharSequence?, start: Int, before: Int, count: Int) {
                val msgError = str.toString().isEmpty()
                val msg: String = getString(R.string.lykashop_empty_phone_message)
                showNumberError(msgError, msg)
                val isValid = str.toString().isNotEmpty() && topUpAdapter?.hasSelected() == true
                enableNextButton(isValid)
                // Any change means the earlier check no longer applies to this text.
                isPhoneNumberValid = false
            }
        })
    }

    private fun initViews() {

        // With no image URL the card shows the vendor's first letter on a random background color.
        // Otherwise it shows the loaded logo on a white card.
        if (gamingPinsData?.imageUrl.isNullOrEmpty()) {
            iv_logo.visibility = View.GONE
            tv_initial_name.visibility = View.VISIBLE
            tv_initial_name.text = gamingPinsData?.vendor.getFirstLetter()
            cv_logo_parent.setCardBackgroundColor(RandomColors().getColor())
        } else {
            cv_logo_parent.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            iv_logo.visibility = View.VISIBLE
            iv_logo.loadPhysicalImage(gamingPinsData?.imageUrl)
        }

        tv_name.text = gamingPinsData?.vendor
    }

    private fun setUpList() {

        rv_static_fields.layoutManager = LinearLayoutManager(requireContext())
        topUpAdapter = GamingPinsTopUpAdapter(
            this
        )
        rv_static_fields.adapter = topUpAdapter
    }

    /**
     * Requests the top-ups only when both the vendor data and its vendor name are present. The
     * result is observed with viewLifecycleOwner, so updates stop when the view is destroyed.
     */
    private fun getGamingPinsTopUpList() {
        gamingPinsData?.let {
            it.vendor?.let { vendor ->
                gamingPinsViewModel.getGamingPinsTopUpList(vendor)
                    .observe(viewLifecycleOwner) { resource ->

                        if (resource != null) {
                            when (resource.status) {

                                Status.SUCCESS -> {

                                    AppLogger.getInstance().debug(TAG, "GamingPins SUCCESS : ${resource.data}")

                                    val list = resource.data
                                    list?.let {
                                        topUpAdapter?.run {
                                            // Clearing before inserting means a repeated SUCCESS
                                            // replaces the rows instead of adding to them. A
                                            // SUCCESS with null data leaves the current rows
                                            // unchanged.
                                            clearData()
                                            insertTopUpData(it)
                                        }
                                    }
                                }

                                Status.ERROR -> {
                                    DialogManager.simpleDialog(
                                        requireContext(),
                                        getString(R.string.lykashop_default_dialog_title),
                                        resource.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                                        positiveText = getString(R.string.lykashop_ok),
                                        onClickCallback = { }
                                    )
                                    AppLogger.getInstance().error(
                                        TAG, " GamingPins ERROR : ${
                                            resource.errorResponse?.getApiErrorMessage(
                                                requireContext()
                                            )
                                        }", resource.errorResponse
                                    )
                                }

                                // No loading indicator is shown while the list loads.
                                Status.LOADING -> {}
                            }
                        }
                    }
            }
        }
    }

    private fun validatePhoneNumber(phoneNumber: String) {
        // Without a connection no request is made and isPhoneNumberValid keeps its current value,
        // which is false after any edit.
        if (requireContext().isNetworkAvailable()) {
            validatePhoneNumberViaNexmo(phoneNumber)
        } else {
            StatusToast.show(
                requireContext(),
                getString(R.string.app_no_internet_conn),
                StatusToast.ToastType.FAILED
            )
        }
    }

    /**
     * LOADING shows a blocking dialog, and SUCCESS or ERROR dismisses it. A number passes only
     * when statusCode is 200, status is true and NumberUtils accepts the
     * internationalFormatNumber. Any other outcome sets isPhoneNumberValid to false and shows the
     * invalid-number error, and a non-200 code also shows the server's statusMessage in a dialog.
     */
    private fun validatePhoneNumberViaNexmo(phoneNumber: String) {
        gamingPinsViewModel.validatePhoneNumber(phoneNumber)
            .observe(viewLifecycleOwner) { resource ->

                if (resource != null) {
                    when (resource.status) {

                        Status.LOADING -> {

                            LoadingDialog.show(
                                requireContext(),
                                "Validating phone number...",
                                false,
                                0
                            )
                        }

                        Status.SUCCESS -> {
                            LoadingDialog.dismiss()

                            AppLogger.getInstance().debug(TAG, "GamingPins SUCCESS : ${resource.data}")

                            val obj = resource.data
                            obj?.let { dataModel ->

                                if (dataModel.statusCode == 200) {
                                    if (dataModel.status) {

                                        isPhoneNumberValid =
                                            NumberUtils.isValidPhMobileNumber(dataModel.internationalFormatNumber)
                                        finalPhoneNumber = dataModel.internationalFormatNumber

                                        // Same condition as in doNext, so a check started by the
                                        // Next button continues to the summary without a second
                                        // tap.
                                        if (isPhoneNumberValid && topUpAdapter != null && topUpAdapter?.hasSelected() == true) {
                                            gotoSummary()
                                        } else {
                                            // The number check failed or no item is selected. Next
                                            // follows the selection, and the error shows only when
                                            // the number itself was rejected.
                                            enableNextButton(
                                                topUpAdapter != null && topUpAdapter?.hasSelected() == true
                                            )
                                            showNumberError(!isPhoneNumberValid, getString(R.string.lykashop_valid_phone_message))
                                        }
                                    } else {
                                        isPhoneNumberValid = false
                                        showNumberError(message = getString(R.string.lykashop_valid_phone_message))
                                    }
                                } else {
                                    isPhoneNumberValid = false
                                    showNumberError(message = getString(R.string.lykashop_valid_phone_message))
                                    DialogManager.simpleDialog(
                                        requireContext(),
                                        getString(R.string.lykashop_default_dialog_title),
                                        dataModel.statusMessage,
                                        positiveText = getString(R.string.lykashop_ok),
                                        onClickCallback = { }
                                    )
                                }
                            }
                        }

                        Status.ERROR -> {
                            isPhoneNumberValid = false
                            LoadingDialog.dismiss()
                            DialogManager.simpleDialog(
                                requireContext(),
                                getString(R.string.lykashop_default_dialog_title),
                                resource.errorResponse?.getApiErrorMessage(requireContext()).toString(),
                                positiveText = getString(R.string.lykashop_ok),
                                onClickCallback = { }
                            )
                            AppLogger.getInstance().error(
                                TAG,
                                "error:: ${resource.errorResponse?.getApiErrorMessage(requireContext())}",
                                resource.errorResponse
                            )
                        }
                    }
                }
            }
    }

    /**
     * Enables Next without looking at the phone text; doNext still blocks a blank field.
     */
    override fun onItemSelected(position: Int, item: GamingPinsDataModel) {
        enableNextButton()
    }

    private fun isValidMobileNumber(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            return false
        } else {
            val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
            try {
                val ph = phoneUtil.parse(phone, Locale.getDefault().country)
                val type = phoneUtil.getNumberType(ph)

                if (type == PhoneNumberUtil.PhoneNumberType.MOBILE) {
                    return true
                }
            } catch (e: Exception) {
            }
        }
        return false
    }

    /**
     * Calling it with no arguments shows an error with empty text. Hiding it also clears the text,
     * and the border background is switched to match.
     */
    private fun showNumberError(show: Boolean = true, message: String = "") {

        tv_number_error_message.isVisible = show
        tv_number_error_message.text = message

        ll_number_parent.background =
            if (show)
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_number_error)
            else
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_number_white)
    }

    private fun selectContact() {
        // Picks from phone entries, so the returned URI points to a row that has a NUMBER column.
        // PICK_CONTACT ties the result back to onActivityResult.
        startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            ),
            PICK_CONTACT
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_CONTACT) {
                // A cancelled or empty pick returns a null URI and nothing changes.
                val contactData: Uri = data?.data ?: return
                val cursor: Cursor? = requireContext().contentResolver.query(
                    contactData,
                    arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER),
                    null,
                    null,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val number =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    // Keep only the digits of the picked contact number
                    et_phone_number.setText(
                        number?.replace("\\W".toRegex(), "")?.removeSpecialCharacter()
                            ?.removeAllWhiteSpace()
                    )
                    // Puts the cursor at the end of the inserted number.
                    et_phone_number.setSelection(et_phone_number.text.length)
                    // Runs after setText because the text watcher fires during setText and may
                    // show the empty-number error; this clears it before the check starts.
                    showNumberError(false)
                    // A picked number is checked right away, so with an item already selected a
                    // passing check opens the summary directly.
                    validatePhoneNumber(et_phone_number.text.toString())
                }
                // Closed whether or not a row was read; a null cursor is skipped.
                cursor?.close()
            }
        }
    }

    private fun hasContactPermission(): Boolean {
        return requireActivity().checkSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactPermission() {
        // Uses PICK_CONTACT as the permission request code, and setupObserver checks that code
        // before opening the picker or showing the rationale.
        PermissionManager.requestPermissions(this, PICK_CONTACT, android.Manifest.permission.READ_CONTACTS)
    }

    /**
     * Receives permission outcomes from PermissionManager. Observing with viewLifecycleOwner means
     * results that arrive after the view is destroyed are not handled here.
     */
    override fun setupObserver(permissionResultLiveData: LiveData<PermissionResult>) {
        permissionResultLiveData.observe(viewLifecycleOwner) { permissionResult ->
            when (permissionResult) {

                is PermissionResult.Granted -> {
                    Toast.makeText(requireContext(), "Granted", Toast.LENGTH_SHORT).show()
                    // Continues to the picker right after the grant, so the user does not have to
                    // tap the contacts icon again.
                    if (permissionResult.requestCode == PICK_CONTACT) {
                        selectContact()
                    }
                }

                is PermissionResult.Denied -> {
                    Toast.makeText(requireContext(), "Denied", Toast.LENGTH_SHORT).show()
                }

                is PermissionResult.ShowRational -> {
                    val alertDialog = AlertDialog.Builder(requireContext())
                        .setMessage("We need permissions for Contacts")
                        .setTitle("Rational")
                        .setNegativeButton("Cancel") { dialog, _ ->
                            dialog.dismiss()
                        }

                    // The rationale dialog is shown only for PICK_CONTACT. Its Ok button asks for
                    // the permission again, and Cancel just closes it.
                    when (permissionResult.requestCode) {
                        PICK_CONTACT -> {
                            alertDialog.setPositiveButton("Ok") { _, _ ->
                                requestContactPermission()
                            }.create().show()
                        }
                    }
                }

                is PermissionResult.PermanentlyDenied -> {
                    // The system will not ask again, so the snackbar's action opens this app's
                    // details page in Settings, where the permission can be turned on by hand.
                    Snackbar.make(
                        iv_contacts,
                        "Read Contact Permission is needed to access Contacts",
                        Snackbar.LENGTH_LONG
                    )
                        .setAction("SETTINGS") {
                            val intent = Intent()
                            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            // The "package" scheme with this app's package name tells the Settings
                            // screen which app to show.
                            val uri = Uri.fromParts("package", requireContext().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }.show()
                }
            }
        }
    }

    companion object {

        /**
         * Used as the log tag here and as the back-stack name for this class.
         */
        val TAG: String = GamingPinsStaticFieldFragment::class.java.simpleName

        /**
         * Shared by the contact picker result and the contacts permission request, so both are
         * recognized by the same value.
         */
        const val PICK_CONTACT = 1
        const val CONTACT_ID = 1
    }
}
