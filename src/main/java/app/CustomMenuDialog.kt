/*
 * Shows a bottom sheet that lists menu items and reports a tapped row by its item id. The caller
 * builds it with newInstance, calls setMenuItems and optionally setOnItemClickListener, then shows
 * it with showIn under a fixed tag. setMenuItems must come before the view is ready, because
 * setupMenu reads the lateinit list. A tap runs the click callback and, while dismissOnClick is
 * true, closes the sheet; onDismiss passes closes on to the DismissListener.
 */
package app

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R

/**
 * Instances are created through newInstance, which sets the listener and title; the public
 * constructor is for system recreation, and such a recreated sheet has lost its items, listeners
 * and title and closes.
 */
class CustomMenuDialog : BaseBottomSheet() {
    
    /**
     * Set only by setMenuItems and handed to the adapter in setupMenu; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var postMenu: MutableList<MenuItem>
    private var onItemClick: ((Int) -> Unit)? = null
    private var onDismissListener: DismissListener? = null
    /**
     * Lazy, so requireContext runs only on first use in setupMenu, once the fragment is attached.
     */
    private val adapter by lazy { MenuAdapter(requireContext()) }
    private var title = ""
    // Whether tapping an item also closes the dialog.
    var dismissOnClick = true

    companion object {
        private const val TAG = "CustomMenuDialog"
        fun newInstance(listener: DismissListener? = null, title : String = "") : CustomMenuDialog {
            val dialog = CustomMenuDialog()
            dialog.onDismissListener = listener
            dialog.title = title
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
        // A sheet the system recreates from saved state has lost its items and listeners, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    // Fills in the title (falling back to the default caption) and the menu list.
    override fun onViewReady() {
        requireView().findViewById<TextView>(R.id.tv_title).text = if (title.isNotEmpty()) title else getString(R.string.menu_options)
        requireView().findViewById<TextView>(R.id.tv_title).text = if (title.isNotEmpty()) title else getString(R.string.menu_options)
        setupMenu()
    }

    override fun getLayoutRes(): Int = R.layout.bottomsheet_post_menu

    /**
     * The layout manager and adapter are attached before the items are handed over, so the list
     * can lay out as soon as it has data.
     */
    private fun setupMenu() {
        requireView().findViewById<RecyclerView>(R.id.defaultRV).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.defaultRV).adapter = adapter
        adapter.setItems(postMenu)
    }

    fun setMenuItems(postMenu: MutableList<MenuItem>) {
        this.postMenu = postMenu
    }

    fun setOnItemClickListener(onClick: (Int) -> Unit) {
        this.onItemClick = onClick
    }

    interface DismissListener {
        fun onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The listener hears of the close before the superclass handles it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.onDismissed()
        super.onDismiss(dialog)
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    private inner class MenuAdapter(context: Context) : BaseMenuAdapter(context) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            return MenuViewHolder(inflate(parent, R.layout.adapter_post_menu))
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            bindItem(holder as MenuViewHolder, position)
        }

        private fun bindItem(holder: MenuViewHolder, position: Int) {
            val item = getItem(position) as MenuItem
            holder.name.text = item.title
            // A value of -1 means no icon, so the view is hidden and no image is loaded; for
            // example, iconRes = -1 gives GONE and skips setImageResource.
            holder.icon.visibility = if (item.iconRes == -1) View.GONE else View.VISIBLE
            if (item.iconRes != -1)
                holder.icon.setImageResource(item.iconRes)
            // colorRes is a color resource, resolved here and multiplied over the icon pixels.
            if (item.colorRes != -1)
                holder.icon.setColorFilter(ContextCompat.getColor(requireContext(), item.colorRes), PorterDuff.Mode.MULTIPLY)
            if (item.shortcut != -1)
                ShortcutHelper.applyShortcut(holder.name, item.shortcut)
            // The size is applied in raw pixels, not scaled units, so the caller must supply pixel
            // values.
            item.textSize?.let { holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        }

        inner class MenuViewHolder(view: View) : BaseMenuAdapter.BaseViewHolder(view) {

            val name: TextView = view.findViewById(R.id.nameTXT)
            val icon: ImageView = view.findViewById(R.id.menuIconIV)
            private val container: View = view.findViewById<LinearLayout>(R.id.adapterCON)

            init {
                container.setClickListener  {
                    // adapterPosition is read at tap time, so the reported id belongs to the row
                    // bound now, not the row bound when this holder was created.
                    onItemClick?.invoke((getItem(adapterPosition) as MenuItem).id)
                    if (dismissOnClick)
                        dismiss()
                }
            }
        }
    }
}
