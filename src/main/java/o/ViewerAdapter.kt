/*
 * Shows viewer avatars, one row per entry of a CopyOnWriteArrayList of users, each bound through
 * ViewerViewHolder. Rows are inflated with a weakly held context rather than the parent's, and
 * every bind is logged with the user.
 */
package o

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import sg.galreno.lib.core.model.UserModel
import sg.galreno.lib.streaming.R

class ViewerAdapter(context : Context) : RecyclerView.Adapter<ViewerViewHolder>(){
    private val diffCallback = UserDiffCallback()
    /**
     * Size and index reads take no lock; any writer replaces the backing array.
     */
    private val users = CopyOnWriteArrayList<UserModel>()
    private val contextRef = WeakReference(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewerViewHolder {
        val view =
            LayoutInflater.from(contextRef.get()).inflate(R.layout.item_layout_viewer_avatar,
                parent,false)
        return ViewerViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewerViewHolder, position: Int) {
        users[position].let {
            logMessage("Agora | watcher | onBindViewHolder senderUserName <----- $it")
            holder.bind(it)
        }
    }

    override fun getItemCount(): Int{
        return users.size
    }

    companion object
}
