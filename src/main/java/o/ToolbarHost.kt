package o

/** A campaign screen's host whose toolbar carries a Done action. */
interface ToolbarHost {
    fun setDoneLabel(label: String)

    fun setOnDoneClickListener(listener: () -> Unit)
}
