package app

/**
 * The kind of row a history list shows for a HistoryAdapterModel.
 */
enum class HistoryViewType {
    HEADER
}
