package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.Navigator
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.service.repository.PostRepository
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The users who reposted a post, as a bottom sheet (the post rows' repost count): a row opens the
 * user's profile, Share opens the repost sheet. The host hears the count of reposters loaded.
 */
class RepostsDialog : BottomSheetDialogFragment() {

    private var postId = 0L
    private var count = 0
    private var onCountChanged: (Int) -> Unit = {}
    private var onShare: () -> Unit = {}
    private val reposters = mutableListOf<User>()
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
            adapter = ReposterAdapter()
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
                reposters.clear()
                reposters.addAll(users)
                view?.findViewById<RecyclerView>(R.id.repostsRecyclerView)?.adapter?.notifyDataSetChanged()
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

    private inner class ReposterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reposter, parent, false)) {}

        override fun getItemCount() = reposters.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val user = reposters[position]
            loadProfilePicture(holder.itemView.findViewById<CircleImageView>(R.id.reposterAvatarImageView), user.profilePictureUrl, holder.itemView.context)
            holder.itemView.findViewById<TextView>(R.id.reposterNameTextView).bind(user.isVerified, user.isMerchant, user.username)
            holder.itemView.setOnClickListener { Navigator.openProfile(it.context, user) }
        }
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
