package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.CommentViewModel
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A post's ultra rates and comments as a bottom sheet (the post rows' comment button), with a field
 * that adds a comment; the host hears each comment added as a change of the post's count.
 */
class CommentsDialog : BottomSheetDialogFragment() {

    private var postId = 0L
    private var commentCount = 0
    private var owner: User? = null
    private var listener: Listener? = null
    private val viewModel: CommentViewModel by viewModels()

    interface Listener {
        fun onUserUpdated(postId: Long, userDataModel: User)
        fun onCommentCountChanged(postId: Long, count: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = CommentAdapter(requireContext(), null)
        adapter.setCurrentUser(owner)
        view.findViewById<RecyclerView>(R.id.commentsRecyclerView).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        view.findViewById<TextView>(R.id.commentsCountTextView).text = CountFormatter.formatCount(commentCount)
        val input = view.findViewById<EditText>(R.id.commentEditText)
        view.findViewById<View>(R.id.commentSendButton).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) viewModel.addComment(postId, text)
        }
        viewModel.ultraRates.observe(viewLifecycleOwner) { adapter.addRates(it) }
        viewModel.comments.observe(viewLifecycleOwner) { adapter.addComments(it) }
        viewModel.commentResults.observe(viewLifecycleOwner) { result ->
            val comment = result.data
            if (result.success && comment != null) {
                input.text = null
                adapter.prependComment(comment)
                commentCount++
                view.findViewById<TextView>(R.id.commentsCountTextView).text = CountFormatter.formatCount(commentCount)
                listener?.onCommentCountChanged(postId, 1)
            } else {
                ToastHelper.show(requireContext(), result.message, ToastHelper.Type.FAILED)
            }
        }
        viewModel.loadUltraRates(postId, postId)
    }

    companion object {
        const val TAG = "CommentsDialog"

        fun newInstance(postId: Long, commentCount: Int, owner: User, listener: Listener) = CommentsDialog().also {
            it.postId = postId
            it.commentCount = commentCount
            it.owner = owner
            it.listener = listener
        }
    }
}
