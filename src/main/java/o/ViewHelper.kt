package o

/** The view helpers, under the name the profile's country picker and website screen use. */
typealias ViewHelper = app.ViewHelper
