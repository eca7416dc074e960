package app

/** The countries' repository app.CountryViewModel is made on; no member of it is called. */
interface CountryRepository
