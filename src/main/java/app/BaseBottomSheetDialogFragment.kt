/*
 * Builds a bottom sheet whose content view is inflated from a layout picked through a chain of
 * overridable hooks, with its background set to transparent. Inside onCreateView the root is
 * stored first, then initViews and initState run before the view is returned, and onViewReady
 * follows from onViewCreated. getView answers from the stored root rather than from the
 * framework's reference. Permission and activity results are passed on to child fragments, and
 * low-memory signals also reach Glide's cache.
 */
package app

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.R

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var rootView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because onCreateView must return the view unattached and the
        // fragment adds it to its container itself.
        val root = inflater.inflate(layoutId(), container, false)
        root.setBackgroundColor(
            ActivityCompat.getColor(
                requireContext(),
                android.R.color.transparent
            )
        )
        // Stored before initViews runs, so code in initViews or initState that reaches views
        // through getView already finds this root.
        rootView = root

        initViews()
        initState(savedInstanceState)
        return root
    }

    open fun initViews() {

    }

    open fun initState(savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    /** Runs once the view is attached to the fragment, after initViews and initState. */
    open fun onViewReady() {

    }

    /**
     * Returns the root kept in onCreateView, which is available during onCreateView, before the
     * framework records the returned view.
     */
    override fun getView(): View? {
        return rootView
    }

    override fun onLowMemory() {
        super.onLowMemory()
        Glide.get(requireContext()).onLowMemory()
    }

    fun logMessage(message: Any) {
        AppLogger.log(
            "BaseBottomSheetDialogFragment",
            message
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every child gets the same request code and results, so a child must recognise its own
        // requests by code; null entries are skipped.
        val fragmentList = childFragmentManager.fragments
        fragmentList.forEach { fragment ->
            fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentList = childFragmentManager.fragments
        fragmentList.forEach { fragment ->
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    // The layout hook under each name the sheets override; all lead to layoutId.
    @LayoutRes
    open fun layoutId(): Int = getLayoutId()

    /**
     * Whichever of layoutId, getLayoutId or getLayoutRes a subclass overrides ends the chain
     * there; with none overridden the sheet inflates core_fragment_default.
     */
    @LayoutRes
    open fun getLayoutId(): Int = getLayoutRes()

    @LayoutRes
    open fun getLayoutRes(): Int = R.layout.core_fragment_default
}
