package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The screens' fragment base: inflates the layout the subclass names (under any of the names the
 * subclasses override) and then calls their set-up hooks in order.
 */
abstract class BaseFragment(contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open fun getLayoutId(): Int = 0

    open fun layoutId(): Int = getLayoutId()

    open fun getLayoutResId(): Int = layoutId()

    open fun layoutResId(): Int = getLayoutResId()

    open fun getLayoutRes(): Int = layoutResId()

    open fun layoutRes(): Int = getLayoutRes()

    /** Called once the view exists, before setupViews, setupView, setUpView and initViews. */
    open fun onViewReady() {}

    open fun setupViews() {}

    open fun setupView() {}

    open fun setUpView() {}

    open fun initViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = layoutRes()
        return if (layout != 0) inflater.inflate(layout, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        setupViews()
        setupView()
        setUpView()
        initViews()
    }

    /** Debug logging under the screen's class name. */
    fun log(message: String) = AppLogger.debug(javaClass.simpleName, message)

    fun debugLog(message: String) = log(message)
}
