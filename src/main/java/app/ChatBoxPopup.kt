/*
 * Shows a full-screen, transparent, bottom-anchored dialog holding one comment input and reports
 * its events to a ChatBoxListener. Callers create it with newInstance; showChatBox then replaces
 * any dialog under the "ChatBoxPopup" tag and hands over a draft, and onViewCreated inflates the
 * input row, binds views and wires listeners. The KeyboardHeightProvider is observed only between
 * onResume and onPause, started after a delayed focus, and its heights become position updates. On
 * dismissal the current text goes back as a draft and the position is reset to zeros.
 */
package app

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import common.LayoutRepository
import sg.galreno.lib.core.view.InterceptKeyBackEditText
import sg.galreno.lib.streaming.R

class ChatBoxPopup : DialogFragment(), KeyboardHeightObserver {

    private val uiConfig by lazy { LayoutRepository.instance() }

    private var helper: KeyboardHeightProvider? = null
    private lateinit var etComment: InterceptKeyBackEditText
    private lateinit var ibSendComment: ImageButton

    private var draftComment: String? = null
    /**
     * Set only through this field, so a fragment the system recreates comes back with null here
     * and dismisses itself in onViewCreated.
     */
    var listener: ChatBoxListener? = null

    companion object {
        fun newInstance(listener: ChatBoxListener): ChatBoxPopup {
            val fragment = ChatBoxPopup()
            fragment.listener = listener

            AppLog.d("New chat box created. " + this)
            return fragment
        }

        fun dismissChatBox(activity: FragmentActivity) {
            // Uses the same tag as showChatBox; dismissAllowingStateLoss lets this run even after
            // the activity has saved its state.
            activity.supportFragmentManager.findFragmentByTag("ChatBoxPopup")?.let {
                AppLog.d("Dismiss chat box " + it)
                (it as? DialogFragment)?.dismissAllowingStateLoss()
            }
        }
    }

    interface ChatBoxListener {
        fun onSend(comment: String)
        fun onDraftSaved(comment: String)
        fun onPositionChanged(pos1: Int, pos2:Int, usableHeight: Int)
    }

    override fun getTheme(): Int = R.style.ChatInputPopup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes the theme from getTheme so STYLE_NO_FRAME is combined with the ChatInputPopup
        // style.
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bls_layout_chat_input_popup, container, false)
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            val window = it.window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val windowLayoutParams = window.attributes
            windowLayoutParams.gravity = Gravity.BOTTOM
            window.attributes = windowLayoutParams
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the bottom-anchored
            // input stays above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    override fun onPause() {
        super.onPause()
        helper?.setKeyboardHeightObserver(null)
    }

    override fun onResume() {
        super.onResume()
        helper?.setKeyboardHeightObserver(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        helper?.setKeyboardHeightObserver(null)
        helper?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (listener == null) {
            dismissAllowingStateLoss()
            return
        }

        inflateChatBottom()

        etComment = view.findViewById(R.id.etComment)
        ibSendComment = view.findViewById(R.id.ibSendComment)

        helper = KeyboardHeightProvider(activity!!, requireView().findViewById<FrameLayout>(R.id.loChatBoxParent))
        setupListeners()
    }

    private fun inflateChatBottom() {
        // A null config or a layout id of 0 falls back to the default bottom layout; the resource
        // must be set before inflate, and a ViewStub can be inflated only once.
        val layoutId = uiConfig.chatInputLayout()?.layoutId() ?: 0
        val viewStubLayout = if (layoutId != 0) layoutId else R.layout.bls_layout_chat_input_bottom

        requireView().findViewById<ViewStub>(R.id.viewStub).setLayoutResource(viewStubLayout)
        requireView().findViewById<ViewStub>(R.id.viewStub).inflate()
    }

    private fun setupListeners() {

        restoreComment()

        ibSendComment.setOnClickListener {
            // Because the text is trimmed, whitespace-only input such as "   " is rejected with a
            // toast and the field is cleared; otherwise the trimmed text is sent.
            val input = etComment.text?.trim().toString()
            if (input.isEmpty()) {
                // Show toast message if the input is empty
                Toast.makeText(context, R.string.bls_can_not_send_blank_message, Toast.LENGTH_SHORT).show();
                etComment.setText("")
            } else {
                // Clear input field and update the UI
                hideKeyboard(it)
                etComment.setText("")

                listener?.onSend(input)
            }
        }

        etComment.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's send action goes through the button's click handler so both paths
                // share the blank check; returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    ibSendComment.performClick()
                    return true
                }
                return false
            }
        })

        // To handle when the 'Back' button is pressed
        etComment.setOnBackButtonListener(object : InterceptKeyBackEditText.OnBackButtonListener {
            override fun onBackButton() {
                dismissAllowingStateLoss()
            }
        })

        etComment?.postDelayed({
            // The 150 ms delay can outlive the fragment, so the block stops if it is detached
            // before focusing, showing the keyboard and starting the height provider.
            if (!isAdded || etComment == null  || activity == null) {
                return@postDelayed
            }

            etComment?.requestFocus()
            showKeyboard(etComment)

            helper?.start()
        }, 150)

        requireView().findViewById<FrameLayout>(R.id.loChatBoxParent).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    private fun restoreComment() {
        draftComment?.let {
            etComment.setText(it)
            etComment.setSelection(it.length)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The init check covers dismissals before onViewCreated bound the field, such as the early
        // dismiss when listener is null; empty text is still reported as a draft.
        if (::etComment.isInitialized) etComment.text?.toString()?.let {
            listener?.onDraftSaved(it)
        }

        // Sends 0, 0, 0 on every dismissal, so the listener's last reported position is all zeros.
        listener?.onPositionChanged(0, 0, 0)

        super.onDismiss(dialog)
    }

    override fun onKeyboardHeightChanged(height: Int, orientation: Int) {
        // Reports the input's left edge, its height plus the keyboard height, and the keyboard
        // height; e.g. a 40-tall input over an 800 keyboard gives (left, 840, 800). orientation is
        // not used.
        listener?.onPositionChanged(etComment.left, etComment.height + height, height )
    }

    fun showChatBox(activity: FragmentActivity, lastComment: String?) {
        activity.supportFragmentManager.findFragmentByTag("ChatBoxPopup")?.let {
            AppLog.d("Dismiss previous chat box " + it)

            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }

        // A null lastComment keeps any earlier draft; restoreComment later puts the draft in the
        // field with the cursor at its end.
        if (lastComment != null) {
            draftComment = lastComment
        }

        show(activity.supportFragmentManager, "ChatBoxPopup")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
