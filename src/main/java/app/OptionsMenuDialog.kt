package app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.live.R
import databinding.StreamOptionsDialogBinding
import o.StreamOptionsAdapter

/**
 * Constructor arguments are not kept in a Bundle, so after process death or recreation the system
 * cannot rebuild this dialog with its title, options or callback; rebuilt through the no-arg
 * constructor, it closes.
 */
class OptionsMenuDialog(
    private val title: String?,
    private val menuOptions: List<MenuOption>,
    private val onSelected: (MenuOption) -> Unit
) : BottomSheetDialogFragment() {

    constructor() : this(null, emptyList(), {})

    data class MenuOption(
        val optionName: String,
        val isHighlited: Boolean = true
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LiveBottomSheetStyle)
        // A sheet the system recreates from saved state has lost its title, options and callback, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<StreamOptionsDialogBinding>(
            inflater, R.layout.stream_options_dialog, container, false
        )

        // A null or blank title hides both the title and its divider rather than showing an empty
        // header.
        binding.streamOptionsMenuTitleTextView.isVisible = !title.isNullOrBlank()
        binding.optionsTitleDividerView.isVisible = !title.isNullOrBlank()
        binding.streamOptionsMenuTitleTextView.text = title ?: ""

        binding.optionsList.run {
            adapter = StreamOptionsAdapter(menuOptions) {
                // The callback runs before dismiss, so it still sees the dialog attached while
                // handling the choice.
                onSelected(it)
                dismiss()
            }

            //adding a divider between items
            val dividerItemDecoration = DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(context, R.drawable.stream_menu_divider)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }

        return binding.root
    }

    companion object {
        private val TAG = OptionsMenuDialog::class.java.simpleName
        fun show(
            fragmentManager: FragmentManager,
            title: String?, menuOptions: List<MenuOption>,
            onSelected: (selectedValue: MenuOption) -> Unit
        ) {
            // Every call adds a new dialog under the same tag; earlier ones are not replaced.
            OptionsMenuDialog(title, menuOptions, onSelected).show(fragmentManager, TAG)
        }
    }
}
