package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.service.repository.PostRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The users who reposted a post, as a bottom sheet (the post rows' repost count), on the
 * rows (o.RepostersAdapter: a row's names open the user's profile, its button follows),
 * Share opens the repost sheet. The host hears the count of reposters loaded.
 */
class RepostsDialog : BottomSheetDialogFragment() {

    private var postId = 0L
    private var count = 0
    private var onCountChanged: (Int) -> Unit = {}
    private var onShare: () -> Unit = {}
    private val repostersAdapter by lazy { RepostersAdapter(requireActivity()) }
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reposts, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.repostsCountTextView).text = getString(R.string.reposts_count, count)
        view.findViewById<View>(R.id.repostsShareButton).setOnClickListener {
            dismiss()
            onShare()
        }
        view.findViewById<RecyclerView>(R.id.repostsRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = repostersAdapter
        }
        loadReposters()
    }

    private fun loadReposters() {
        val params = hashMapOf<String, Any>("id" to postId, "pageIndex" to 1, "pageSize" to count.coerceAtLeast(10))
        PostRepository.newInstance().getReposters(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { AppLogger.log(TAG, "getReposters: $it") }, onSuccess = {
                val users = it.data?.data ?: return@subscribeBy
                repostersAdapter.setItems(users)
                count = users.size
                view?.findViewById<TextView>(R.id.repostsCountTextView)?.text = getString(R.string.reposts_count, count)
                onCountChanged(count)
            })
            .addTo(disposables)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "RepostsDialog"

        fun newInstance(postId: Long, count: Int, onCountChanged: (Int) -> Unit, onShare: () -> Unit) = RepostsDialog().also {
            it.postId = postId
            it.count = count
            it.onCountChanged = onCountChanged
            it.onShare = onShare
        }
    }
}
