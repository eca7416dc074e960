package app

/** What a RecyclerPresenter binds; no caller reads a member of it. */
interface PresenterData
