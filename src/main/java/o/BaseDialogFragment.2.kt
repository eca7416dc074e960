package o

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.belsarel.R

/**
 * Base dialog fragment that inflates the layout from [getLayoutId] without a title
 * and forwards permission and activity results to its child fragments.
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is returned only after onViewInflated and onRestoreState have run, so
        // overrides run before the view is attached to anything.
        return inflater.inflate(getLayoutId(), container, false).also {
            onViewInflated()
            // Restoring happens only when saved state exists, so it is skipped on the first
            // creation.
            savedInstanceState?.let { onRestoreState(it) }
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The no-title feature has to be requested before any content is set, so it goes here,
            // while the dialog is still being built.
            window!!.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * {@inheritDoc}
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed on to every child fragment, so a child that didn't make the request
        // gets it too and has to check the request code itself.
        childFragmentManager.fragments.forEach {
            it.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * {@inheritDoc}
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Start - Handle fragments's onActivityResult explicitly
        childFragmentManager.fragments.forEach {
            // The safe call skips null entries in the fragment list.
            it?.onActivityResult(requestCode, resultCode, data)
        }
        // End
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Override this function to be called after your view is initialise
     */
    open fun onViewInflated() {

    }

    /**
     * Override this function to restore fragment state
     *
     * @param savedInstanceState
     */
    open fun onRestoreState(savedInstanceState: Bundle) {

    }

    /**
     * <pre>
     *     Override this if you want to specify custom layout resource
     *
     * @return resource layout
     */
    @LayoutRes
    open fun getLayoutId(): Int {
        return R.layout.dialog_default
    }
}
