/*
 * Builds one preview fragment per moment and hands the fragments to a pager by position. Call
 * setItemType and setElementCallback before addPages, because each fragment gets the values
 * current at build time, and later changes don't reach pages already built.
 */
package o

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.MomentPreviewFragment
import com.belsarel.core_lib.model.MomentDataModel

class MomentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val pages = ArrayList<MomentPreviewFragment>()
    private var itemType = 0
    private var elementCallback: MomentSharedElementCallback = MomentSharedElementCallback()

    fun setItemType(itemType: Int) {
        this.itemType = itemType
    }

    fun setElementCallback(elementCallback: MomentSharedElementCallback) {
        this.elementCallback = elementCallback
    }

    fun addPages(data: List<MomentDataModel>) {
        // Appends to the existing pages without clearing them, so passing the same moments twice
        // adds duplicate pages.
        data.map {
            pages.add(
                MomentPreviewFragment.newInstance(
                    it,
                    itemType,
                    elementCallback
                )
            )
        }
    }

    /**
     * The position must lie in 0 until getCount().
     */
    override fun getItem(position: Int) = pages[position]

    override fun getCount() = pages.size
}
