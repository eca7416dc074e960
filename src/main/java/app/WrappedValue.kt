package app

/** The value a ValueWrapper holds; no caller reads a member of it. */
interface WrappedValue
