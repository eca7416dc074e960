package o

import androidx.fragment.app.viewModels
import com.belsarel.R
import com.belsarel.android.createpost.workmanager.WorkerPostData
import kotlinx.android.synthetic.main.fragment_send_post.*
import java.io.File

/**
 * The post editor's last step: the caption over the picked photos or the edited video, sent with
 * CreatePostViewModel.uploadPost; a sent post closes the editor, a failed one says so.
 */
class SendPostFragment : BaseFragment() {

    private val viewModel: CreatePostViewModel by viewModels()

    override fun getLayoutId() = R.layout.fragment_send_post

    override fun onViewReady() {
        val editor = requireActivity() as PostEditorActivity
        editor.setNextText(getString(R.string.send_post_share))
        editor.setupNextButton { send() }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            if (state !is CreatePostUiState.UploadResult) return@observe
            if (state.isSuccess) {
                editor.finishWithExit()
            } else {
                ToastMessage.show(context, getString(R.string.upload_failed_message), ToastMessage.Type.FAILED)
            }
        }
    }

    private fun send() {
        // A video comes back from the video editor as an upload file; photos are the picked ones.
        val uploads = FileUploader().files()
        val postData = WorkerPostData().apply {
            content = captionET.text.toString()
            isVideoFile = uploads.isNotEmpty()
            files = uploads.ifEmpty { SelectedMedia.images().mapNotNull { it.path() } }.map { File(it) }
        }
        viewModel.uploadPost(postData)
    }
}
