package o

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.belsarel.core_lib.R

/**
 * Subclasses supply the layout and view setup; by default the dialog slides up from the bottom
 * with no title and a transparent background.
 */
abstract class BaseDialogFragment : DialogFragment() {
    interface DismissListener {
        fun onDismissed()
    }

    private var dismissListener: DismissListener? = null

    val applicationContext: Context
        get() = this.requireActivity().applicationContext

    /**
     * Open so that subclasses can provide a listener from elsewhere; onDismiss always asks this
     * method, not the field.
     */
    open fun currentDismissListener(): DismissListener? {
        return this.dismissListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(this.layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.initViews(savedInstanceState)
    }

    /**
     * The width is applied in onStart because the dialog window only exists after creation; the
     * default is full width with content height.
     */
    override fun onStart() {
        super.onStart()

        this.setMatchParentWidth()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val fragments = this.childFragmentManager.fragments

        // Results are forwarded to child fragments, which would otherwise not receive results that
        // were delivered to this fragment.
        for (fragment in fragments) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragments = this.childFragmentManager.fragments

        for (fragment in fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected abstract fun layoutId(): Int

    protected abstract fun initViews(savedInstanceState: Bundle?)

    fun logMessage(message: Any) {
        Lg.log("BaseDialogFragment", message)
    }

    fun setTitle(titleRes: Int) {
        this.view?.findViewById<TextView>(R.id.mainTitleTXT)?.setText(titleRes)
    }

    fun backButton(): ImageView? {
        return this.view?.findViewById<ImageView>(R.id.mainBackButtonIV)
    }

    fun setFullScreen() {
        val dialog = this.getDialog()

        // Each size helper does nothing when there is no dialog or window, for example when the
        // fragment is used as an embedded view.
        if (dialog != null && dialog.window != null) {
            val window = dialog.window!!

            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setWrapContent() {
        val dialog = this.getDialog()

        if (dialog != null && dialog.window != null) {
            val window = dialog.window!!

            window.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setMatchParentWidth() {
        val dialog = this.getDialog()

        if (dialog != null && dialog.window != null) {
            val window = dialog.window!!

            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    fun setSize(width: Int, height: Int) {
        val dialog = this.getDialog()

        if (dialog != null && dialog.window != null) {
            val window = dialog.window!!

            window.setLayout(width, height)

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    open fun animationStyle(): Int {
        return R.style.SlidingUpDialogAnimation
    }

    open fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog.window != null) {
            val window = dialog.window!!

            // The title feature must be requested before the dialog content is set, so this is
            // done at creation.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.attributes.windowAnimations = this.animationStyle()

            window.setGravity(this.gravity())
        }

        return dialog
    }

    /**
     * The listener is called before the framework dismissal, and the tracker is notified
     * afterwards; requireActivity throws if the fragment is already detached.
     */
    override fun onDismiss(dialog: DialogInterface) {
        this.currentDismissListener()?.onDismissed()

        super.onDismiss(dialog)
        DialogTracker.getInstance().emit(
            this,
            requireActivity().supportFragmentManager
        )
    }
}
