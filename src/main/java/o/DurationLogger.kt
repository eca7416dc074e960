package o

fun log(job: Job, queue: JobQueue, message: String) {
    logMessage(job, queue, message)
}

/**
 * Logs the queue name, the padded message and the job name at FINE level.
 */
private fun logMessage(job: Job, queue: JobQueue, message: String) {
    JobRunner.logger.fine(
        queue.name() + " " +
                String.format("%-22s", message) + ": " + job.name()
    )
}

/**
 * Formats a duration in nanoseconds as rounded seconds, milliseconds or microseconds, padded to six characters.
 */
fun formatDuration(duration: Long): String {
    return String.format("%6s", when {
        // Rounding goes away from zero on both signs, so -1.5 ms becomes "-2 ms" and 1.5 ms
        // becomes "2 ms".
        duration <= -999500000L -> ((duration - 500000000L) / 1000000000L).toString() + " s "
        duration <= -999500L -> ((duration - 500000L) / 1000000L).toString() + " ms"
        duration <= 0L -> ((duration - 500L) / 1000L).toString() + " \u00b5s"
        // A threshold of 999500 rather than a million keeps values that would round up to "1000
        // µs" in the next unit; 999499 ns becomes "999 µs".
        duration < 999500L -> ((duration + 500L) / 1000L).toString() + " \u00b5s"
        duration < 999500000L -> ((duration + 500000L) / 1000000L).toString() + " ms"
        else -> ((duration + 500000000L) / 1000000000L).toString() + " s "
    })
}
