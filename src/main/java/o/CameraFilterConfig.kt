/*
 * Holds camera filter parameters keyed by string and persists them through FilterStorage, falling
 * back to the built-in defaults whenever storage yields null or an empty map. Each setter reads
 * the whole current map, changes one key and writes the whole map back, so every write is a
 * read-modify-write of the full config. Static group and item lists describe the selectable
 * filters. JSON comes either from the stored config or from a fixed preset built from a scenario
 * id.
 */
package o

import org.json.JSONObject

class CameraFilterConfig {

    private val storage = FilterStorage()
    /**
     * Defaults returned by currentValues until storage holds a non-empty map; strengths are
     * Doubles and texture slots are Ints.
     */
    private val savedValues: HashMap<String, out Any> = hashMapOf(
        /* FACE MORPH */
        "morph_cheeks_str" to 0.0,
        "morph_eyes_str" to 0.0,
        "morph_nose_str" to 0.0,

        /* SKIN ENHANCEMENT */
        "skin_soft_str" to 0.0,
        "softlight_alpha" to 0.0,
        "softlight_tex" to 0,

        /* EYE MAKEUP */
        "eye_flare_alpha" to 0.0,
        "eyes_coloring_str" to 0.0,
        "teeth_whitening_str" to 0.0,

        "lashes_tex" to 0,
        "lashes_alpha" to 0.0,

        "eyebrows_tex" to 0,
        "eyebrows_alpha" to 0.0,

        /* FINAL COLOR CORRECTION */
        "final_color_correction_str" to 0.0,
        "final_color_correction_tex" to 0
    )

    val groups = listOf(
        FilterGroup("Filter", true),
        FilterGroup("Eye brows", false),
        FilterGroup("Eyes", false),
        FilterGroup("Lashes", false),
        FilterGroup("Morph", false),
        FilterGroup("Skin", false),
        FilterGroup("Teeth", false)
    )

    /**
     * "Normal" has index -1 and no asset path; the rest use indices 0 to 14, each with a PNG under
     * camerafilters/.
     */
    val items = listOf(
        FilterItem(
            "Normal", -1
        ),
        FilterItem(
            "Barbie", 0, "camerafilters/Barbie.png"
        ),
        FilterItem(
            "BWC", 1, "camerafilters/BWC.png"
        ),
        FilterItem(
            "Columbia", 2, "camerafilters/Columbia.png"
        ),
        FilterItem(
            "Egg", 3, "camerafilters/Egg.png"
        ),
        FilterItem(
            "LimonTea", 4, "camerafilters/Limontea.png"
        ),
        FilterItem(
            "Milano", 5, "camerafilters/Milano.png"
        ),
        FilterItem(
            "Nash", 6, "camerafilters/Nash.png"
        ),
        FilterItem(
            "Pink vine", 7, "camerafilters/Pinkvine.png"
        ),
        FilterItem(
            "Pirate", 8, "camerafilters/Pirate.png"
        ),
        FilterItem(
            "Spark", 9, "camerafilters/Spark.png"
        ),
        FilterItem(
            "Spring", 10, "camerafilters/Spring.png"
        ),
        FilterItem(
            "Sunny", 11, "camerafilters/Sunny.png"
        ),
        FilterItem(
            "Vinyl", 12, "camerafilters/Vinyl.png"
        ),
        FilterItem(
            "Violla", 13, "camerafilters/Violla.png"
        ),
        FilterItem(
            "Yury", 14, "camerafilters/Yury.png"
        ),
    )

    /**
     * The first call also persists every default key, because the whole map is written, not just
     * this key.
     */
    fun setValue(key: String, value: Float) {
        val current = currentValues()
        current[key] = value
        write(current)
    }

    /**
     * Stores an Int under the key through the same whole-map rewrite as setValue.
     */
    fun setTexture(key: String, value: Int) {
        val current = currentValues()
        current[key] = value
        write(current)
    }

    /**
     * Only Float and numeric String entries give a real value; a missing key, an unparsable
     * String, an Int or a Double (such as the defaults) all read as 0f.
     */
    fun getValue(key: String): Float {
        val value = currentValues()[key]

        return when (value) {
            is Float -> value
            is String -> value.toFloatOrNull() ?: 0f
            else -> 0f
        }
    }

    /**
     * Returns a fresh mutable copy, so callers can edit it without touching savedValues; an empty
     * stored map counts the same as null.
     */
    fun currentValues(): MutableMap<String, Any> =
        storage.extraCommand()?.toMutableMap()
            ?.takeIf { it.isNotEmpty() }
            ?: savedValues.toMutableMap()

    /** The whole stored config (defaults until first written) as JSON. */
    fun toJson(): String = JSONObject(currentValues()).toString()

    /**
     * Ignores stored values: every key is zero except final_color_correction_str at 2.0 and
     * final_color_correction_tex set to scenarioId, e.g. 5 gives "final_color_correction_tex":5.
     */
    fun toJson(scenarioId: Int): String {
        val values = mapOf(
            "morph_cheeks_str" to 0.0,
            "morph_eyes_str" to 0.0,
            "morph_nose_str" to 0.0,
            "skin_soft_str" to 0.0,
            "softlight_alpha" to 0.0,
            "softlight_tex" to 0,
            "eye_flare_alpha" to 0.0,
            "eyes_coloring_str" to 0.0,
            "teeth_whitening_str" to 0.0,
            "lashes_tex" to 0,
            "lashes_alpha" to 0.0,
            "eyebrows_tex" to 0,
            "eyebrows_alpha" to 0.0,
            "final_color_correction_str" to 2.0,
            "final_color_correction_tex" to scenarioId
        )
        return JSONObject(values).toString()
    }

    private fun write(values: Map<String, Any>) {
        storage.write(values)
    }
}
