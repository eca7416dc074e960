/*
 * A viewer's pre-live form: it collects a stream title and, when the room policy asks for one, a
 * password, then passes both to a ViewersListener on join. The layout comes from the config's
 * layout override when that gives a nonzero id, otherwise from the default. Joining runs
 * validateInput first. A failed check shows a toast and stops the join. On success the keyboard is
 * hidden after the listener is called.
 */
package sg.galreno.lib.streaming.customview.prelive

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import common.KeyboardHelper
import common.LayoutOverride
import common.RoomPolicy
import common.StreamingConfig
import o.isValidPassword
import o.isValidTitle
import sg.galreno.lib.core.view.CustomFontEditText
import sg.galreno.lib.streaming.R

class BlsViewersPreLiveScreen : FrameLayout {
    private val config: StreamingConfig by lazy { StreamingConfig.getInstance() }
    /**
     * Read once at construction. Property initializers run before the constructor body, so
     * initView can use it.
     */
    private val roomPolicy: RoomPolicy = config.roomPolicy()
    /**
     * Must be assigned before the join button is tapped, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listeners: ViewersListener

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setAttributes(context, attrs)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        setAttributes(context, attrs)
        initView()
    }

    private fun initView() {

        val layoutOverride: LayoutOverride? = config.layoutOverride()
        val layoutId: Int = layoutOverride?.layoutId() ?: 0
        // A null override or an id of 0 both fall back to the default layout.
        val finalLayoutId = if (layoutId != 0) layoutId else R.layout.bls_layout_viewer_prelive

        inflate(context, finalLayoutId, this)
        // Looked up as nullable, so an override layout without this button simply gets no join
        // handling.
        val btnJoinLive = findViewById<MaterialButton?>(R.id.btnJoinLive)
        btnJoinLive?.setOnClickListener {
            // validateInput returns true on failure, so this returns early without calling the
            // listener.
            if (validateInput()) return@setOnClickListener
            listeners.onJoin(
                findViewById<CustomFontEditText>(R.id.edtStreamTitle).text?.trim().toString(),
                findViewById<CustomFontEditText>(R.id.edtStreamPassword).text?.trim().toString(),
            )
            KeyboardHelper.hideKeyboard(
                findViewById<CustomFontEditText>(R.id.edtStreamTitle),
                findViewById<CustomFontEditText>(R.id.edtStreamPassword)
            )
        }
        updatePasswordVisibility()
    }

    private fun updatePasswordVisibility() {
        val edtPassword = findViewById<CustomFontEditText>(R.id.edtStreamPassword)
        // The password field is hidden when the room policy does not require one.
        edtPassword.visibility = if (roomPolicy.requiresPassword()) VISIBLE else GONE
    }

    /**
     * Returns true when the input is invalid, after showing a toast. A null text skips that
     * field's check.
     */
    private fun validateInput(): Boolean {
        val title = findViewById<CustomFontEditText>(R.id.edtStreamTitle).text?.toString()
        val password = findViewById<CustomFontEditText>(R.id.edtStreamPassword).text?.toString()

        // Validate title
        if (title != null && !(title).isValidTitle()) {
            Toast.makeText(context, context.getString(R.string.error_message_enter_title_or_password), Toast.LENGTH_LONG).show()
            return true
        }

        // Validate password
        if (password != null && !(password.isValidPassword()
                    || !roomPolicy.requiresPassword())) {
            Toast.makeText(context, context.getString(R.string.error_message_enter_title_or_password), Toast.LENGTH_LONG).show()
            return true
        }
        return false
    }

    private fun setAttributes(context: Context, attrs: AttributeSet?) {
        // Implement if you add custom attributes in attrs.xml
    }

    interface ViewersListener {
        fun onJoin(title: String, password: String)
    }
}
