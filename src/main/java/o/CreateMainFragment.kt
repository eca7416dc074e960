/*
 * Builds the screen where a user prepares a live stream: title, cover picture, stream type, post
 * tags and location. Input goes into LiveStreamCreateViewModel, and its config LiveData is drawn
 * back by bindConfiguration, so the views mirror the view model rather than holding state. The
 * pickers return through onActivityResult by request code and feed the view model's setters. Go
 * live calls verifyStream, and the result LiveData drives handleCreateResult, which opens a host
 * screen or re-enables the button. When isStreamLive returns true, the user must confirm and
 * endCallAction runs before verification.
 */
package o

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.belsarel.live.R
import com.belsarel.live.datamodel.LiveStreamConfiguration
import com.belsarel.live.datamodel.LiveStreamType
import com.belsarel.live.datamodel.LocationData
import com.belsarel.live.ui.streamer.MultiGuestHostActivity
import com.belsarel.live.ui.streamer.StreamerHostActivity

class CreateMainFragment : Fragment() {

    /**
     * Set from outside; the default reports no running stream, so go live skips the confirmation
     * dialog.
     */
    var isStreamLive: () -> Boolean = { false }
    /**
     * Called with the activity only after the user confirms ending the running stream.
     */
    var endCallAction: (Context) -> Unit = {}

    /**
     * Scoped to this fragment through viewModels(), so it outlives configuration changes but not
     * the fragment.
     */
    val viewModel: LiveStreamCreateViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val binding: LiveFragmentCreateMainBinding =
            DataBindingUtil.inflate(inflater, R.layout.live_fragment_create_main, container, false)

        // With no session or no user, binding.user stays unset.
        AppSession.instance.session()?.user()?.also {
            binding.user = it
        }

        setupClicks(binding)
        observeViewModel(binding)

        return binding.root
    }

    private fun setupClicks(binding: LiveFragmentCreateMainBinding) {
        // Each change ends by storing the field's current text, so the view model's title follows
        // the field.
        binding.streamTitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Keep the title within 20 characters
                if (s?.length?.compareTo(20) == 1) {
                    // Example: pasting 25 characters keeps characters 0 to 19; setText fires this
                    // watcher again, which now sees length 20 and skips the trim, and the cursor
                    // goes to the end.
                    val str = binding.streamTitle.text.toString().substring(0, 20)
                    binding.streamTitle.setText(str)
                    binding.streamTitle.setSelection(20)
                }
                // After a trim, s is the replaced (untrimmed) editable, so the field's text is
                // stored.
                viewModel.setTitle(binding.streamTitle.text.toString())
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Sends the current config to the type picker under "streramConfig"; its answer comes back
        // as request 1005 under the same key.
        binding.selectTypeLayout.onClick {
            val closeIntent = Intent(requireContext(), StreamTypeActivity::class.java)
            closeIntent.putExtra("streramConfig", viewModel.config.value)
            startActivityForResult(closeIntent, 1005)
        }

        binding.goLiveButton.onClick {
            // Stores the title again before verifying, so the field's latest text is used.
            viewModel.setTitle(binding.streamTitle.text.toString())
            // With a stream running, verification waits for confirmation; cancelling leaves the
            // overlay and button as they were.
            if (isStreamLive()){
                this@CreateMainFragment.requireActivity().isActionWhitConfirm(getString(R.string.end_call_title), getString(R.string.end_call_message), getString(R.string.action_cancel), getString(R.string.action_live_continue), onConfirm = {
                    endCallAction(this@CreateMainFragment.requireActivity())
                    binding.loadingFrameLayout.visibility = View.VISIBLE
                    binding.goLiveButton.isEnabled = false
                    viewModel.verifyStream(requireContext())
                })
            }else{
                // The overlay stays up and the button disabled until handleCreateResult runs,
                // though a config emission in between recomputes the button from type and title.
                binding.loadingFrameLayout.visibility = View.VISIBLE
                binding.goLiveButton.isEnabled = false
                viewModel.verifyStream(requireContext())
            }
        }

        binding.addPicture.onClick {
            pickImage()
        }

        // The chevron only removes a chosen location; with none set the tap does nothing, the
        // picker being opened from clLocationTag.
        binding.addLocationRightChevron.onClick {
            val current = viewModel.config.value
            if (current?.locationData != null) {
                viewModel.clearLocationData()
            }
        }

        binding.clPostTags.onClick {

            LiveStreamManager.navigator?.openTagPicker(
                this@CreateMainFragment,
                viewModel.postTags()
            )
        }

        binding.clLocationTag.onClick {
            // Without permission the request is made and the tap ends; no permission result is
            // handled here, so the user taps again after granting.
            if (hasLocationPermission()) {
                openLocationPicker()
            }
        }
    }

    private fun hasLocationPermission(): Boolean {

        // Both fine and coarse location must be granted, otherwise both are requested under code
        // 1003.
        val permState = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
        val permState2 = ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)

        if (permState == PackageManager.PERMISSION_GRANTED && permState2 == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                1003
            )
        }

        return false
    }

    private fun openLocationPicker() {
        // Opens only while no location is set; an existing one must first be cleared through the
        // chevron.
        if (viewModel.config.value?.locationData == null) {
            LiveStreamManager.navigator?.openLocationPicker(this@CreateMainFragment)
        }
    }

    private fun observeViewModel(binding: LiveFragmentCreateMainBinding) {
        viewModel.config.observe(viewLifecycleOwner, Observer {
            bindConfiguration(binding, it)
        })

        viewModel.result.observe(viewLifecycleOwner, Observer {
            handleCreateResult(binding, it)
        })
    }

    /**
     * Runs on every config emission and redraws every section from that config.
     */
    private fun bindConfiguration(binding: LiveFragmentCreateMainBinding, configuration: LiveStreamConfiguration) {
        // With a null filePath nothing is loaded, so the thumbnail keeps what it showed before.
        if (configuration.filePath != null) {
            Glide.with(binding.root)
                .load(configuration.filePath)
                .placeholder(R.drawable.live_photo_placeholder)
                .error(R.drawable.live_photo_placeholder)
                .into(binding.thumbnailImage)
        }

        if (!configuration.postTags.isNullOrEmpty()) {
            binding.postTagsText.visibility = View.VISIBLE
            // Example: tags "music" and "art" show as "music,art".
            binding.postTagsText.text = configuration.postTags.joinToString(separator = ",")
        } else {
            binding.postTagsText.visibility = View.GONE
        }

        if (configuration.locationData == null) {
            binding.locationNameText.text = getString(R.string.live_add_location_label)
            binding.locationAddressText.visibility = View.GONE
            binding.addLocationRightChevron.setImageResource(R.drawable.live_round_navigation_chevron_right)
        } else {
            binding.locationNameText.text = configuration.locationData?.name
            binding.locationAddressText.text = configuration.locationData?.address
            binding.locationAddressText.visibility = View.VISIBLE
            binding.addLocationRightChevron.setImageResource(R.drawable.live_round_navigation_close)
        }

        val streamTypeText: CharSequence = when (configuration.type) {
            LiveStreamType.NONE -> ""
            LiveStreamType.SINGLE -> getString(R.string.live_solo_stream_option)
            LiveStreamType.MULTI -> {
                // Any multiStreamType other than four, six or nine, including null, shows the duo
                // label.
                when (configuration.multiStreamType) {
                    RoomType.ROOM_TYPE_FOUR -> getString(R.string.live_multi_stream_option_4)
                    RoomType.ROOM_TYPE_SIX -> getString(R.string.live_multi_stream_option_6)
                    RoomType.ROOM_TYPE_NINE -> getString(R.string.live_multi_stream_option_9)
                    else -> getString(R.string.live_multi_stream_option_duo)
                }
            }
            LiveStreamType.GAME -> getString(R.string.live_gaming_stream_option)
        }
        binding.liveTypeText.text = streamTypeText

        // Example: type SINGLE with title "Hi" (2 characters) disables the button, "Hey" enables
        // it; type NONE disables it for any title.
        binding.goLiveButton.isEnabled = !(configuration.type == LiveStreamType.NONE || configuration.title.length <= 2)
    }

    private fun handleCreateResult(binding: LiveFragmentCreateMainBinding, transition: CreateStreamResult) {
        // A result without data is ignored, which leaves the overlay visible and the button
        // disabled.
        transition.data?.also { config ->
            if (transition.success) {
                // On success the stream is marked started, the host screen for the type is opened
                // and this screen is left via back press; for NONE nothing opens but the screen
                // still closes.
                LiveStreamManager.markStreamStarted(requireContext())
                when (config.type) {
                    LiveStreamType.SINGLE, LiveStreamType.GAME -> {
                        StreamerHostActivity.newIntent(
                            requireActivity(),
                            config
                        )
                    }
                    LiveStreamType.MULTI -> {
                        MultiGuestHostActivity.start(
                            requireActivity(),
                            config
                        )
                    }
                    else -> {
                    }
                }
                requireActivity().onBackPressed()
            } else {
                // Failure re-enables the button so the user can retry, then shows the error
                // dialog.
                binding.goLiveButton.isEnabled = true
                requireActivity().showErrorDialog(getString(R.string.default_error_title), getString(R.string.error_create_stream_message), getString(R.string.action_live_continue))
            }
            // Hides the overlay for both success and failure.
            binding.loadingFrameLayout.visibility = View.GONE
        }
    }

    @SuppressLint("NewApi")
    fun pickImage() {
        val i = Intent()
        i.type = "image/*"
        i.action = Intent.ACTION_GET_CONTENT
        // The chosen content URI comes back as request 1001 in data.data.
        startActivityForResult(Intent.createChooser(i, "Select Picture"), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are dropped for every request code.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    data?.data?.also {
                        viewModel.setFileFromUri(it)
                    }
                }
                1005 -> {
                    data?.getParcelableExtra<LiveStreamConfiguration>("streramConfig")?.also {
                        viewModel.setConfig(it)
                    }
                }

                1004 -> {
                    data?.also {
                        // A missing name becomes an empty string and missing coordinates default
                        // to 0.0.
                        val name: String = it.getStringExtra("name") ?: ""
                        val address: String? = it.getStringExtra("address")
                        val placeId: String? = it.getStringExtra("place_id")
                        val lng: Double = it.getDoubleExtra("longitude", 0.0)
                        val lat: Double = it.getDoubleExtra("latitude", 0.0)

                        val locationData = LocationData(name, address, placeId, lng, lat)
                        viewModel.setLocationData(locationData)
                    }
                }
                1002 -> {
                    // A missing list sets an empty tag list, clearing any earlier tags.
                    viewModel.setPostTags(data?.getStringArrayListExtra("categories") ?: emptyList())
                }
            }
        }
    }

    companion object {

    }
}
