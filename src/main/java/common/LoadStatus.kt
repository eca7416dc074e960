package common

/** A paged request's state as common.SectionTagsDataSource posts it (loading, more, empty, done, failed): o.Status. */
typealias LoadStatus = o.Status
