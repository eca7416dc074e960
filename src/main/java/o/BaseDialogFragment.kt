/*
 * Base for dialog fragments that slide up from the bottom. onCreateDialog removes the title and
 * applies the animation and gravity hooks. onCreateView inflates the chosen layout and runs
 * onViewInflated and onRestoreState, and onViewCreated then runs initViews, onViewReady,
 * onDialogReady and initialize in that order. onStart stretches the window to full width, and each
 * size helper resizes the window and makes its background transparent, but only once a dialog
 * window exists. Permission and activity results go on to each non-null child fragment. On
 * dismissal the dismiss listener is notified first, then DialogTracker is told about this
 * fragment.
 */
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
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.belsarel.core_lib.R

/**
 * Subclasses supply the layout and view setup; by default the dialog slides up from the bottom
 * with no title and a transparent background. The layout, set-up, gravity, animation and theme
 * hooks answer under each name the subclasses override (the first one of each chain decides).
 */
abstract class BaseDialogFragment : DialogFragment() {
    /**
     * Notified through currentDismissListener before DialogFragment's own onDismiss runs.
     */
    interface DismissListener {
        fun onDismissed()
    }

    /**
     * Read only through currentDismissListener, which subclasses can override to supply a listener
     * of their own.
     */
    private var dismissListener: DismissListener? = null

    /**
     * Goes through requireActivity, so reading it while the fragment is not attached to an
     * activity throws IllegalStateException.
     */
    val applicationContext: Context
        get() = this.requireActivity().applicationContext

    open fun currentDismissListener(): DismissListener? {
        return this.dismissListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is returned only after onViewInflated and onRestoreState have run.
        return inflater.inflate(this.layoutId(), container, false).also {
            onViewInflated()
            // Skipped on a first creation, when the bundle is null; otherwise state is restored
            // before any of the onViewCreated hooks run.
            savedInstanceState?.let { onRestoreState(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four hooks get the same bundle, which is null on a fresh start, and they run after
        // onViewInflated and onRestoreState.
        this.initViews(savedInstanceState)
        this.onViewReady(savedInstanceState)
        this.onDialogReady(savedInstanceState)
        this.initialize(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, after super.onStart, so it resets the window to full width and
        // content height and overrides any size set earlier; a subclass that needs another size
        // must set it after this call.
        this.setMatchParentWidth()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val fragments = this.childFragmentManager.fragments

        // Nested fragments that made a request receive its result through this loop; null entries
        // in the list are skipped.
        for (fragment in fragments) {
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragments = this.childFragmentManager.fragments

        // Each non-null child fragment gets the activity result, in the same way as permission
        // results.
        for (fragment in fragments) {
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    @LayoutRes
    open fun getLayoutRes(): Int = com.belsarel.R.layout.dialog_default

    open fun getLayoutResId(): Int = getLayoutRes()

    open fun getLayoutId(): Int = getLayoutResId()

    /**
     * onCreateView reads the layout through this hook, so with no override anywhere in the chain
     * the default dialog layout is inflated.
     */
    protected open fun layoutId(): Int = getLayoutId()

    protected open fun initViews(savedInstanceState: Bundle?) {}

    /** Called after initViews once the view exists, as are onDialogReady and initialize. */
    open fun onViewReady(savedInstanceState: Bundle?) {}

    open fun onDialogReady(savedInstanceState: Bundle?) {}

    open fun initialize(savedInstanceState: Bundle?) {}

    /** Called right after the layout is inflated. */
    open fun onViewInflated() {}

    /** Called after inflation when there is saved state to restore. */
    open fun onRestoreState(savedInstanceState: Bundle) {}

    fun logMessage(message: Any) {
        Lg.log("BaseDialogFragment", message)
    }

    /**
     * Does nothing when the view has not been created yet or when the layout has no mainTitleTXT
     * view.
     */
    fun setTitle(titleRes: Int) {
        this.view?.findViewById<TextView>(R.id.mainTitleTXT)?.setText(titleRes)
    }

    /**
     * Null before the view exists or when the layout lacks mainBackButtonIV.
     */
    fun backButton(): ImageView? {
        return this.view?.findViewById<ImageView>(R.id.mainBackButtonIV)
    }

    fun setFullScreen() {
        val dialog = this.getDialog()

        // Like the other size helpers, this does nothing until the dialog and its window exist,
        // and it also replaces the window background with a transparent one.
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

    /** The centred dialogs' window, set up in their onStart: content size on a transparent background. */
    fun setupWindow() = setWrapContent()

    /**
     * Both values go straight to Window.setLayout, so they are either pixel sizes or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    fun setSize(width: Int, height: Int) {
        val dialog = this.getDialog()

        if (dialog != null && dialog.window != null) {
            val window = dialog.window!!

            window.setLayout(width, height)

            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    open fun getAnimationStyle(): Int {
        return R.style.SlidingUpDialogAnimation
    }

    open fun animationStyle(): Int = getAnimationStyle()

    open fun gravityValue(): Int {
        return Gravity.BOTTOM
    }

    open fun getDialogGravity(): Int = gravityValue()

    open fun getGravity(): Int = getDialogGravity()

    open fun gravity(): Int = getGravity()

    /** 0 keeps DialogFragment's own theme. */
    open fun themeId(): Int = 0

    open fun getThemeResId(): Int = themeId()

    open fun getThemeRes(): Int = getThemeResId()

    open fun getDialogTheme(): Int = getThemeRes()

    /**
     * A non-zero id from the theme chain wins; with the default themeId of 0, the call falls
     * through to super.getTheme.
     */
    override fun getTheme(): Int = getDialogTheme().takeIf { it != 0 } ?: super.getTheme()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog.window != null) {
            val window = dialog.window!!

            // This runs while the dialog is being created, before its content is set, because
            // Window.requestFeature must come before any content is added.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            // Unless a subclass overrides them, the innermost hooks give the sliding-up animation
            // and Gravity.BOTTOM.
            window.attributes.windowAnimations = this.animationStyle()

            window.setGravity(this.gravity())
        }
        // Back goes to onBackPressed first; a dialog that handles it stays open.
        dialog.setOnKeyListener { _, keyCode, event ->
            keyCode == android.view.KeyEvent.KEYCODE_BACK && event.action == android.view.KeyEvent.ACTION_UP && onBackPressed()
        }

        return dialog
    }

    /** Back was pressed while the dialog shows: true keeps it open. */
    open fun onBackPressed(): Boolean = false

    override fun onDismiss(dialog: DialogInterface) {
        // The listener hears about the dismissal first. DialogTracker is told only after
        // super.onDismiss, through the activity's supportFragmentManager, and requireActivity
        // throws if the fragment is already detached.
        this.currentDismissListener()?.onDismissed()

        super.onDismiss(dialog)
        DialogTracker.getInstance().emit(
            this,
            requireActivity().supportFragmentManager
        )
    }
}
