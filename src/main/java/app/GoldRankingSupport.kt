package app

/* What the gold rankings' rows name in this package. */

/** A VIP badge rank's animation file under assets/badge. */
fun Int.toBadgeAssetName(): String = toText()

/** A gem total in its short form ("1.2M"). */
fun Double.format(): String = o.CountFormatter.formatCount(this)
