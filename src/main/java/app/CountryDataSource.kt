package app

/** The countries' data source app.CountryViewModel may be made on; no member of it is called. */
interface CountryDataSource
