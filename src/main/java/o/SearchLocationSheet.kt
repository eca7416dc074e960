package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belsarel.R
import com.belsarel.service.repository.SearchPlaceRepository
import com.belsarel.service.repository.place.PostLocationModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/** The location picker's search: places matching the typed text; a tapped place goes back to the picker. */
class SearchLocationSheet : BottomSheetDialogFragment() {

    private var onPicked: ((PostLocationModel) -> Unit)? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.profile_sheet_search_location, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.searchET).setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && field.text.isNotBlank()) search(field.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    private fun search(query: String) {
        SearchPlaceRepository.newInstance().getGooglePlaceSearch(mapOf("query" to query))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { showPlaces(emptyList()) }, onSuccess = { showPlaces(it.data?.data.orEmpty()) })
            .addTo(disposables)
    }

    private fun showPlaces(places: List<PostLocationModel>) {
        val list = view?.findViewById<LinearLayout>(R.id.resultsLL) ?: return
        list.removeAllViews()
        places.forEach { place ->
            list.addView(TextView(requireContext()).apply {
                text = listOfNotNull(place.name, place.forDisplayLocation).joinToString("\n")
                setPadding(0, 16, 0, 16)
                setOnClickListener {
                    onPicked?.invoke(place)
                    dismiss()
                }
            })
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "SearchLocationSheet"

        fun newInstance(onPicked: (PostLocationModel) -> Unit) = SearchLocationSheet().apply { this.onPicked = onPicked }
    }
}
