/*
 * Bottom sheet where the user picks a gem package, either from five preset rows or through a child
 * CustomAmountDialogFragment. The sheet is both the adapter's row listener and the custom dialog's
 * listener. Either path relabels, restyles and enables the buy button. A preset tap also goes back
 * into the adapter's selectGem to highlight the row. A custom amount instead reveals the
 * custom-amount row and hides its entry button. Every view lookup goes through requireView, so
 * these callbacks work only while the sheet's view exists.
 */
package o

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belsarel.ultrarate.R
import com.belsarel.mall.util.extensions.loadFlag
import com.belsarel.ultrarate.model.UltraRateAddGem
import de.hdodenhof.circleimageview.CircleImageView

class GemAmountDialogFragment : BottomSheetDialogFragment(), GemAmountAdapter.OnGemSelectedListener, CustomAmountDialogFragment.Listener {

    /**
     * Nullable because it is created only in setupGemList after the view exists; onGemSelected
     * skips the highlight while it is null.
     */
    private var gemAdapter: GemAmountAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ultrarate_dialog_add_gems, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupGemList()
        setupButtons()
    }

    /**
     * Forcing STATE_EXPANDED opens the sheet at full height rather than at its collapsed peek
     * height. Passing theme keeps the fragment's own dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun setupGemList() {
        val layoutManager = LinearLayoutManager(requireContext())
        val rvGemOptions = requireView().findViewById<RecyclerView>(R.id.rv_gem_options)
        rvGemOptions.layoutManager = layoutManager

        // gemOptions builds new, unselected items on each call. Since this runs from
        // onViewCreated, a recreated view starts with no row highlighted.
        gemAdapter = GemAmountAdapter(requireContext(), gemOptions(), this)
        rvGemOptions.adapter = gemAdapter
    }

    /**
     * The ids 1 to 5 are the keys that selectGem matches on. Every preset starts with isSelected
     * false.
     */
    private fun gemOptions(): List<UltraRateAddGem> {
        val gemList = mutableListOf<UltraRateAddGem>()
        val gems = arrayOf(
            UltraRateAddGem(1L, "100", "5", "₱100.00", false),
            UltraRateAddGem(2L, "200", "10", "₱200.00", false),
            UltraRateAddGem(3L, "500", "25", "₱500.00", false),
            UltraRateAddGem(4L, "1000", "50", "₱1000.00", false),
            UltraRateAddGem(5L, "5000", "250", "₱5000.00", false)
        )
        gemList.addAll(gems)
        return gemList
    }

    /**
     * Reached through row tap, then the adapter's click listener, then here. The adapter only
     * highlights the row once this calls selectGem back.
     */
    override fun onGemSelected(gem: UltraRateAddGem) {
        gemAdapter?.selectGem(gem.id)
        // The same button is fetched again for each property. The label uses the item's gemAmount
        // string exactly as given, for example "Buy 500 GEMs".
        requireView().findViewById<Button>(R.id.btn_select_amount).text = "Buy ${gem.gemAmount} GEMs"
        requireView().findViewById<Button>(R.id.btn_select_amount).setTextColor(ContextCompat.getColor(requireContext(), R.color.ultrarate_add_gem_bonus_text_color))
        requireView().findViewById<Button>(R.id.btn_select_amount).background = ContextCompat.getDrawable(requireContext(), R.drawable.ultrarate_bg_button)
        requireView().findViewById<Button>(R.id.btn_select_amount).isEnabled = true
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.iv_back_btn).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<LinearLayout>(R.id.ll_enter_amount_btn).setOnClickListener {
            // newInstance returns a nullable fragment, so show is skipped if it is null. The child
            // manager ties the custom dialog to this sheet's lifecycle, and it reuses this
            // fragment's tag.
            val fragment = CustomAmountDialogFragment.newInstance(this)
            fragment?.show(childFragmentManager, tag)
        }

        // Confirming a choice just dismisses the sheet, the same as the back arrow.
        requireView().findViewById<Button>(R.id.btn_select_amount).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Called by the custom dialog with three strings that are shown verbatim. The button update
     * matches onGemSelected, so either path leaves it enabled with the same styling.
     */
    override fun onAmountSelected(gemAmount: String, bonusGem: String, totalAmount: String) {
        requireView().findViewById<Button>(R.id.btn_select_amount).text = "Buy $gemAmount GEMs"
        requireView().findViewById<Button>(R.id.btn_select_amount).isEnabled = true

        requireView().findViewById<Button>(R.id.btn_select_amount).setTextColor(ContextCompat.getColor(requireContext(), R.color.ultrarate_add_gem_bonus_text_color))
        requireView().findViewById<Button>(R.id.btn_select_amount).background = ContextCompat.getDrawable(requireContext(), R.drawable.ultrarate_bg_button)

        requireView().findViewById<LinearLayout>(R.id.ll_custom_amount).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_custom_amount).isSelected = true
        // Hiding the entry row means the custom dialog cannot be opened again until the view is
        // recreated.
        requireView().findViewById<LinearLayout>(R.id.ll_enter_amount_btn).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_total_amount_dialog).text = totalAmount
        requireView().findViewById<TextView>(R.id.tv_gem_amount_dialog).text = gemAmount
        requireView().findViewById<TextView>(R.id.tv_bonus_gem_dialog).text = bonusGem

        // Load the country flag images with default options
        val countryFlagImageView = requireView().findViewById<CircleImageView>(R.id.countryFlagImageView)
        // The second flag lookup uses the same id the adapter rows use. Which view findViewById
        // returns depends on the order of the view hierarchy.
        countryFlagImageView.loadFlag()

        val countryFlagEnterAmountImageView = requireView().findViewById<CircleImageView>(R.id.countryFlagEnterAmountImageView)
        countryFlagEnterAmountImageView.loadFlag()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
