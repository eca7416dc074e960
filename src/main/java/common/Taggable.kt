package common

/** An item the tag lists show, known by its id: the same interface as o.TagProvider. */
typealias Taggable = o.TagProvider
