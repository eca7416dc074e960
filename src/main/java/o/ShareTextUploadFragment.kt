/*
 * Builds a link post from text shared into CreateSharePostActivity. The shared text goes into the
 * editor, and the first URL found in it is sent to the view model for parsing. A single observer
 * on viewModel.pages receives the parse result, mention-search results and the upload outcome; a
 * successful parse fills the title, appends the description and shows the preview image. Location,
 * categories and people tags are kept in fields, set by the location list callback or by activity
 * results. submitPost reads them when the activity's next button is pressed. setupMentions
 * registers that observer before handleUrl starts the parse.
 */
package o

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import androidx.core.app.ActivityCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.belsarel.R
import com.belsarel.android.createpost.share.activity.CreateSharePostActivity
import com.belsarel.android.createpost.workmanager.WorkerPostData
import com.belsarel.service.repository.explore.PeopleSearchResponse
import com.belsarel.service.repository.place.PostLocationModel
import com.belsarel.service.repository.post.ParseUrlData
import com.belsarel.service.repository.post.TagsModel
import com.belsarel.service.repository.post.UserTagModel
import kotlinx.android.synthetic.main.fragment_share_text_upload.*
import app.UserManager
import o.SearchLocationAdapter.OnLocationSelectedListener
import java.util.regex.Pattern

class ShareTextUploadFragment :
    BaseFragment(),
    OnLocationSelectedListener {

    /**
     * The cast assumes the host is CreateSharePostActivity; any other host throws
     * ClassCastException on first use.
     */
    private val activity by lazy { context as CreateSharePostActivity }
    private val viewModel: LinkPickerViewModel by viewModels()

    private val mediaTagCache by lazy { MediaTagCache }

    /**
     * A var because onTagsResult replaces the whole list with the one returned from the tag
     * screen; otherwise onParseResult appends one media entry for the link image.
     */
    private var tags: MutableList<TagsModel> = mutableListOf()
    /**
     * Flattened user tags from every TagsModel, rebuilt on each tag result and read by
     * collectTags.
     */
    private val userTags: MutableList<UserTagModel> = mutableListOf()
    /**
     * An empty string, together with null latitude and longitude, means no location is chosen; the
     * close button restores this state.
     */
    private var placeId: String = ""
    private var latitude: Double? = null
    private var longitude: Double? = null
    /**
     * Filled from the category screen's result; collectHashtags also adds the editor's hashtags to
     * this same list.
     */
    private val categories: MutableList<String> = mutableListOf()

    /**
     * Stays null until a parse succeeds; submitPost will not upload without it.
     */
    private var parseUrlData: ParseUrlData? = null
    private var mentionAdapter: MentionAdapter? = null
    private var locationAdapter: PostLocationAdapter? = null

    override fun onViewReady() {
        activity.title = "New Post"
        activity.setNextClickListener { submitPost() }

        // Null shared text becomes empty, in which findUrls finds nothing, so handleUrl shows the
        // failure toast.
        val url = activity.sharedText() ?: ""

        loadAvatar()

        // The shared text is read as HTML, so any markup in it is rendered rather than shown
        // literally.
        contentET.setText(Html.fromHtml(url))
        setupMentions()
        handleUrl(url)
        setupButtons()
        setupMentionAdapter()
        setupLocationList()
    }


    private fun loadAvatar() {
        UserManager.observeUser { _, user ->
            avatarCIV.loadImage(user.profilePictureUrl)
        }
    }


    private fun setupLocationList() {
        locationAdapter = PostLocationAdapter(requireContext(), this)
        rv_horizontal_location.layoutManager = LinearLayoutManager(requireContext(),
            LinearLayoutManager.HORIZONTAL, false)
        rv_horizontal_location.adapter = locationAdapter
        // Posted to the RecyclerView's queue, so the permission request runs after onViewReady has
        // returned.
        rv_horizontal_location.post {
            requestLocationPermission()
        }
    }

    private fun requestLocationPermission() {
        context?.run {
            PermissionRequest.with(this)
                .permissions(arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ))
                .requestCode(3)
                .listener(object : PermissionRequest.Listener {
                    override fun onGranted() {
                        AppLogger.d("general", "Permission onPermissionGranted")
                    }

                    override fun onDenied(req: PermissionRequest) {
                        AppLogger.d("general", "Permission onPermissionDenied")
                    }

                    // Only the permanently-denied path shows UI: a snackbar whose action calls
                    // req.openSettings(). Grant and plain denial are only logged.
                    override fun onPermanentlyDenied(req: PermissionRequest) {
                        AppLogger.d("general", "Permission onPermanentlyDenied")
                        val snackbar = Snackbar.make(
                            locationBTN,
                            "Location is needed to show merchant near you",
                            Snackbar.LENGTH_LONG
                        )
                        snackbar.setAction(
                            this@ShareTextUploadFragment.resources.getString(R.string.create_post_permission_settings_title)
                        ) {
                            req.openSettings()
                        }
                        snackbar.show()

                    }
                })
                .request()
        }
    }

    private fun setupMentionAdapter() {
        mentionAdapter = MentionAdapter(requireContext())
        contentET.apply {
            setMentionEnabled(true)
            setMentionColor(ActivityCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
            setHashtagColor(ActivityCompat.getColor(context, com.cymevo.jpegmini.R.color.colorPrimary))
            setTextColor(ActivityCompat.getColor(context, R.color.text_gray))
            setMentionAdapter(mentionAdapter)
            // Each change to the mention query starts a people search; the results come back as
            // PeopleFound in onParseResult and refill mentionAdapter.
            setMentionTextChangedListener { _, text ->
                AppLogger.d("setMentionTextChangedListener", "commentSearch : $text")
                viewModel.searchPeople(text.toString())
            }
        }
    }

    private fun handleUrl(url: String) {
        val urls = findUrls(url)
        if (urls.isNotEmpty()) {
            log("url found ${urls[0]}")
            fetchUrl(urls[0])
        } else {
            ToastMessage.show(context, "No url found.", ToastMessage.Type.FAILED)
        }
    }

    private fun fetchUrl(url: String) {
        // onParseResult dismisses this dialog when UrlParsed arrives, whether or not the parse
        // succeeded.
        LoadingDialog.show(context, "Please wait.")
        viewModel.parseUrl(url)
    }

    private fun setupMentions() {
        viewModel.pages.observe(viewLifecycleOwner) { onParseResult(it) }
    }

    /**
     * One handler covers every state emitted on viewModel.pages: the link parse, the post upload
     * and the people search.
     */
    private fun onParseResult(response: LinkPickerState) {
        when (response) {
            is LinkPickerState.UrlParsed -> {
                val (status, data) = response

                log("parser: $data")
                if (status) {
                    parseUrlData = data

                    if (!data.title.isNullOrEmpty()) {
                        titleET.setText(Html.fromHtml(data.title))
                    }

                    if (!data.description.isNullOrEmpty()) {
                        // The description goes below the shared text after a blank line instead of
                        // replacing that text.
                        contentET.append("\n\n")
                        contentET.append(Html.fromHtml(data.description ?: ""))
                    }

                    imageIV.loadImage(data.image)

                    // Records the link image as a media entry so the tag-people screen receives
                    // it; a missing image becomes an empty media string.
                    tags.add(TagsModel(media = data.image ?: ""))
                } else {
                    ToastMessage.show(requireContext(), "No url found.", ToastMessage.Type.FAILED)
                    // A failed parse closes the host activity, since submitPost cannot post
                    // without link data.
                    requireActivity().finish()
                }
                LoadingDialog.dismiss()
            }
            is LinkPickerState.PostUploaded -> {
                val (status, message) = response

                log("parser: $message")

                if (status) {
                    ScreenRouter.start(requireContext(), "home")
                } else {
                    ToastMessage.show(requireContext(), getString(R.string.error_something_went_wrong), ToastMessage.Type.FAILED)
                }
                LoadingDialog.dismiss()
            }

            is LinkPickerState.PeopleFound -> {
                val suggestion = response.result
                val suggestionResponse = suggestion ?: PeopleSearchResponse()

                if (suggestionResponse.status == true) {
                    mentionAdapter?.let {
                        it.setData(
                            suggestionResponse.data?.distinctBy { userList -> userList.username }?.toMutableList()
                                ?: mutableListOf()
                        )
                    }
                    mentionAdapter?.notifyDataSetChanged()
                } else {
                    ToastMessage.show(requireContext(), suggestionResponse.message, ToastMessage.Type.FAILED)
                }

            }
        }
    }


    private fun setupButtons() {
        categoryBTN.onClick {
            // The current categories travel as the "categories" extra, the same key
            // onCategoriesResult reads back.
            ScreenRouter.startWithExtras(requireContext(), "category",
                Bundle().apply { putStringArrayList("categories", ArrayList(categories)) })
        }
        tagBTN.onClick {
            // Passes the current media entries; the edited list comes back in onTagsResult under
            // the same "file_extra" key.
            ScreenRouter.startWithExtras(requireContext(), "tag_people",
                Bundle().apply { putParcelableArrayList("file_extra", ArrayList(tags)) })
        }
        locationBTN.onClick {
            ScreenRouter.startForResult(requireContext(), "location")
        }
        locationSelectedCON.onClick {
            ScreenRouter.startForResult(requireContext(), "location")
        }
        // Clearing the location brings back the button and the suggestion list, and resets place
        // id and coordinates to the no-location state.
        locationCloseBTN.onClick {
            locationBTN.show()
            locationSelectedCON.hide()
            rv_horizontal_location.show()
            locationNameTXT.text = ""
            locationAddressTXT.text = ""
            placeId = ""
            latitude = null
            longitude = null
        }
    }

    /**
     * Called by PostLocationAdapter when a suggestion is tapped. It fills the same fields as a
     * location activity result and also hides the suggestion list.
     */
    override fun onLocationSelected(data: PostLocationModel) {
        locationSelectedCON.show()
        locationBTN.hide()
        rv_horizontal_location.hide()
        locationNameTXT.text = data.name
        locationAddressTXT.text = data.forDisplayLocation
        placeId = data.place_id.orEmpty()
        latitude = data.latitude
        longitude = data.longitude
        log("longitude:: $longitude :: latitude :: $latitude")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Routes each result by request code to the category, location or tag handler; any other
        // code is ignored here.
        when (requestCode) {
            1002 -> onCategoriesResult(resultCode, data)
            1003 -> onLocationResult(resultCode, data)
            1004 -> onTagsResult(resultCode, data)
        }
    }

    private fun onCategoriesResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            // A missing extra leaves the current categories unchanged.
            data?.getStringArrayListExtra("categories")?.let {
                updateCategories(it)
            }
        }
    }

    private fun updateCategories(list: List<String>) {
        categories.clear()
        categories.addAll(list)
        // joinToString uses ", ", so ["Food", "Travel"] shows as "Food, Travel".
        selectedCategoryTXT.text = categories.joinToString()
    }

    private fun onLocationResult(resultCode: Int, data: Intent?) {
        log("activityResultLocation")
        if (resultCode == Activity.RESULT_OK) {
            locationSelectedCON.show()
            locationBTN.hide()
            locationNameTXT.text = data?.getStringExtra("name")
            locationAddressTXT.text = data?.getStringExtra("address")
            // A missing place_id becomes an empty string, matching the no-location state.
            placeId = data?.getStringExtra("place_id").orEmpty()
            // Coordinates are set only when both extras are present; otherwise both become null,
            // so a single coordinate is never kept.
            if (data?.hasExtra("latitude") == true && data.hasExtra("longitude"))  {
                latitude = data.getDoubleExtra("latitude", 0.0)
                longitude = data.getDoubleExtra("longitude", 0.0)
            } else {
                latitude = null
                longitude = null
            }
            log("longitude:: $longitude :: latitude :: $latitude")
        }
    }

    private fun onTagsResult(resultCode: Int, data: Intent?) {
        log("activityResultLocation")
        if (resultCode == Activity.RESULT_OK) {
            val extras = data?.extras
            val parcelArray = extras?.getParcelableArrayList<TagsModel>("file_extra")
            // A missing list replaces tags with an empty list, which also drops the link image
            // entry added after parsing.
            tags = parcelArray ?: mutableListOf()
            userTags.clear()
            tags.forEachIndexed { _, tagsModel ->
                val type = UserTagsTypeToken().type
                // Each entry's userTags field holds a JSON array of UserTagModel, decoded with the
                // generic type from UserTagsTypeToken.
                val userTagsList = Gson().fromJson<List<UserTagModel>>(tagsModel.userTags, type)

                userTags.addAll(userTagsList)
            }
            // One distinct name shows that name; three distinct users show "3 people".
            if (tags.isNotEmpty() && userTags.isNotEmpty()) {
                val distinctUser = userTags.distinctBy { userList -> userList.userName }
                selectedPeopleTXT.text = when (distinctUser.size) {
                    in 0..1 -> {
                        userTags.first().userName
                    }
                    else -> "${distinctUser.size} people"
                }
            } else {
                // When there are no tags, the shared MediaTagCache items are cleared as well.
                mediaTagCache.items.clear()
                selectedPeopleTXT.text = ""
            }

        }
    }

    private fun findUrls(text: String): MutableList<String> {
        val matchList = mutableListOf<String>()
        // Matches the http, https, ftp, gopher, telnet and file schemes case-insensitively,
        // followed by slashes or backslashes and a run of URL characters.
        val regex =
            "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"
        val pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE)
        val regexMatcher = pattern.matcher(text)

        // Collects every match in text order; an empty list means the text holds no URL.
        while (regexMatcher.find()) {
            matchList.add(text.substring(regexMatcher.start(0), regexMatcher.end(0)))
        }
        return matchList
    }

    private fun collectTags(): String {
        val tags: MutableList<String> = mutableListOf()

        tags.clear()
        // Combines names tagged on media with the @mentions typed in the editor.
        val taggedNames = userTags.map { it.userName }
        if (taggedNames.isNotEmpty()) {
            tags.addAll(taggedNames)
        }
        if (contentET.mentions.isNotEmpty()) {
            tags.addAll(contentET.mentions)
        }

        // Deduplication ignores case and keeps the first spelling: ["Ann", "ann", "Bob"] becomes
        // "Ann, Bob" before toRequestParam.
        return tags.distinctBy { it.toLowerCase() }.joinToString().toRequestParam()
    }

    private fun collectHashtags(): String {
        if (contentET.hashtags.isNotEmpty()) {
            // Hashtags are added into the categories field itself, so they stay there after this
            // call and on later submits.
            categories.addAll(contentET.hashtags)
        }

        // Uses the same case-insensitive deduplication and joining as collectTags.
        return categories.distinctBy { it.toLowerCase() }.joinToString().toRequestParam()
    }

    private fun submitPost() {
        // Without parsed link data nothing is uploaded; the user sees a toast and the activity
        // closes.
        parseUrlData?.let { parse ->
            val value = WorkerPostData().apply {
                type = "upload_link"
                title = titleET.text.toString()
                content = contentET.text.toString()
                tags = collectTags()
                hashTag = collectHashtags()
                locationName = locationNameTXT.text.toString()
                formattedAddress = locationAddressTXT.text.toString()
                googlePlaceId = placeId
                longitude = this@ShareTextUploadFragment.longitude
                latitude = this@ShareTextUploadFragment.latitude
                // Sends the toString of the list made of each entry's userTags JSON string.
                mediaTags = this@ShareTextUploadFragment.tags.map { it.userTags }.toString()
                url = parse.url.orEmpty()
                urlTitle = parse.title.orEmpty()
                urlDescription = parse.description.orEmpty()
                urlImage = parse.image.orEmpty()
            }

            LoadingDialog.show(requireContext(), "Please wait.")
            // The outcome arrives as PostUploaded in onParseResult, which routes home or shows an
            // error, then dismisses this dialog.
            viewModel.uploadPost(value)
        } ?: run {
            ToastMessage.show(requireContext(), "No url found.", ToastMessage.Type.FAILED)
            activity.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's disposables when the fragment is destroyed.
        viewModel.clearDisposables()
    }

    override fun getLayoutId(): Int = R.layout.fragment_share_text_upload
}
