/*
 * Holds four mutable text fields describing one effect, all empty by default.
 */
package o

data class AREffectModel(
    var name:String="",
    var additionalPath:String="",
    var path:String="",
    var preview:String=""
)
