/*
 * Shows one user's moments as MomentView pages, keeping only media created within 24 hours of now.
 * setupViews builds the adapter from the moment given to newInstance, onPause saves the current
 * page index and onResume restores it. When a page finishes, the host activity's ViewPager moves
 * to the next or previous user, or the activity closes at either end. Delete results come back
 * through MomentActionNotifier.
 */
package app

import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.belsarel.R
import com.belsarel.core_lib.model.MomentDataModel
import com.belsarel.core_lib.model.User
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.lib.util.moment.MomentView
import kotlinx.android.synthetic.main.fragment_moment_preview.*
import common.toDateTime
import kotlin.math.abs
import o.AvatarListener
import o.MomentHint
import o.MomentPreviewAdapter
import o.MomentViewModel
import o.MomentsPreviewActivity
import o.trackScreen

class MomentPreviewFragment : BaseFragment(), MomentView.OnMomentFinishListener,
    MomentPreviewAdapter.MomentActionListener {

    /**
     * Set only by newInstance, so a fragment built any other way has a null moment and no pages.
     */
    private var moment: MomentDataModel? = null
    private var index: Int = 0
    /**
     * Page the adapter was on at the last onPause; onResume reattaches the adapter at this page,
     * which starts at 0.
     */
    private var savedIndex: Int = 0

    private var listener: AvatarListener? = null
    var adapter: MomentPreviewAdapter? = null
        private set

    private val viewModel: MomentViewModel by viewModels()

    companion object {
        private val TAG = MomentPreviewFragment::class.java.simpleName
        fun newInstance(
            moment: MomentDataModel,
            index: Int,
            listener: AvatarListener?
        ): MomentPreviewFragment {
            val fragment = MomentPreviewFragment()

            fragment.moment = moment
            fragment.index = index
            fragment.listener = listener

            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_moment_preview
    }

    /**
     * Media preloads are queued before the adapter is built, and observeViewModel registers the
     * delete-result callback that onDeleteMoment relies on.
     */
    override fun setupViews() {
        preloadMedia()

        setupMoments()
        observeViewModel()

        trackScreen(MomentHint.View_MOMENT.getLabel())
    }

    override fun onResume() {
        super.onResume()

        adapter?.let {
            momentView.setAdapter(it, position = savedIndex)
            it.onResume()
        }

        Logger.debug(TAG, "resume moment: ${moment?.user?.username}")
    }

    override fun onPause() {
        adapter?.let {
            // The page is read before playback stops, so resuming returns to the same page.
            savedIndex = it.getCurrent()
            it.stopPlaying()
            it.onPause()
        }

        super.onPause()
    }

    override fun onDestroy() {
        adapter?.onDestroy()

        Logger.debug(TAG, "onDestroy moment")

        super.onDestroy()
    }

    override fun onDestroyView() {
        viewModel.clear()

        super.onDestroyView()
    }

    private fun observeViewModel() {
        // Receives the outcome of deleteMoment: it hides the dialog shown in onDeleteMoment, and
        // on success it signals MomentChangeNotifier with true and closes the host activity.
        MomentActionNotifier.setOnActionDone { success: Boolean, response: GeneralResponse? ->
            LoadingDialog.hide()

            if (success) {
                MomentChangeNotifier.onChange?.invoke(success)

                requireActivity().finish()
                ToastHelper.showToast(context, response?.message, ToastHelper.ToastType.SUCCESS)
            } else {
                ToastHelper.showToast(
                    context,
                    response?.message
                        ?: getString(R.string.error_something_went_wrong), ToastHelper.ToastType.FAILED
                )
            }
        }
    }

    private fun setupMoments() {
        context?.let {
            // Without a context no adapter is created and the later adapter calls in this method
            // do nothing; a moment without a user gets an empty User().
            adapter = MomentPreviewAdapter(it, moment?.user ?: User(), index, listener)
        }

        // only media created within the last day
        val data = moment?.mediaContents?.filter {
            // Absolute distance from now, so dates up to 24 hours ahead also pass; a missing date
            // becomes 0 and is dropped.
            val fragment = abs((it.createDate?.toDateTime()?.millis ?: 0L) - System.currentTimeMillis())
            // 86400000 ms is 24 hours: media created 23 hours ago gives 82,800,000 and is kept,
            // while 25 hours ago gives 90,000,000 and is dropped.
            fragment < 86400000L
        } ?: listOf()

        adapter?.pages = data.toMutableList()

        adapter?.actionListener = this

        momentView.momentFinishListener = this

        Logger.debug(TAG, "setMoments moment: ${moment?.user?.username}")
    }

    private fun preloadMedia() {
        moment?.mediaContents?.forEach {
            if (!requireActivity().isFinishing) {
                Glide.with(requireContext())
                    .load(it.url)
                    .apply(
                        RequestOptions()
                            .centerInside()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    ).preload()
            }
        }
    }

    /**
     * isAdded is checked first, so requireActivity is not reached while the fragment is detached,
     * where it would throw.
     */
    private val canNavigate: Boolean get() = isAdded && !requireActivity().isFinishing

    private fun hostActivity(): MomentsPreviewActivity {
        // Throws if the fragment is hosted anywhere but MomentsPreviewActivity.
        return requireActivity() as MomentsPreviewActivity
    }

    ///////////////////////////////////////////////////////////////////////
    // MARK: Events
    ///////////////////////////////////////////////////////////////////////
    override fun onMomentFinish(next: Boolean) {
        if (canNavigate) {
            // A pager without an adapter counts as empty, which makes lastItem -1.
            val adapterCount = hostActivity().getMomentsViewPager().adapter?.count ?: 0
            val currentItem: Int = hostActivity().getMomentsViewPager().currentItem
            val lastItem: Int = adapterCount - 1
            Logger.debug(TAG, "onMomentFinish adapterCount = $adapterCount")
            Logger.debug(TAG, "onMomentFinish lastItem = ${lastItem}")
            Logger.debug(TAG, "onMomentFinish currentItem = $currentItem")
            Logger.debug(TAG, "onMomentFinish isNext = $next")

            // With 3 users, next from item 1 goes to item 2, while next from item 2 or back from
            // item 0 closes the activity.
            if (next && currentItem < lastItem) {//if there is more item at the right
                hostActivity().getMomentsViewPager().currentItem += 1
            } else if (!next && currentItem > 0) {//if there is more item at the left
                hostActivity().getMomentsViewPager().currentItem -= 1
            } else {
                Logger.debug(TAG, "onMomentFinish  requireActivity().finish()")
                requireActivity().finish()
            }
        }
    }

    override fun onHideMoment(momentId: Long, user: Long) {
        // Views of one's own moments are not recorded.
        if (user != UserSession.getUserId()) {
            viewModel.saveMomentView(momentId)
        }

        Logger.debug(TAG, "momentsView == momendId: $momentId :: user: $user")
    }

    override fun onRateMoment(momentId: Long, rate: Int) {
        Logger.debug(TAG, "onRate == momendId: $momentId :: user: $rate")

        viewModel.rateMoment(momentId, rate)
    }

    /**
     * The loading dialog stays up until the MomentActionNotifier callback from observeViewModel
     * hides it.
     */
    override fun onDeleteMoment(momendId: Long) {
        LoadingDialog.show(context, getString(R.string.loading_deleting_label), false)

        viewModel.deleteMoment(momendId)
    }
}
