package app

/** The explore sections' types are o.SectionType under the name this package uses. */
typealias ExploreType = o.SectionType
