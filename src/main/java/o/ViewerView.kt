/*
 * The contract a viewer screen implements: it receives rate and count updates tagged with a
 * status, and exposes its RecyclerView and Context.
 */
package o

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.belsarel.ultrarate.model.UltraRate

interface ViewerView {
    fun updateRate(status : String, ultraRate : UltraRate)
    fun showCount(status : String, count : Int)
    fun onUpdate()
    val recyclerView : RecyclerView
    val context : Context
}
