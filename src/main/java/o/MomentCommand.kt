package o

/**
 * The command the moments viewer makes and runs last in its set-up (bindHauler), from the key
 * commandKey() gives. No file of the first commit says what either does, so, like the hidden-lookup
 * helpers, they hold only the members called and throw: the viewer's set-up stops here (README).
 */
class MomentCommand private constructor() {

    fun execute(arg: Int): Unit = throw HiddenLookupException()

    companion object {
        fun from(key: Any?): MomentCommand = throw HiddenLookupException()
    }
}

/** The key MomentsPreviewActivity makes its MomentCommand from (see MomentCommand). */
fun commandKey(): Any? = throw HiddenLookupException()
