/*
 * Drives a sectioned list for picking a user: a recent block at the top (a header row, then user
 * rows), a suggested block after it, or, while searching, a single search block that replaces
 * both. Each show method changes the inherited items list and the matching user list together,
 * then reports the changed index range through notify calls, so row indices are worked out from
 * the sizes of those lists. The isSearching flag decides whether a call clears everything or just
 * one block. The sticky-header methods find a row's section by walking back to the nearest header
 * row. User rows send taps either to the profile screen or to the selection listener.
 */
package o

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.belsarel.R
import com.belsarel.core_lib.model.User

class SelectUserAdapter(context: Context, val sendClickListener: OnUserSelectedListener)
  : SectionAdapter<SelectUserAdapter.PeopleAdapterModel>(context), StickyHeaderDecoration.SectionSource {

  // List
  private var nextId = 1L
  /**
   * When true, bind shows distance and address in place of the full name.
   */
  val showDistance = false

  //Items
  private val recentUsers = ArrayList<User>()
  /**
   * Mirrors the user rows of the suggested block; its size locates that block's rows in
   * appendSuggested and clearSuggested.
   */
  private val suggestedUsers = ArrayList<User>()
  /**
   * With append false outside a search, users are stored here without any rows being added.
   */
  private val searchResults = ArrayList<User>()

  // Flags
  private var isSearching = false

  /**
   * Coming from a search, clearAll also empties the user lists that clearItems left filled;
   * otherwise only the old recent block is removed and suggested rows stay. With append false the
   * block is removed and not rebuilt.
   */
  fun showRecent(
    users: List<User>, append: Boolean = true,
    headerName: String = "Recent Transaction"
  ) {
    if (isSearching) {
      clearAll()
    } else {
      clearRecent()
    }
    if (append) addRecent(users, headerName)
    isSearching = false
  }

  /**
   * Inserting from index 0 keeps this block above any suggested rows, which shift down by
   * list.size + 1; with 2 users the header lands at 0, users at 1 and 2, and 3 rows are notified
   * from 0.
   */
  private fun addRecent(list: List<User>, headerName: String) {
    recentUsers.clear()
    recentUsers.addAll(list)

    // Insert and adjust list positions
    var position = 0
    items.add(position++, createHeaderItem(headerName))
    list.forEach {
      items.add(position++, createUserItem(it))
    }

    // Insert and update adapter
    val recentCount = list.size + 1 //+1 for header
    notifyItemRangeInserted(0, recentCount)
  }

  private fun clearRecent() {
    if (recentUsers.isNotEmpty()) {
      val lastPosition = recentUsers.size
      // The block spans indices 0 to recentUsers.size, header included; removing back to front
      // keeps earlier indices valid, so 3 users remove 3, 2, 1, 0 and notify 4 rows.
      for (i in lastPosition downTo 0) {
        items.removeAt(i)
      }
      recentUsers.clear()
      notifyItemRangeRemoved(0, lastPosition + 1)
    }
  }

  /**
   * With append false while suggestions exist, a further page is added at the end; any other call
   * removes the suggested block and adds a fresh header and rows at the end.
   */
  fun showSuggested(users: List<User>, append: Boolean = true) {
    isSearching = false
    if (!append && suggestedUsers.isNotEmpty()) {
      appendSuggestedItems(users)
    } else {
      clearSuggested()
      replaceSuggested(users)
    }
  }

  fun appendSuggested(suggested: List<User>) {
    // Offset past the recent block and the suggested block; with 3 recent and 2 suggested it is 7,
    // and users go in from index 7.
    val insertPosition = (if (recentUsers.isEmpty()) 0 else recentUsers.size + 1) + suggestedUsers.size + 1
    // Unlike appendSuggestedItems, rows go in at a computed offset rather than at the end, and no
    // header is added.
    var position = insertPosition
    suggested.forEach {
      items.add(position++, createUserItem(it))
    }
    suggestedUsers.addAll(suggested)

    val count = suggested.size
    AppLog.debug("general", "addNewSuggested: $insertPosition")
    notifyItemRangeInserted(insertPosition, count)
  }

  private fun appendSuggestedItems(suggested: List<User>) {
    suggestedUsers.addAll(suggested)

    // Update list
    val position = items.size
    suggested.forEach {
      items.add(createUserItem(it))
    }

    // Update adapter
    val count = suggested.size
    notifyItemRangeInserted(position, count)
  }

  private fun replaceSuggested(suggested: List<User>) {
    suggestedUsers.clear()
    suggestedUsers.addAll(suggested)

    // Update list
    val position = items.size
    val header = context.getString(R.string.social_people_you_may_like_label)
    items.add(createHeaderItem(header))
    suggested.forEach {
      items.add(createUserItem(it))
    }

    // Update adapter
    val itemCount = suggested.size + 1 // +1 for header
    notifyItemRangeInserted(position, itemCount)
  }

  private fun clearSuggested() {
    if (suggestedUsers.isNotEmpty()) {
      // first is the suggested header index, just past the recent block, and last is the index of
      // its final user. With 3 recent and 2 suggested, first is 4, last is 6, rows 6, 5, 4 are
      // removed and 3 rows are notified from 4.
      val first = if (recentUsers.size == 0) 0 else recentUsers.size + 1
      val count = suggestedUsers.size
      var last = count + first
      logDebug("before last: $first <= count: $last")
      while (first <= last) {
        logDebug("last: $first <= count: $last")
        items.removeAt(last--)
      }
      suggestedUsers.clear()
      notifyItemRangeRemoved(first, count + 1)
    }
  }

  fun showSearchResults(
    keyword: String, users: List<User>,
    append: Boolean
  ) {
    // A further page during a running search is added after the rows already shown.
    if (!append && isSearching) {
      val position = items.size
      searchResults.addAll(users)
      users.forEach {
        items.add(createUserItem(it))
      }
      notifyItemRangeInserted(position, users.size)
      return
    }
    // A previous search is reset with all its user lists; otherwise only rows go, and recentUsers
    // and suggestedUsers keep their contents.
    if (isSearching) {
      clearAll()
    } else {
      clearItems()
    }

    if (append) {
      searchResults.clear()
      searchResults.addAll(users)

      // Update list
      items.add(createHeaderItem("Search Result for \"$keyword\""))
      searchResults.forEach {
        items.add(createUserItem(it))
      }

      // Update adapter
      notifyItemRangeInserted(0, items.size)
    } else {
      // Outside a search, append false stores the users but shows no rows.
      searchResults.addAll(users)
    }
    // Set on every non-paging path, so a later showRecent clears everything and a later call with
    // append false adds a page.
    isSearching = true
  }

  fun clearAll() {
    // Rows are removed and notified first; the lists are then emptied so the offsets computed from
    // their sizes start at zero.
    clearItems()
    searchResults.clear()
    recentUsers.clear()
    suggestedUsers.clear()
  }

  private fun clearItems() {
    val count = items.size
    items.clear()
    notifyItemRangeRemoved(0, count)
  }

  // <editor-fold desc="Adapter" default="collapsed">
  private fun createUserItem(user: User): PeopleAdapterModel {
    // Every row, header or user, takes a fresh id from nextId, so the same user shown twice gets
    // two distinct ids and unequal models.
    return PeopleAdapterModel(
        user = user,
        id = this.nextId++,
        viewType = ItemType.USER
    )
  }

  private fun createHeaderItem(headerName: String): PeopleAdapterModel {
    // Relies on the model's default viewType of HEADER.
    return PeopleAdapterModel(id = this.nextId++, headerName = headerName)
  }

  override fun getItem(i: Int, lint: PeopleAdapterModel?): PeopleAdapterModel {
    // Supplies a blank model when no fallback is given, then delegates to the base class.
    return super.getItem(i, lint ?: PeopleAdapterModel())
  }

  override fun getItemViewType(position: Int): Int {
    // Returns 1 for headers and 2 for users; onCreateViewHolder compares against these values.
    return (getItem(position) as PeopleAdapterModel).viewType.value
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): SectionAdapter.ViewHolder {
    return if (i == ItemType.HEADER.value) {
      HeaderHolder(inflateView(parent, R.layout.adapter_select_user_header))
    } else {
      UserHolder(inflateView(parent, R.layout.adapter_select_user))
    }
  }

  override fun onBindViewHolder(holder: SectionAdapter.ViewHolder, i: Int) {
    val model = getItem(i) as PeopleAdapterModel
    if (holder is HeaderHolder) {
      holder.bind(model.headerName)
    } else if (holder is UserHolder) {
      // A row without a user binds an empty User.
      holder.bind(model.user ?: User())
    }
  }

  override fun getHeaderPositionForItem(position: Int): Int {
    // Walks back from position to the nearest header row, so with a header at 4, position 6
    // returns 4; if none is found, the result falls back to 0.
    var position2 = position
    while (!isHeader(position2)) {
      position2--
      if (position2 < 0) {
        position2 = 0
        break
      }
    }
    return position2
  }

  override fun bindHeaderData(view: View?, i: Int) {
    // Fills the sticky header view with the name of the header row at i; a null view leaves
    // nothing set.
    val headerTXT = view?.findViewById<TextView>(R.id.headerTXT)
    headerTXT?.text = (getItem(i) as PeopleAdapterModel).headerName
  }

  override fun isHeader(i: Int): Boolean {
    // The backward walk in getHeaderPositionForItem can reach a negative index, which counts as no
    // header.
    if (i < 0) {
      return false
    }
    return (getItem(i) as PeopleAdapterModel).viewType == ItemType.HEADER
  }

  override fun getHeaderLayout(i: Int): Int {
    return R.layout.adapter_select_user_header
  }
  // </editor-fold>

  inner class UserHolder(itemView: View) : SectionAdapter.ViewHolder(itemView) {
    private val avatar: ImageView = itemView.findViewById(R.id.imageCIV)
    private val usernameText: TextView = itemView.findViewById(R.id.usernameTXT)
    private val fullNameText: TextView = itemView.findViewById(R.id.nameTXT)

    /**
     * Name, username and avatar open the profile; the send button passes the row's user to
     * sendClickListener.
     */
    init {
      usernameText.setOnSingleClickListener { openProfile() }
      fullNameText.setOnSingleClickListener { openProfile() }
      avatar.setOnClickListener { openProfile() }
      val transferBtn = itemView.findViewById<TextView>(R.id.sendBTN)
      transferBtn.setOnSingleClickListener { selectUser() }
    }

    private fun openProfile() {
      // The model is read at adapterPosition when tapped, so it matches the row's index after
      // inserts and removals; context is asserted non-null.
      val context = this@SelectUserAdapter.context!!
      ProfileActivity.start(context, (getItem(adapterPosition) as PeopleAdapterModel).user ?: User())
    }

    private fun selectUser() {
      sendClickListener.onUserSelected((getItem(adapterPosition) as PeopleAdapterModel).user ?: User())
    }

    fun bind(user: User) {
      avatar.loadImage(user.profilePictureUrl)
      usernameText.text = user.username
      fullNameText.text = user.fullName
      if (showDistance) {
        usernameText.bindUsername(user)

        if (!user.latitude.isNullOrEmpty()) {
          fullNameText.show()

          val lat = user.latitude ?: "0.00"
          val lon = user.longitude ?: "0.00"
          // Distance from the current location to the user's coordinates
          val distance = distanceFromCurrentLocation(lat.toDouble(), lon.toDouble())
          fullNameText.text = "${formatDecimal(distance)} km \u2022 ${user.address}"
        } else {
          fullNameText.hide()
        }
      } else {
        usernameText.bindUsername(user)
        fullNameText.text = user.fullName
      }
    }
  }

  inner class HeaderHolder(itemView: View) : SectionAdapter.ViewHolder(itemView) {
    private val headerText = itemView.findViewById<TextView>(R.id.headerTXT)

    fun bind(headerName: String) {
      headerText.text = headerName
    }
  }

  /**
   * value is the view type number handed to the base adapter.
   */
  enum class ItemType(val value: Int) {
    HEADER(1), USER(2)
  }

  /**
   * With no arguments, an instance is a header with an empty name and a default User.
   */
  class PeopleAdapterModel(
      var id: Long = 0,
      var headerName: String = "",
      var viewType: ItemType = ItemType.HEADER,
      var user: User? = User()
  ) {
    /**
     * Compares all four fields; since ids are unique per row, separately created rows never
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PeopleAdapterModel) return false

      if (id != other.id) return false
      if (headerName != other.headerName) return false
      if (viewType != other.viewType) return false
      if (user != other.user) return false

      return true
    }

    /**
     * Uses the same four fields as equals, so equal models hash alike; a null user adds 0.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + headerName.hashCode()
      result = 31 * result + viewType.hashCode()
      result = 31 * result + (user?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "PeopleAdapterModel(id=$id, headerName=$headerName, viewType=$viewType, user=$user)"
    }
  }

  /**
   * Receives the row's user when its send button is tapped, or an empty User if the row has none.
   */
  interface OnUserSelectedListener {
    fun onUserSelected(user: User)
  }
}
