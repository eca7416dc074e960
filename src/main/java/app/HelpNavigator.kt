package app

import o.ReportingUtils

/**
 * The help screen's entries, each an Instabug report flow through ReportingUtils: ask is a
 * question (type 2), suggest is feedback (type 1), report is a bug (type 0), replies the replies
 * list.
 */
object HelpNavigator {
    fun openAsk() = ReportingUtils.showBugReporting()

    fun openSuggest() = ReportingUtils.startBugReporting()

    fun openReport() = ReportingUtils.show()

    fun openReplies() = ReportingUtils.showReplies()
}
