package app

/** A ManifestChecker outcome: the two values differ on a mismatch, and [entryName] names the entry that did not match. */
class CheckResult(val expected: Int, val actual: Int, val entryName: String?)
