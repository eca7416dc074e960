package o

/**
 * The command the moments viewer makes and runs last in its set-up (bindHauler), from the key
 * commandKey() gives. It hides nothing (no hidden table names it) and nothing
 * depends on what it does: the viewer's drag-to-close (the hauler) is bound in its own setupListeners,
 * so running the command only lets the set-up finish.
 */
class MomentCommand private constructor() {

    fun execute(arg: Int) {}

    companion object {
        fun from(key: Any?): MomentCommand = MomentCommand()
    }
}

/** The key MomentsPreviewActivity makes its MomentCommand from (see MomentCommand). */
fun commandKey(): Any? = null
