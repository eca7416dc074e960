/*
 * Lets the user pick a live stream type (solo, multi or game) and its sub-options, then returns
 * the chosen LiveStreamConfiguration to the calling activity. onCreateView inflates the binding,
 * hides the type rows that menu permissions do not allow, wires the buttons and starts observing
 * the view model's config. Every button writes into LiveTypeViewModel, and the config observer is
 * the one place that redraws the option rows, so the UI follows the view model rather than the
 * clicks. A config passed in the arguments seeds the view model, and confirm sets RESULT_OK with
 * the current config under the same extra key, then finishes the activity.
 */
package o

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belsarel.live.R
import com.belsarel.live.datamodel.GameStreamType
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType

class SelectLiveTypeFragment : Fragment() {
    /**
     * Scoped to this fragment by viewModels, so the selected config outlives view recreation and
     * is shared by every click handler and by the observer below.
     */
    val viewModel by viewModels<LiveTypeViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val config = viewModel.config.value?.copy()

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        val binding = DataBindingUtil.inflate<LiveFragmentSelectTypeBinding>(
            inflater,
            R.layout.live_fragment_select_type,
            container,
            false
        )

        // Control visibility based on menu permissions
        val soloPermission =
            LiveStreamManager.instance.menuInfo()?.soloPermission == MenuPermission.ALLOW.name
        val multiPermission =
            LiveStreamManager.instance.menuInfo()?.multiPermission == MenuPermission.ALLOW.name
        val gamePermission =
            LiveStreamManager.instance.menuInfo()?.gamePermission == MenuPermission.ALLOW.name

        // Each flag is true only when menuInfo() is non-null and its permission string equals
        // MenuPermission.ALLOW.name, so a null menuInfo hides all three type rows.
        binding.soloLayout.visibility = if (soloPermission) View.VISIBLE else View.GONE
        binding.multiLayout.visibility = if (multiPermission) View.VISIBLE else View.GONE
        binding.gameLayout.visibility = if (gamePermission) View.VISIBLE else View.GONE

        setupTypeButtons(binding)

        // The observer is attached before the argument config is applied below, so the seeded
        // config is drawn by the same observer path as any user choice.
        observeConfig(binding)

        binding.toolbar.title = getString(R.string.live_select_live_type_title)
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // The config is read from the view model when confirm is tapped, not captured earlier, so
        // the result holds the latest selection; the extra key is the same one read from the
        // arguments below.
        binding.actionbarConfirm.bind {
            requireActivity().setResult(
                android.app.Activity.RESULT_OK,
                Intent().also {
                    it.putExtra("streramConfig", viewModel.config.value)
                }
            )
            requireActivity().finish()
        }

        // When no config is passed in, the view model keeps whatever config it already holds.
        arguments?.getParcelable<LiveStreamConfiguration>("streramConfig")?.let { previousConfig ->
            viewModel.setConfig(previousConfig)
        }

        return binding.root
    }

    private fun setupTypeButtons(binding: LiveFragmentSelectTypeBinding) {
        // Type selection buttons
        binding.soloLayout.bind { viewModel.setType(LiveStreamType.SINGLE) }
        binding.multiLayout.bind { viewModel.setType(LiveStreamType.MULTI) }
        // The game choice stores a server URL before switching the type to GAME; the solo and
        // multi choices change only the type.
        binding.gameLayout.bind {
            viewModel.setServerUrl("rtmp://sdk-stream.example:1935/live?doPublish=STREAM_KEY_PLACEHOLDER/")
            viewModel.setType(LiveStreamType.GAME)
        }

        // Multi stream type options
        binding.multiOption2Button.bind { viewModel.setMultiStreamType(RoomType.ROOM_TYPE_TWO) }
        binding.multiOption4Button.bind { viewModel.setMultiStreamType(RoomType.ROOM_TYPE_FOUR) }
        binding.multiOption6Button.bind { viewModel.setMultiStreamType(RoomType.ROOM_TYPE_SIX) }
        binding.multiOption9Button.bind { viewModel.setMultiStreamType(RoomType.ROOM_TYPE_NINE) }

        // Server url text and copy button
        binding.serverUrlText.text = "rtmp://app-stream.example:1935/live?doPublish=STREAM_KEY_PLACEHOLDER"

        // Copies whatever serverUrlText shows at tap time; null or blank text copies nothing and
        // shows no toast.
        binding.copyServerUrlButton.bind {
            if(!binding.serverUrlText.text.isNullOrBlank() )
                copyToClipboard(getString(R.string.live_server_url_label), binding.serverUrlText.text.toString())
        }
    }

    /**
     * Redraws the option rows on each config emission while the view is alive; a type outside the
     * four handled leaves the rows as they were.
     */
    private fun observeConfig(binding: LiveFragmentSelectTypeBinding) {
        viewModel.config.observe(viewLifecycleOwner) { config ->
            when (config.type) {
                LiveStreamType.SINGLE -> showSoloOptions(binding)
                LiveStreamType.MULTI -> showMultiOptions(binding, config)
                LiveStreamType.GAME -> showGameOptions(binding, config)
                LiveStreamType.NONE -> hideAllOptions(binding)
                else -> {}
            }
        }
    }

    /**
     * Each show and hide method sets all five option rows, so switching type never leaves rows
     * from the previous type visible.
     */
    private fun hideAllOptions(binding: LiveFragmentSelectTypeBinding) {
        binding.soloOptions.visibility = View.GONE
        binding.multiOptionsRow1.visibility = View.GONE
        binding.multiOptionsRow2.visibility = View.GONE
        binding.gameOptionsRow1.visibility = View.GONE
        binding.gameOptionsRow2.visibility = View.GONE
    }

    private fun showSoloOptions(binding: LiveFragmentSelectTypeBinding) {
        binding.soloOptions.visibility = View.VISIBLE
        binding.multiOptionsRow1.visibility = View.GONE
        binding.multiOptionsRow2.visibility = View.GONE
        binding.gameOptionsRow1.visibility = View.GONE
        binding.gameOptionsRow2.visibility = View.GONE
    }

    /**
     * Only the button whose RoomType equals config.multiStreamType gets white text and the
     * selected background. For example, ROOM_TYPE_SIX selects the six button, while the two, four
     * and nine buttons get blue text on the unselected background. A value that matches none of
     * the four leaves every button unselected.
     */
    fun showMultiOptions(
        binding: LiveFragmentSelectTypeBinding,
        config: LiveStreamConfiguration
    ) {
        binding.soloOptions.visibility = View.GONE
        binding.multiOptionsRow1.visibility = View.VISIBLE
        binding.multiOptionsRow2.visibility = View.VISIBLE
        binding.gameOptionsRow1.visibility = View.GONE
        binding.gameOptionsRow2.visibility = View.GONE

        // Highlight selected option
        binding.multiOption2Button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (config.multiStreamType == RoomType.ROOM_TYPE_TWO) R.color.live_white else R.color.live_blue
            )
        )
        binding.multiOption2Button.setBackgroundResource(
            if (config.multiStreamType == RoomType.ROOM_TYPE_TWO) R.drawable.live_type_option_bg_selected else R.drawable.live_type_option_bg_unselected
        )

        binding.multiOption4Button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (config.multiStreamType == RoomType.ROOM_TYPE_FOUR) R.color.live_white else R.color.live_blue
            )
        )
        binding.multiOption4Button.setBackgroundResource(
            if (config.multiStreamType == RoomType.ROOM_TYPE_FOUR) R.drawable.live_type_option_bg_selected else R.drawable.live_type_option_bg_unselected
        )

        binding.multiOption6Button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (config.multiStreamType == RoomType.ROOM_TYPE_SIX) R.color.live_white else R.color.live_blue
            )
        )
        binding.multiOption6Button.setBackgroundResource(
            if (config.multiStreamType == RoomType.ROOM_TYPE_SIX) R.drawable.live_type_option_bg_selected else R.drawable.live_type_option_bg_unselected
        )

        binding.multiOption9Button.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (config.multiStreamType == RoomType.ROOM_TYPE_NINE) R.color.live_white else R.color.live_blue
            )
        )
        binding.multiOption9Button.setBackgroundResource(
            if (config.multiStreamType == RoomType.ROOM_TYPE_NINE) R.drawable.live_type_option_bg_selected else R.drawable.live_type_option_bg_unselected
        )
    }

    fun showGameOptions(
        binding: LiveFragmentSelectTypeBinding,
        config: LiveStreamConfiguration
    ) {
        binding.soloOptions.visibility = View.GONE
        binding.multiOptionsRow1.visibility = View.GONE
        binding.multiOptionsRow2.visibility = View.GONE
        binding.gameOptionsRow1.visibility = View.VISIBLE
        binding.gameOptionsRow2.visibility = View.VISIBLE

        // Only THIRD_PARTY rewrites serverUrlText; any other game stream type keeps the text set
        // in setupTypeButtons.
        when (config.gameStreamType) {
            GameStreamType.THIRD_PARTY -> {
                // THIRD_PARTY: show the server url
                binding.serverUrlText.text = "rtmp://app-stream.example:1935/live?doPublish=STREAM_KEY_PLACEHOLDER"
            }

            else -> {}
        }
    }

    fun copyToClipboard(
        label: String,
        text: String
    ) {
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip: ClipData = ClipData.newPlainText(label, text)
        // If the clipboard service is unavailable the clip is not set, yet the copied toast is
        // still shown.
        clipboard?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), R.string.live_copied, Toast.LENGTH_LONG)
            .show()
    }

    /**
     * Only delegates to the superclass; the binding is a local of onCreateView, so this fragment
     * holds no view reference to clear here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
