/*
 * Backs a selectable list of groups. setGroups rebuilds the rows from four fixed groups plus the
 * given ones, drops repeated names, puts a Custom row last, then checks the preselected name and
 * adds it if it is missing. appendGroups and selectOrAddGroup always insert ahead of that Custom
 * row. Row taps, and focus on the Custom row's text field, go through select, which unchecks rows
 * whose name doesn't match and checks those that do. The ViewHolder writes typed text back into
 * the item, so selectedName can return it.
 */
package o

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.R
import com.belsarel.core_lib.model.Group
import java.util.Locale

open class GroupAdapter(context: Context) : ListAdapter<Group>(context) {

    /**
     * Set in onAttachedToRecyclerView so editTextAt can reach bound holders; while it is null,
     * editTextAt returns null.
     */
    private var recycler: RecyclerView? = null
    private var listener: Listener? = null

    /** A group tapped (the following list filters by it). */
    interface Listener {
        fun onGroupSelected(group: Group)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getSelectedGroup(): Group? = items.find { it.selected }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun setGroups(
            preselected: String,
            newData: List<Group>
    ) {
        // The fixed groups go first, and filterNew keeps the first of each repeated name, so a
        // given group named like a fixed one is dropped instead of the fixed row.
        val data: MutableList<Group> = mutableListOf()
        data.add(
                Group(
                        name = "NONE"
                )
        )
        data.add(
                Group(
                        name = "Family"
                )
        )
        data.add(
                Group(
                        name = "Friends"
                )
        )
        data.add(
                Group(
                        name = "Co-Workers"
                )
        )
        data.addAll(newData)

        // Clearing before filterNew matters: filterNew also drops names already in items, so with
        // the old rows still present a refresh would lose every group already shown.
        items.clear()
        items.addAll(filterNew(data))

        // The Custom row must stay last, because appendGroups inserts at items.size - 1.
        items.add(
                Group(
                        name = "Custom"
                ).apply { isCustom = true }
        )

        notifyDataSetChanged()

        selectOrAddGroup(preselected)
    }

    fun appendGroups(
            newData: List<Group>
    ) {
        val data = filterNew(newData)
        // With 5 rows (four fixed plus Custom), two new groups go to positions 4 and 5, and Custom
        // moves to 6.
        val start = items.size - 1
        var modIndex = start
        data.forEach {
            items.add(modIndex, it)
            modIndex += 1

        }
        notifyItemRangeInserted(start, data.size)
    }

    /**
     * Keeps the first group of each name, comparing names lowercased in the default locale, so a
     * null name counts once. It then drops any group whose name compare matches a row already in
     * items, and keeps input order.
     */
    private fun filterNew(
            data: List<Group>
    ): List<Group> {
        val unique = mutableSetOf<String?>()
        val new = mutableListOf<Group>()
        for (each in data) {
            val name = each.name?.toLowerCase(Locale.getDefault())
            if (unique.add(name)) {
                new.add(each)
            }
        }
        val results = mutableListOf<Group>()
        for (each in new) {
            val found: Group? =
                    items.find {
                        it.compare(each.name)
                    }

            if (found == null) {
                results.add(each)
            }
        }
        return results
    }

    private fun selectOrAddGroup(pre: String) {
        // An empty preselection falls back to the fixed NONE row.
        val name = pre.run { if (isEmpty()) "NONE" else pre }
        val index = items.indexOfFirst {
            it.compare(name)
        }
        // A name not in the list is added as an already checked group just before Custom;
        // otherwise the existing row is checked in place.
        if (index == -1) {
            appendGroups(listOf(
                    Group(
                            name = name,
                            selected = true
                    )
            ))
        } else {
            items[index].selected = true
            notifyItemChanged(index)
        }
    }

    fun createHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        return ViewHolder(
            inflate(
                parent = parent,
                layout = R.layout.adapter_user_group,
                attachToParent = false
            )
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recycler = recyclerView
    }

    fun bindHolder(
            holder: ViewHolder,
            position: Int
    ) {

        with(holder) {
            val data = getItem(position)
            val isOther: Boolean = data.isCustom

            nameTxt.text = data.name
            // Restores text stored in the item by the holder's TextWatcher, since holders are
            // reused for other rows.
            othersEt.setText(data.editable)
            othersEt.visibility = if (isOther) View.VISIBLE else View.GONE

            checkIv.visibility = if (data.selected) View.VISIBLE else View.GONE

            // Focusing the field here triggers the holder's focus listener, which passes this
            // row's name to select.
            if (isOther && data.selected)
                othersEt.requestFocus()
        }
    }

    /**
     * For the Custom row the typed text is returned instead of the name; with nothing checked, or
     * a null name, the result is empty.
     */
    fun selectedName(): String =
            items.find { it.selected }?.run {
                if (isCustom) editable.toString() else name ?: ""
            } ?: ""

    /**
     * Only rows whose state changes are rebound; leaving the Custom row clears its field's focus.
     */
    fun select(name: String) {
        items.forEachIndexed { index, it ->

            if (it.selected && !it.compare(name)) {
                if (it.isCustom) editTextAt(index)?.clearFocus()
                it.selected = false
                notifyItemChanged(index)
            }

            if (!it.selected && it.compare(name)) {
                if (it.isCustom) {
                    editTextAt(index)?.requestFocus()
                    // The Activity cast means picking the Custom row needs an adapter built with
                    // an Activity context.
                    showKeyboard(
                            context as Activity,
                            editTextAt(index)
                    )
                }
                it.selected = true
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Returns null when the row has no bound holder, for example when it is scrolled off screen.
     */
    private fun editTextAt(index: Int): EditText? =
            (recycler ?.findViewHolderForAdapterPosition(
                        index
                )
                        as ViewHolder?)
                    ?.othersEt

    inner class ViewHolder internal constructor(
            view: View
    ) : ListAdapter.ViewHolder(view) {

        val nameTxt: TextView = view.findViewById(R.id.nameTXT)
        val othersEt: EditText = view.findViewById(R.id.othersET)
        val checkIv: View = view.findViewById(R.id.checkIV)
        private val adapterCon: View = view.findViewById(R.id.adapterCON)

        init {
            // Gaining focus checks this row through select; on both gain and loss the list scrolls
            // toward its end, where Custom sits.
            othersEt.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus && adapterPosition != RecyclerView.NO_POSITION) select(getItem(adapterPosition).name ?: "")
                recycler?.smoothScrollToPosition(itemCount)
            }

            othersEt.addTextChangedListener(
                    object : TextWatcher {
                        // Keeping the live Editable in the item lets the text survive rebinding
                        // and lets selectedName read it.
                        override fun afterTextChanged(editable: Editable?) {
                            if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition).editable = editable
                        }

                        override fun beforeTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                        ) {

                        }

                        override fun onTextChanged(
                                p0: CharSequence?,
                                p1: Int,
                                p2: Int,
                                p3: Int
                        ) {

                        }
                    }
            )

            // The row is checked before the listener is told, so the listener sees the new
            // selection.
            adapterCon.onClick {
                if (adapterPosition == RecyclerView.NO_POSITION) return@onClick
                select(getItem(adapterPosition).name ?: "")
                listener?.onGroupSelected(getItem(adapterPosition))
            }
        }

    }
}
