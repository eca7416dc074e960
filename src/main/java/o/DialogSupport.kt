/*
 * Groups dialog helpers: a base DialogFragment that shows its inflated layout in a full-screen,
 * title-less window with a transparent background, optional dimming and a zoom animation, and a
 * shared observer that accepts result wrappers and discards them. Subclasses supply the layout and
 * the dim choice and may override the dim amount, animation, background and decor setup.
 */
package o

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import sg.galreno.lib.core.R
import sg.galreno.lib.core.model.ResultWrapper

class DialogSupport {

  abstract class NoTitleDialogFragment: DialogFragment() {

    protected var contentView: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog = super.onCreateDialog(savedInstanceState)
      // When window is null, the dialog is returned without any of this styling.
      dialog.window?.apply {
        // A window feature must be requested before content is added, which is why this runs in
        // onCreateDialog.
        dialog.requestWindowFeature(STYLE_NO_TITLE)
        setupDecorView(this)
        setBackgroundDrawable(transparentBackground)
        if (shouldDim()) {
          addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
          // dimAmount defaults to 0.6 and is applied only when shouldDim returns true.
          setDimAmount(dimAmount)
        }
        attributes.windowAnimations = animationStyle
        setLayout(MATCH_PARENT, MATCH_PARENT)
      }
      return dialog
    }

    protected abstract fun shouldDim(): Boolean

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    protected open val dimAmount: Float
      get() = 0.6f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      Log.d("NoTitleDialogFragment", "onCreateView")
      // Inflated without attaching to the container; the same view is kept in contentView for
      // subclasses.
      contentView = inflater.inflate(getLayoutRes(), container, false)
      return contentView
    }

    override fun onStart() {
      super.onStart()
    }

    override fun onDestroyView() {
      super.onDestroyView()
    }

    protected open val animationStyle: Int
      @StyleRes get() = R.style.DialogZoomAnimation

    protected open val transparentBackground: Drawable
      get() = ColorDrawable(ContextCompat.getColor(context!!, android.R.color.transparent))

    protected open fun setupDecorView(window: Window) {
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    open fun isActive(): Boolean {
      return isAdded && !isDetached() && !isRemoving()
    }
  }

  /**
   * A single shared instance with no per-screen state; every value reaching onChanged goes to
   * handle.
   */
  object ResultObserver : Observer<ResultWrapper<*>> {

    override fun onChanged(resultWrapper: ResultWrapper<*>) {
      handle(resultWrapper)
    }

    fun handle(resultWrapper: ResultWrapper<*>) {
      // Results are ignored.
    }

  } // end ResultObserver

}// end DialogSupport
