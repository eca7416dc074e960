package o

import android.view.View

/** A page of a story player (shared.MomentAdapter): its view and the size of its step buttons. */
open class PreviewViewHolder(val itemView: View, val actionButtonSize: Int)
