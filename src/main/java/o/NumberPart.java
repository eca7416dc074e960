package o;

/**
 * Number parts.
 */
enum NumberPart {

    /**
     * Number's beginning.
     */
    BEGINNING,

    /**
     * Number's middle.
     */
    MIDDLE,

    /**
     * After a dot.
     */
    AFTER_DOT
}
