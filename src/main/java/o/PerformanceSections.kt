package o

/** The sections a SectionCallback is given one of (PerformanceSection); no caller reads a member of either. */
object PerformanceSections {
    interface PerformanceSection
}
