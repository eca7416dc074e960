package o

/** A screen as SettingsOption tags it: the main tab and the section it opens under, and its title. */
interface TaggedScreen {
    fun tabTag(): String

    fun sectionTag(): String

    fun title(): String
}

/** The main tabs and their sections as the settings options name them: SubmitArea's tags ("Profile", "Settings"). */
typealias MainTab = SubmitArea

typealias ProfileSection = SubmitArea
