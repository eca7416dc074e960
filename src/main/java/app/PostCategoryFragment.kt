/*
 * Lets the user choose post categories from a two-column grid inside a PostAddonActivity and
 * returns the choice to that activity as its result. initViews sets up the host's title and done
 * button, the list, search and free-text input, then starts a refresh, observes the view model and
 * attaches paging. Refresh, search and scrolling all request data through
 * PostViewModel.loadCategories, and every successful response goes through one observer that fills
 * the adapter. The done button sends the selected names and ids back with RESULT_OK and finishes
 * the host.
 */
package app

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belsarel.R
import com.belsarel.lib.widget.SearchEditText
import app.PostCategoryAdapter as CategoryAdapter
import java.util.Locale

class PostCategoryFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resolved on first use, and the cast throws if the fragment sits in any other activity.
     */
    private val host: PostAddonActivity by lazy {
        requireActivity() as PostAddonActivity
    }
    private lateinit var gridManager: GridLayoutManager
    private var adapter: CategoryAdapter? = null
    /**
     * Stays null until setupPaging runs, so a refresh result that arrives earlier skips the paging
     * reset.
     */
    private var scrollListener: CategoryPagingListener? = null
    private lateinit var viewModel: PostViewModel


    override fun initViews() {

        context?.let {
            adapter = CategoryAdapter(it)
        }

        viewModel = ViewModelProvider(this)[PostViewModel::class.java]

        host.setTitle(getString(R.string.create_post_addon_category_title))
        host.setDoneVisible(true)
        host.setDoneText(getString(R.string.create_post_addon_category_done))
        host.setOnDoneClick {
            ViewExtensions.hideKeyboard(this, requireView().findViewById<SearchEditText>(R.id.searchSET))
            finishWithResult()
        }

        // setupRecycler has to run before setupPaging, because setupPaging reads the lateinit
        // gridManager that setupRecycler assigns.
        setupRecycler()
        setupSearch()
        setupOtherInput()
        onRefresh()
        viewModel.reset()
        observeViewModel()
        setupPaging()

        // A missing "isEdit" argument counts as false, so the create-post screen is tracked.
        if (host.getArgs().getBoolean("isEdit", false)) {
            trackScreen(
                EditPostScreen.CHOOSE_TAGS
            )
        } else {
            trackScreen(
                CreatePostScreen.CHOOSE_TAGS
            )
        }
    }


    override fun onPause() {
        adapter?.pause()
        super.onPause()
    }

    override fun onResume() {
        adapter?.resume()
        super.onResume()
    }

    /**
     * The adapter is paused, resumed and released in step with the fragment's lifecycle.
     */
    override fun onDestroy() {
        adapter?.release()
        super.onDestroy()
    }

    private fun setupRecycler() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.defaultSRL)
            .setOnRefreshListener(this)

        // This instance replaces the one made in initViews, and it is the one attached to the
        // list.
        adapter = CategoryAdapter(requireContext())
        gridManager = GridLayoutManager(requireContext(), 2)
        gridManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A loading row returns 2 and fills a whole row of the two-column grid. Ordinary
            // items, and positions with no item, return 1, so they sit two per row.
            override fun getSpanSize(position: Int): Int {
                // The loading row spans both columns
                return if (adapter?.getItem(position)?.type == ItemType.LOADING)
                    2
                else
                    1
            }
        }
        requireView().findViewById<RecyclerView>(R.id.defaultRV).layoutManager = gridManager
        requireView().findViewById<RecyclerView>(R.id.defaultRV)
            .adapter = adapter
    }

    /**
     * The spinner is turned off only when a successful refresh response reaches the observer.
     */
    override fun onRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.defaultSRL)
            .apply {
                isRefreshing = true
            }
        viewModel.loadCategories()
    }

    private fun loadArgumentCategories() {
        // Names passed in by the host are marked as selected. If the key is absent, nothing is
        // preselected.
        val arrayList = host.getArgs().getStringArrayList("categories")
        if (arrayList != null) {
            AppLogger.getInstance().debug(TAG, "categories:: $arrayList")
            adapter?.setSelectedNames(arrayList)
        }
    }

    private fun observeViewModel() {

        // Selection is applied once here and again after each successful load, so it also covers
        // items added later.
        loadArgumentCategories()

        viewModel.getCategoryState().observe(viewLifecycleOwner) {

            when (it) {

                is CategoryState.Success -> {
                    // Other states, and responses whose status is not true, are ignored.
                    if (it.response?.getStatus() == true) {
                        // Keeps the first category of each name, ignoring case
                        val categories = it.response.getData()
                            ?.distinctBy { category -> StringFormatter.format(category.getName().lowercase(Locale.getDefault())) }
                        // On a refresh the spinner stops, the paging listener's state is reset and
                        // the adapter is emptied and released before the new items go in.
                        if (it.isRefresh) {
                            view?.findViewById<SwipeRefreshLayout>(R.id.defaultSRL)?.isRefreshing = false
                            scrollListener?.resetState()
                            adapter?.clear()
                            adapter?.release()
                        }
                        adapter?.hideLoading()
                        AppLogger.getInstance().debug(TAG, "categories response:: $categories")
                        // Null data is treated as an empty list.
                        adapter?.setItems(categories ?: mutableListOf())
                        loadArgumentCategories()
                    }
                }

                else -> {}
            }

        }
    }

    private fun setupSearch() {
        requireView().findViewById<SearchEditText>(R.id.searchSET)
            .setOnSearchTextChange { query ->
                AppLogger.getInstance().debug(TAG, "setOnSearchTextChange response:: $query")
                // Every text change starts a new load filtered by the query.
                searchCategories(query)
            }
    }

    private fun searchCategories(query: String?) {
        viewModel.loadCategories(
            query = query
        )
    }

    private fun setupPaging() {
        scrollListener = CategoryPagingListener(gridManager)
        requireView().findViewById<RecyclerView>(R.id.defaultRV)
            .addOnScrollListener(scrollListener!!)
    }

    inner class CategoryPagingListener(layoutManager: GridLayoutManager) :
        EndlessScrollListener(layoutManager) {

        /**
         * A full-width loading row is shown before the next page is requested. _reset = false
         * tells the view model not to start over.
         */
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            adapter?.showLoading()
            viewModel.loadCategories(_reset = false)
        }

    }

    private fun setupOtherInput() {
        // The "hideAdd" argument hides the free-text row; when it is absent, the row is shown.
        val hideAdd = host.getArgs().getBoolean("hideAdd", false)
        requireView().findViewById<LinearLayout>(R.id.ll_other).isVisible = !hideAdd
        requireView().findViewById<EditText>(R.id.otherET)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // The add button shows only when the trimmed text is not empty. For example, "  "
                // trims to empty, so the button stays hidden.
                override fun afterTextChanged(p0: Editable?) {
                    val text = p0?.trim()
                    requireView().findViewById<TextView>(R.id.addOtherBTN)
                        .isVisible = text?.isEmpty() != true
                }

            })
        // The button starts hidden because the watcher runs only after the text changes.
        requireView().findViewById<TextView>(R.id.addOtherBTN).isVisible = false
        ClickExtensions.onClick(requireView().findViewById<TextView>(R.id.addOtherBTN)) {
            addOtherCategory()
        }
    }

    private fun addOtherCategory() {
        val otherEditText = requireView().findViewById<EditText>(R.id.otherET)
        adapter?.addCategory(
            StringFormatter.format(otherEditText.text.toString()
                .trim()),
            notify = true
        )
        // Clearing the field fires afterTextChanged, which hides the add button again.
        otherEditText.setText("")
        requireView().findViewById<RecyclerView>(R.id.defaultRV)
            .scrollToPosition(0)
    }

    private fun finishWithResult() {
        val intent = Intent()
        // With no adapter, empty names and a zero-length id array are returned. Names go back
        // under the same "categories" key the host uses for preselection.
        val categoryNames = adapter?.getSelectedNames() ?: emptyList()
        val categoryIds =
            adapter?.getSelectedIds()
                ?.let { it.toLongArray() }
                    ?: LongArray(0)
        intent.putStringArrayListExtra("categories", ArrayList(categoryNames))
        intent.putExtra("categoriesIds", categoryIds)
        // The result has to be set before finish so that the caller receives it.
        host.setResult(Activity.RESULT_OK, intent)
        host.finish()
    }

    override fun getLayoutId() = R.layout.fragment_post_category

    companion object {
        private const val TAG = "PostCategoryFragment"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
