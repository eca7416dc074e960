package o

abstract class AbstractTimedRecord(private val unit: ClockUnit) : ClockSource {
    /**
     * Each record starts at computeTime() with zero extra duration and keeps a reference to this
     * source.
     */
    fun createRecord(): ClockMark = Record(computeTime(), this,
        ClockDuration.zero())

    /**
     * Reads the current time that a new record starts from.
     *
     * @return The current time reading
     */
    protected abstract fun computeTime(): Long

    private class Record(private val time: Long, private val owner: AbstractTimedRecord,
                         private val extra: Long) : ClockMark()
}
