/*
 * Edits the user's public bio. On view creation it binds the layout, wires the toolbar back and
 * save clicks, and watches the bio field. Each edit turns tabs and line breaks into spaces, sends
 * the text to the view model, refreshes the length counter and colors text past the view model's
 * maximum length red. The save button follows the view model's saveEnabled LiveData. Helpers
 * return early while binding is null, which is the case before onViewCreated binds it.
 */
package o

import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.belsarel.commons.model.UserInfo
import com.belsarel.profile.R

class EditBioFragment : BaseLayoutFragment(R.layout.profile_fragment_edit_bio) {
    private var binding: ProfileFragmentEditBioBinding? = null

    protected val viewModel: BioViewModel by viewModels()

    override fun provideContract(): EditBioContract = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ProfileFragmentEditBioBinding.bind(view)
        setupNavigation()
        setupBioWatcher()
        // The counter starts at zero against the limit, before any bio text is loaded.
        updateCounter(0)
        observeSaveEnabled()
    }

    override fun onUserInfoLoaded(userInfo: UserInfo) {
        // Once the watcher is registered, this setText runs it, so the view model and counter pick
        // up the loaded bio.
        binding?.bioEditText?.setText(userInfo.publicBio)
    }

    private fun observeSaveEnabled() {
        viewModel.saveEnabled().observe(viewLifecycleOwner, Observer { onSaveEnabledChanged(it) })
    }

    private fun onSaveEnabledChanged(value: Boolean) {
        // The emitted value is ignored; enablement is recomputed from the view model's validity
        // and change checks.
        binding?.saveTextView?.isEnabled = viewModel.isBioValid() && viewModel.isBioChanged()
    }

    private fun setupNavigation() {
        val currentBinding = binding ?: return
        currentBinding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        currentBinding.saveTextView.onClick { onSaveClick() }
    }

    private fun onNavigationClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onSaveClick() {
        viewModel.saveBio()
    }

    override fun onCloseRequested() {
        requireActivity().onBackPressed()
    }

    private fun setupBioWatcher() {
        val currentBinding = binding ?: return
        val bioEditText = currentBinding.bioEditText
        bioEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

            override fun afterTextChanged(s: Editable?) {
                // Line breaks and tabs are collapsed into single spaces
                var text = s?.replace("[\\t\\n\\r]+".toRegex(), " ") ?: ""
                // Setting text only when it differs stops recursion: setText fires
                // afterTextChanged again, and that nested pass sees identical text.
                if (bioEditText.text.toString() != text) {
                    val cursorPosition = bioEditText.selectionEnd
                    bioEditText.setText(text)
                    // The cursor keeps its old index, clamped to the new end; "a\r\nb" with the
                    // cursor at 4 becomes "a b" of length 3, so the cursor lands at 3.
                    if (cursorPosition < text.length) {
                        bioEditText.setSelection(cursorPosition)
                    } else {
                        bioEditText.setSelection(text.length)
                    }
                }
                viewModel.setBio(text)
                // Trimmed length is counted, so leading and trailing spaces do not use up the
                // limit.
                updateCounter(text.trim().length)
                applyCounterSpans()
            }
        })
    }

    private fun applyCounterSpans() {
        val currentBinding = binding ?: return
        val bioEditText = currentBinding.bioEditText
        val currentText = bioEditText.text.trim()
        val blackColor = ActivityCompat.getColor(bioEditText.context, android.R.color.black)
        val redColor = ActivityCompat.getColor(bioEditText.context, R.color.profile_red_555)
        val blackSpan = ForegroundColorSpan(blackColor)
        val redSpan = ForegroundColorSpan(redColor)
        if (currentText.length > viewModel.maxBioLength()) {
            // Text past the limit is colored red
            val firstIndex = bioEditText.text?.indexOf(currentText.toString()) ?: 0
            val marker = firstIndex + viewModel.maxBioLength()
            bioEditText.text.setSpan(blackSpan, firstIndex, marker, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            bioEditText.text.setSpan(redSpan, marker, bioEditText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        } else if (bioEditText.length() > 0) {
            bioEditText.text.setSpan(blackSpan, 0, bioEditText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }

    /**
     * While length exceeds the limit, the counter is red and the shake animation restarts on every
     * call, so every keystroke past the limit shakes it again.
     */
    private fun updateCounter(length: Int, limit: Int = viewModel.maxBioLength()) {
        val currentBinding = binding ?: return
        currentBinding.limitTextView.text = getString(R.string.profile_edit_bio_limit, length, limit)
        currentBinding.limitTextView.setTextColor(ActivityCompat.getColor(requireContext(),
        if (length > limit) {
            R.color.profile_red_555
        } else {
            android.R.color.black
        }
        ))
        if (length > limit) {
            currentBinding.limitTextView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.profile_error_shake))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
