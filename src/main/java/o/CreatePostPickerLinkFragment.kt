/*
 * Lets the user pick a link for a new post: text typed into linkET, or a URL chosen in
 * LinkInputDialog, is scanned for URLs. The first URL found goes to LinkPickerViewModel for
 * parsing while a loading dialog is shown. The view model's pages LiveData reports the result to
 * handleLinkState. That method either stores a PostDraft in LinkContentStore and opens the upload
 * screen, or shows a failure toast.
 */
package o

import androidx.fragment.app.viewModels
import com.belsarel.R
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.fragment_create_post_picker_link.*

class CreatePostPickerLinkFragment: ResourceManagerInternal()  {

    companion object {
        private val TAG = CreatePostPickerLinkFragment::class.java.name
    }

    private val viewModel by viewModels<LinkPickerViewModel>()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_create_post_picker_link
    }

    override fun onViewReady() {
        observeLinkState()
        setupListeners()
    }

    fun setupListeners() {
        searchBTN.setOnClickListener {
            // A new dialog is made for each click; the URL entered there only fills linkET and is
            // not parsed until handleInput runs on it.
            val dialog = LinkInputDialog()
            dialog.setListener(object : LinkInputDialog.Listener {
                override fun onUrlEntered(url: String) {
                    setLinkText(url)
                    dialog.dismiss()
                }
            })
            dialog.setDefaultUrl("https://google.com")
            dialog.show(childFragmentManager, TAG)
        }
    }

    fun submitLink() {
        val et = linkET
        val url = et.text.toString()
        handleInput(url)
    }

    private fun setLinkText(text: String) {
        val et = linkET
        et.setText(text)
        et.setSelection(text.length)
    }

    private fun handleInput(url: String) {
        val finds = extractUrls(url)
        if (finds.isNotEmpty()) {
            logDebug("url found ${finds[0]}")
            startParsing(finds[0])
        } else {
            ToastHelper.show(requireContext(), getString(R.string.create_post_link_no_url_found), ToastHelper.ToastType.FAILED)
        }
    }

    // The loading dialog opened here is dismissed only in handleLinkState, once a UrlParsed state
    // arrives.
    private fun startParsing(url: String) {
        LoadingDialog.show(requireContext(),
            getString(R.string.loading_please_wait_label))
        viewModel.parseUrl(url)
    }

    private fun observeLinkState() {
        // The observer is tied to viewLifecycleOwner, so it stops with the view and is registered
        // again each time onViewReady runs.
        viewModel.pages.observe(viewLifecycleOwner) {
            handleLinkState(it)
        }
    }

    private fun handleLinkState(state: LinkPickerState) {
        // Any state other than UrlParsed is ignored.
        if (state is LinkPickerState.UrlParsed) {
            val data = state.data
            val ok = state.isValid
            logDebug("parser: $data")

            if (ok) {
                val draft = PostDraft().apply {
                    // Missing fields get fallbacks: the URL falls back to the current text of
                    // linkET, title and description to empty, and image to "/".
                    url = data.url ?: linkET.text.toString()
                    title = data.title ?: ""
                    description = data.description ?: ""
                    image = data.image ?: "/"
                }
                LinkContentStore.save(draft)
                PostNavigator.open(requireContext(),"upload")

            } else {
                ToastHelper.show(requireContext(), "No url found.", ToastHelper.ToastType.FAILED)
            }
            LoadingDialog.dismiss()
        }
    }

    private fun extractUrls(text: String): List<String> {
        val urls = ArrayList<String>()
        // Matches one of the listed schemes, a colon, one or more "//" or "\\" groups, then a run
        // of URL characters; a space is not in the class, so a match ends at the first space.
        val regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"

        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val urlMatcher = pattern.matcher(text)
        while (urlMatcher.find()) {
            val url = text.substring(urlMatcher.start(0), urlMatcher.end(0))
            urls.add(url)
        }
        return urls
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment itself is destroyed, not just its view.
        viewModel.clearDisposables()
    }
}
