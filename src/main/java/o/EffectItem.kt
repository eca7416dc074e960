package o

/** An AR camera effect or beauty preset: its name, its asset path and the preset's parameters (JSON). */
class EffectItem(
    var name: String = "",
    var path: String = "",
    var params: String = ""
)
