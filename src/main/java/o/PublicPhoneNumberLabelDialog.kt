/*
 * A bottom sheet lets the user pick a label for a phone number from a default list and a custom
 * list, add a custom label, or delete one. show() passes the number and the labels as arguments,
 * and the labels are split by isCustom into two adapters that both call back into this dialog. Add
 * and delete requests go to the view model, and its results update the custom adapter; a
 * successful add also selects the new label. Choosing a label sets it on the number, reports the
 * number and the merged label list to the listener, and closes the sheet 300 ms later. The close
 * button reports only the label list.
 */
package o

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.hideKeyboard
import com.belsarel.profile.R
import com.belsarel.profile.data.model.PublicPhoneNumber
import com.belsarel.profile.data.model.PublicPhoneNumberLabel
import o.ClickUtils.setOnClick

/**
 * The listener is held only in memory, not in the arguments, so it survives only as long as this
 * instance does.
 */
class PublicPhoneNumberLabelDialog private constructor(private val listener: Listener) : BottomSheetDialogFragment(), PhoneLabelAdapter.LabelListener {
    /**
     * Fragment recreation needs a no-arg constructor, and this one supplies a listener that
     * ignores both callbacks.
     */
    constructor() : this(object : Listener {
        override fun onPhoneNumberChanged(phoneNumber: PublicPhoneNumber) {}
        override fun onLabelsChanged(phoneNumberLabels: List<PublicPhoneNumberLabel>) {}
    })

    companion object {
        private const val TAG = "PublicPhoneNumberLabelDialog"

        /**
         * 表示する。
         *
         * @param fragmentManager [FragmentManager]
         * @param phoneNumber [PublicPhoneNumber]
         * @param defaultLabels ラベルの一覧
         * @param listener [Listener]
         */
        fun show(fragmentManager: FragmentManager, phoneNumber: PublicPhoneNumber, defaultLabels: List<PublicPhoneNumberLabel>, listener: Listener) {
            val fragment = PublicPhoneNumberLabelDialog(listener)
            // putParcelableArrayList takes an ArrayList, so the labels are copied into one first.
            fragment.arguments = bundleOf("EXTRA_PHONE" to phoneNumber).apply {
                putParcelableArrayList("EXTRA_PHONE_LABELS", ArrayList(defaultLabels))
            }
            fragment.show(fragmentManager, TAG)
        }
    }

    interface Listener {
        /**
         * 電話番号が変更された。
         *
         * @param phoneNumber [PublicPhoneNumber]
         */
        fun onPhoneNumberChanged(phoneNumber: PublicPhoneNumber)

        /**
         * 電話番号のラベルが変更された。
         *
         * @param phoneNumberLabels [PublicPhoneNumberLabel]の一覧
         */
        fun onLabelsChanged(phoneNumberLabels: List<PublicPhoneNumberLabel>)
    }

    /**
     * The binding stays null until onViewCreated, and every use goes through a safe call, so
     * earlier calls do nothing.
     */
    private var binding: ProfileDialogPublicPhoneNumberLabelBinding? = null
    /**
     * The handler is created on the first selection and then reused. onStop clears its pending
     * messages.
     */
    private var handler: Handler? = null
    /**
     * The view model is scoped to this fragment's own store, so it lives exactly as long as the
     * dialog fragment.
     */
    private val viewModel by createViewModelLazy(PublicPhoneNumberLabelViewModel::class, { viewModelStore })
    private val phoneNumber by lazy { arguments?.getParcelable<PublicPhoneNumber>("EXTRA_PHONE") ?: PublicPhoneNumber() }
    /**
     * This is the full list as passed in. collectLabels takes only the non-custom labels from it,
     * because custom ones are read from the adapter, which reflects adds and deletes.
     */
    private val labels by lazy { arguments?.getParcelableArrayList<PublicPhoneNumberLabel>("EXTRA_PHONE_LABELS") ?: emptyList() }
    private val defaultAdapter by lazy { PhoneLabelAdapter(this) }
    private val customAdapter by lazy { PhoneLabelAdapter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog can't be dismissed by back or outside touch, so the user closes it only through
        // the close button or a label selection, and both report the label list first.
        isCancelable = false
        // A dialog the system recreates from saved state has lost its listener (the no-arg
        // constructor's no-op one), so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_dialog_public_phone_number_label, container, false)
    }

    @SuppressLint("PrivateResource")
    override fun onStart() {
        super.onStart()

        if (dialog is BottomSheetDialog) {
            // The sheet container is stretched to the full height.
            dialog?.findViewById<View>(R.id.design_bottom_sheet)?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // The post runs after layout, so measuredHeight is set. The behavior sits on the
        // CoordinatorLayout params of the sheet container.
        view?.post {
            val parent = view?.parent as View
            val params = parent.layoutParams as CoordinatorLayout.LayoutParams
            val behavior = params.behavior as BottomSheetBehavior<View>
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    view?.let { hideKeyboard(it) }
                }
            })
            view?.let {
                // The peek height is 80% of the content height, truncated. For example, 1000 px
                // gives 800 px.
                behavior.peekHeight = (it.measuredHeight * 0.8).toInt()
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.ProfileRoundedTopCornerBottomSheetStyle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = ProfileDialogPublicPhoneNumberLabelBinding.bind(view)
        setupLists()
        setupButtons()
        observeViewModel()
    }

    /**
     * [ViewModel]からの通知を受け取る。
     */
    private fun observeViewModel() {
        viewModel.progress.observe(viewLifecycleOwner) {
            // Only true shows the loader. False or null data hides it.
            if (it.data == true) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        // A success with a null result changes nothing. A non-null result is added to the custom
        // list and then selected, which also closes the dialog.
        viewModel.addResult.observeResult(viewLifecycleOwner) { result, isSuccess, _, _ ->
            if (isSuccess) {
                if (result != null) {
                    customAdapter.addItem(result)
                    onSelect(result)
                }
            } else {
                ErrorDialog.show(childFragmentManager)
            }
        }
        viewModel.deleteResult.observeResult(viewLifecycleOwner) { result, isSuccess, _, _ ->
            if (isSuccess) {
                if (result != null) {
                    // The row is removed only after the view model reports success, not when the
                    // delete is tapped.
                    customAdapter.removeItem(result)
                }
            } else {
                ErrorDialog.show(childFragmentManager)
            }
        }
    }

    override fun onStop() {
        handler?.removeCallbacksAndMessages(null)

        super.onStop()
    }

    /**
     * RecyclerViewの設定を行う。
     */
    private fun setupLists() {
        binding?.run {
            defaultLabelList.adapter = defaultAdapter
            customLabelList.adapter = customAdapter

            scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                hideKeyboard(scrollView)
            }
        }

        // Labels are split by isCustom into the two lists.
        defaultAdapter.setItems(labels.filter { !it.isCustom })
        customAdapter.setItems(labels.filter { it.isCustom })

        // The phone number's current label is checked in whichever list holds it.
        selectLabel(phoneNumber.label.id)
    }

    /**
     * ラベルにチェックを付ける。
     *
     * @param id ラベルID
     */
    private fun selectLabel(id: Long) {
        defaultAdapter.setSelectedById(id)
        customAdapter.setSelectedById(id)
        // An id of -1 means no label, and only then is the no-label radio checked.
        binding?.noLabelRadio?.isChecked = id == -1L
    }

    /**
     * ボタン類の設定を行う。
     */
    private fun setupButtons() {
        binding?.run {
            setOnClick(closeImageView) {
                notifyLabels()
                dismiss()
            }
            setOnClick(saveTextView) {
                saveCustomLabel()
            }
            setOnClick(addButtonLinearLayout) {
                showEditor()
            }
            setOnClick(deleteImageView) {
                hideEditor()
            }
        }
    }

    /**
     * 独自ラベル編集パネルを表示する。
     */
    private fun showEditor() {
        binding?.run {
            // The editor starts empty each time it opens. While it is open, selectLabel(-1L) below
            // checks the no-label radio.
            customLabelEdit.setText("")
            addButtonLinearLayout.visibility = View.GONE
            addEditTextLinearLayout.visibility = View.VISIBLE
            saveTextView.isEnabled = true
        }

        selectLabel(-1L)
    }

    /**
     * 独自ラベル編集パネルを非表示にし、操作部分を元に戻す。
     */
    private fun hideEditor() {
        binding?.run {
            addButtonLinearLayout.visibility = View.VISIBLE
            addEditTextLinearLayout.visibility = View.GONE
            saveTextView.isEnabled = false
        }

        // The selection returns to the phone number's current label, which onSelect may already
        // have changed.
        selectLabel(phoneNumber.label.id)
    }

    /**
     * 独自ラベルを追加する。
     */
    private fun saveCustomLabel() {
        // The text is read after the editor is hidden. This works because hideEditor leaves the
        // EditText content as it is, and only showEditor clears it.
        hideEditor()

        binding?.run {
            viewModel.addContact(customLabelEdit.text.toString())
        }
    }

    /**
     * ローディングを表示する。
     */
    private fun showLoading() {
        LoadingDialog.show(context, getString(R.string.profile_common_loading))
    }

    /**
     * ローディングを非表示にする。
     */
    private fun hideLoading() {
        LoadingDialog.dismiss()
    }

    /**
     * 任意のラベルが選択された。
     *
     * @param phoneNumberLabel 選択されたラベル
     */
    override fun onSelect(phoneNumberLabel: PublicPhoneNumberLabel) {
        // ラベル変更を通知する。画面も閉じる
        phoneNumber.apply {
            // The label is set on the same phoneNumber object the dialog holds, so later calls to
            // selectLabel(phoneNumber.label.id) use the new id.
            label = phoneNumberLabel
            listener.onPhoneNumberChanged(this)
        }

        notifyLabels()

        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // The dismiss runs 300 ms later on the main looper. If onStop runs first, the pending
        // dismiss is removed and the dialog stays open.
        handler?.postDelayed({
            dismiss()
        }, 300L)
    }

    /**
     * 独自ラベルの一覧とデフォルトラベルの一覧を結合する。
     */
    private fun collectLabels(): List<PublicPhoneNumberLabel> {
        // Defaults come from the arguments first, then the adapter's current custom labels. For
        // example, with arguments [A, B default; C custom], after adding D and deleting C the
        // result is [A, B, D].
        val labels = mutableListOf<PublicPhoneNumberLabel>()
        labels.addAll(this.labels.filter { !it.isCustom })
        customAdapter.labels.takeIf {
            it.isNotEmpty()
        }?.let {
            labels.addAll(it)
        }

        return labels
    }

    /**
     * ラベルを削除する。
     *
     * @param phoneNumberLabel 削除するラベル
     */
    override fun onDelete(phoneNumberLabel: PublicPhoneNumberLabel) {
        // This only sends a request; the list changes when deleteResult reports success.
        viewModel.deleteContact(phoneNumberLabel)
    }

    /**
     * ラベルの一覧を通知する。
     */
    private fun notifyLabels() {
        listener.onLabelsChanged(collectLabels())
    }

    override fun onDestroy() {
        // The loading dialog is closed here so it is not left open after the fragment is destroyed
        // mid-request.
        hideLoading()

        super.onDestroy()
    }
}
