/*
 * Lets the user tag people on each media item of a post, shown in a horizontal list that snaps one
 * item at a time, and returns the edited items to the host activity. Each item's tags are kept as
 * a JSON array string in userTagsJson, at the same index as in tags(). taggedUsers is a working
 * copy for the snapped item and is rebuilt from that JSON whenever a tag is added or removed. The
 * adapter reports tap positions, tag moves and removals through listener callbacks. A picked user
 * arrives in onActivityResult and is placed at the last tap position. Pressing done writes every
 * JSON string back into its model and finishes with the list.
 */
package app

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belsarel.R
import com.belsarel.core_lib.model.User
import com.belsarel.lib.util.instatag.InstaTag
import com.belsarel.service.repository.post.TagsModel
import com.belsarel.service.repository.post.UserDataParser
import com.belsarel.service.repository.post.UserTagModel
import kotlinx.android.synthetic.main.fragment_post_tag_people.*
import o.PlaybackTask
import o.TaggedMediaAdapter

class PostTagFragment : BaseFragment(), InstaTag.TagListener,
  TaggedMediaAdapter.TagListener {
  /** activity object */
  private val activityLazy by lazy { context as PostAddonActivity }
  /**
   * The lazy cast to PostAddonActivity runs on first call, so the fragment must be attached to
   * that activity type or the cast throws.
   */
  fun activity(): PostAddonActivity = activityLazy

  /** snapHelper object for snapping to best position */
  private val snapHelperLazy by lazy { PagerSnapHelper() }
  private fun snapHelper() = snapHelperLazy

  /** taken from the adapter and refreshed on resume */
  private var refreshable: PlaybackTask? = null

  /** x and y position given to the next tagged user */
  private var tagX = 0
  /**
   * Set by onTagPositioned and read in onActivityResult, so a newly picked user is placed where
   * the media was last tapped.
   */
  private var tagY = 0

  /** adapter of recycler */
  private var adapter: TaggedMediaAdapter? = null

  /** handle layout manager of recycler */
  private var layoutManager: LinearLayoutManager? = null

  /** holds posts/media data */
  private fun tags(): ArrayList<TagsModel> = activity().getArgs().getParcelableArrayList<TagsModel>(
    "file_extra"
  ) ?: arrayListOf()

  /** list holding users and it's tag position */
  private val taggedUsers = arrayListOf<UserTagModel>()
  /**
   * Seeded in setupRecycler; a JSON string changes only through the tag callbacks.
   */
  private val userTagsJson = arrayListOf<String>()

  /**
   * Set once the last item has been activated, so repeated idle events on that item do not call
   * changeActivePosition again; reaching any other item clears it.
   */
  private var isSnapping = false

  /**
   * Builds the adapter, sets up the host's title and done button, and logs the screen as an edit
   * or create flow depending on "isEdit".
   */
  override fun onViewReady() {
    context?.let { adapter = TaggedMediaAdapter(it) }
    activity().setTitle(
      getString(R.string.create_post_addon_tag_title)
    )
    activity().setDoneVisible(true)
    activity().setDoneText(
      getString(R.string.create_post_addon_category_done)
    )
    activity().setOnDoneClick {
      finishWithResult()
    }

    if (activity().getArgs().getBoolean("isEdit", false)) {
      PostCrashlyticsUtil.logScreen(
        this, EditPostScreen.TAG_PEOPLE
      )
    } else {
      PostCrashlyticsUtil.logScreen(
        this, CreatePostScreen.TAG_PEOPLE
      )
    }

    setupRecycler()
  }

  /** recycler view setup */
  private fun setupRecycler() {
    AppLogger.debug(TAG, "files:: ${tags()}")

    // Items with no tags start as an empty JSON array, so every later decode of userTagsJson gets
    // a valid list.
    for (chat in tags()) {
      userTagsJson.add(chat.getUserTags() ?: "[]")
    }

    adapter?.setItems(tags())
    val linearLayoutManager = LinearLayoutManager(
      context, LinearLayoutManager.HORIZONTAL, false
    ).also { layoutManager = it }
    rv_user_tagged_media.apply {
      adapter = this@PostTagFragment.adapter
      // Kept so onResume can restart playback.
      refreshable = this@PostTagFragment.adapter?.playbackTask()
      layoutManager = linearLayoutManager
      this@PostTagFragment.adapter?.tagListener = this@PostTagFragment
    }

    // The snap helper keeps one item centred per swipe and lets findSnapView report which item is
    // current.
    snapHelper().attachToRecyclerView(rv_user_tagged_media)

    rv_user_tagged_media.addOnScrollListener(object :
      RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        requireActivity().runOnUiThread {
          // once scrolling stops, the snapped item becomes the active media
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snapView = snapHelper().findSnapView(layoutManager) ?: return@runOnUiThread
            val position = layoutManager?.getPosition(snapView)
            AppLogger.debug(TAG, "Snapped Item Position: ${position}")
            val itemCount = adapter?.getItemCount() ?: 0
            // With 3 items, settling on index 2 activates it and sets the flag, a second idle
            // event on 2 is ignored, and settling on 1 clears the flag and activates 1.
            if (position != itemCount - 1) {
              isSnapping = false
            }

            if (!isSnapping && position != null) {
              changeActivePosition(position)
              isSnapping = position == itemCount - 1
            }
          }
        }
      }
    })
  }

  /**
   * Only switches to the hint that also mentions removing tags. onTagViewRemoved switches back
   * once no tag views remain.
   */
  private fun updateHint() {
    if (taggedUsers.isNotEmpty()) {
      tapPhotoToTagUser.text =
        resources.getString(R.string.tag_people_tap_photo_to_tag_people_and_remove)

      pressAndDragLabel.visibility = View.VISIBLE
    }
  }

  /**
   * Updates the moved tag's coordinates by user name, first in the working list and then in the
   * snapped item's JSON by decoding, editing and re-encoding it. With no snapped item the JSON is
   * left unchanged.
   */
  override fun onTagPositionUpdated(x: Int, y: Int, userName: String) {
    AppLogger.debug(TAG, "updated tagged position: $userName")
    // Only the side effect matters; the mapped result is discarded.
    taggedUsers.mapIndexed { index, it ->
      if (it.getUserName() == userName) {
        it.setX(x)
        it.setY(y)
        taggedUsers[index] = it
      }
    }
    val snapView = snapHelper().findSnapView(layoutManager) ?: return
    val pos = layoutManager?.getPosition(snapView) ?: return
    val type = object : TypeToken<ArrayList<UserTagModel?>?>() {}.type
    val storedTags = Gson().fromJson<ArrayList<UserTagModel>>(userTagsJson[pos], type)
    storedTags.forEach {
      if (it.getUserName() == userName) {
        it.setX(x)
        it.setY(y)
      }
    }
    userTagsJson[pos] = ListUtils.toJson(storedTags)
  }

  /**
   * tagList holds the remaining tag views. Only the first working-list entry with the name is
   * removed. The break is needed because removing from an ArrayList during for-each would make the
   * next iteration throw ConcurrentModificationException.
   */
  override fun onTagViewRemoved(tagList: List<View>, userName: String) {
    if (tagList.isEmpty()) {
      tapPhotoToTagUser.text =
        resources.getString(R.string.tag_people_tap_photo_to_tag_people)
      pressAndDragLabel.visibility = View.GONE
    }

    AppLogger.debug(TAG, "removed taggedPeopleModel: $userName")
    if (taggedUsers.isNotEmpty()) {
      for (currentTagUser in taggedUsers) {
        if (userName == currentTagUser.getUserName()) {
          taggedUsers.remove(currentTagUser)
          break
        }
      }
    }
  }

  /**
   * A missing "user" extra falls back to an empty User. The contains check relies on UserTagModel
   * equality.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1008 && resultCode == RESULT_OK) {
      val user = data?.getParcelableExtra<User>("user") ?: User()
      val userTagModel = UserDataParser.parseUserDataModel(user)
      requireActivity().runOnUiThread {
        if (!taggedUsers.contains(userTagModel)) {
          userTagModel.also {
            it.setX(tagX)
            it.setY(tagY)
          }

          onTagSelected(userTagModel)
        }

        updateHint()
      }

      AppLogger.debug(TAG, "onActivityResult user: ${userTagModel.getUserName()}")
    }

    AppLogger.debug(TAG, "onActivityResult here last")
  }

  /**
   * Requires a snapped item; the !! throws otherwise. Rebuilds taggedUsers from that item's JSON.
   * An absent name is appended, the list is deduplicated by name keeping the first entry, and the
   * result is stored and pushed to the adapter. Example: stored [a, b] plus c gives [a, b, c];
   * adding b instead shows a toast and leaves the JSON unchanged.
   */
  private fun onTagSelected(tagModel: UserTagModel) {
    taggedUsers.clear()
    val pos = layoutManager!!.getPosition(snapHelper().findSnapView(layoutManager)!!)
    val model = tags()[pos]
    model.setUserTags(userTagsJson[pos])
    val type = object : TypeToken<ArrayList<UserTagModel?>?>() {}.type
    val taggedUsersList =
      Gson().fromJson<ArrayList<UserTagModel>>(model.getUserTags(), type)

    taggedUsers.addAll(taggedUsersList)
    val chatExists = ListUtils.anyMatch(taggedUsersList) { it.getUserName() == tagModel.getUserName() }
    if (!chatExists) {
      taggedUsers.add(tagModel)

      val set = hashSetOf<String?>()
      val credits = arrayListOf<UserTagModel>()
      taggedUsers.forEach { taggedUser ->
        if (set.add(taggedUser.getUserName())) {
          credits.add(taggedUser)
        }
      }

      val encode = ListUtils.toJson(credits)
      userTagsJson[pos] = encode
      requireActivity().runOnUiThread {
        adapter?.updateUserTags(userTagsJson[pos], pos)
      }
    } else {
      ToastUtil.show(
        context, "User's already tagged.", ToastUtil.Type.FAILED
      )
    }

    AppLogger.debug(TAG, "userTaggedList:: $taggedUsers")
    AppLogger.debug(TAG, "update:: $userTagsJson")
  }

  /**
   * Drops the working list and copies the new item's JSON into its model. taggedUsers is refilled
   * on the next add or remove.
   */
  private fun changeActivePosition(position: Int) {
    taggedUsers.clear()
    AppLogger.debug(TAG, "changeActivePosition:: $userTagsJson")
    tags()[position].setUserTags(userTagsJson[position])
  }

  /**
   * Writes each trimmed JSON string into the model at the same index and returns all models under
   * "file_extra" with RESULT_OK.
   */
  private fun finishWithResult() {
    val intent = Intent()
    val bundle = Bundle()

    val usersTaggedFiles = tags().mapIndexed { index, model ->
      model.also { it.setUserTags(userTagsJson[index].trim()) }
    }

    AppLogger.debug(TAG, "mapped: $usersTaggedFiles")
    bundle.putParcelableArrayList(
      "file_extra", ArrayList(usersTaggedFiles)
    )

    intent.putExtras(bundle)
    activity().setResult(RESULT_OK, intent)
    activity().finish()
  }

  /**
   * Stores the tapped position for the next user picked.
   */
  override fun onTagPositioned(mediaCenterX: Int, mediaCenterY: Int) {
    tagX = mediaCenterX
    tagY = mediaCenterY
  }

  override fun onResume() {
    super.onResume()
    // Resumes the adapter's playback task if setupRecycler has run.
    refreshable?.play()
  }

  override fun onDestroy() {
    super.onDestroy()
    refreshable = null
  }

  /**
   * Removes every tag with this name from the snapped item's JSON. Example: [a, b, a] without a
   * becomes [b]. Like the other onTagSelected, it needs a snapped item.
   */
  override fun onTagSelected(userName: String) {
    taggedUsers.clear()
    val pos = layoutManager!!.getPosition(snapHelper().findSnapView(layoutManager)!!)
    val model = tags()[pos]
    model.setUserTags(userTagsJson[pos])
    val type = object : TypeToken<java.util.ArrayList<UserTagModel?>?>() {}.type
    val taggedUsersList =
      Gson().fromJson<ArrayList<UserTagModel>>(model.getUserTags(), type)

    taggedUsers.addAll(taggedUsersList)
    taggedUsers.removeAll { it.getUserName() == userName }
    userTagsJson[pos] = ListUtils.toJson(taggedUsers)

    AppLogger.debug(TAG, "AfterRemoved:: $userTagsJson")
  }

  override fun layoutId(): Int = R.layout.fragment_post_tag_people

  companion object {
    val TAG = "PostTagFragment"
  }
}
