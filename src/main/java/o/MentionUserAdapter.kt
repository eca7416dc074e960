/*
 * Supplies user rows for a mention suggestion dropdown backed by SocialArrayAdapter. setData
 * replaces the whole list and refreshes it. getView binds each row's full name with its verified
 * marker, the username and the profile picture. Rows are reused through a ViewHolder stored in
 * each view's tag.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hendraanggrian.appcompat.widget.SocialArrayAdapter
import com.belsarel.R
import com.belsarel.core_lib.model.User
import de.hdodenhof.circleimageview.CircleImageView
import app.VerifiedTextHelper.createVerifiedText as verifiedNameText

class MentionUserAdapter(context: Context) : SocialArrayAdapter<User>(context, 0, 0) {

    /**
     * A null user or a null username becomes the text "null", because calling toString on a null
     * receiver returns that string.
     */
    override fun convertToString(user: User?): CharSequence = (user?.username).toString()

    fun setData(data: List<User>) {
        clear()
        addAll(data)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.adapter_suggestion, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        } else {
            view = convertView
            // The cast holds because every row this adapter inflates gets its ViewHolder as its
            // tag at creation.
            viewHolder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        // When the item is null, a recycled row keeps whatever it showed before.
        if (item != null) {
            val text = verifiedNameText(context, item.fullName.orEmpty(), item.isVerified, 12)
            viewHolder.nameTextView.setText(text, TextView.BufferType.SPANNABLE)


            viewHolder.userNameTextView.text = item.username
            loadImage(viewHolder.imageView, item.profilePictureUrl)
        }

        return view
    }

    /**
     * Looks up the row's child views once, so that reused rows skip findViewById.
     */
    inner class ViewHolder(view: View) {
        private val itemView: View = view
        val nameTextView: TextView = view.findViewById(R.id.nameTXT)
        val userNameTextView: TextView = view.findViewById(R.id.userNameTXT)
        val imageView: CircleImageView = view.findViewById(R.id.imageCIV)
    }
}
