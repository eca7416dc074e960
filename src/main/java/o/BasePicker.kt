package o

/** The picker base that o.PivotPicker extends; no member of it is called. */
open class BasePicker
