package o

import android.content.res.AssetManager

/**
 * Builds the ordered effect lists for the pagers. "Normal" always comes first.
 */
class EffectListProvider {

    private val presets = mutableListOf<EffectItem>()

    private val builtInPresets = listOf(
        EffectItem("Preset-Wayne", path = "beautify/Wayne.webp", params = "{\"morph_cheeks_str\":\"0.0\",\"eyes_coloring_str\":\"0.2\",\"final_color_correction_tex\":\"0\",\"skin_soft_str\":\"1.2\",\"morph_eyes_str\":\"0.0\",\"teeth_whitening_str\":\"0.5\",\"morph_nose_str\":\"0.65\",\"softlight_alpha\":\"0.5\",\"eye_flare_alpha\":\"0.35\",\"lashes_tex\":\"0\",\"eyebrows_tex\":\"0\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"0.5\",\"lashes_alpha\":\"0.5\",\"final_color_correction_str\":\"0.7\"}"),
        EffectItem("Preset-Bren", path = "beautify/Bren.webp", params = "{\"morph_cheeks_str\":\"0.5\",\"eyes_coloring_str\":\"0.95\",\"final_color_correction_tex\":\"6\",\"skin_soft_str\":\"0.9\",\"morph_eyes_str\":\"0.4\",\"teeth_whitening_str\":\"0.8\",\"morph_nose_str\":\"0.5\",\"softlight_alpha\":\"0.37\",\"eye_flare_alpha\":\"0.85\",\"lashes_tex\":\"0\",\"eyebrows_tex\":\"0\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"0.7\",\"lashes_alpha\":\"1.6\",\"final_color_correction_str\":\"1.0\"}"),
        EffectItem("Preset-Berlin", path = "beautify/Berlin.webp", params = "{\"morph_cheeks_str\":\"0.8\",\"eyes_coloring_str\":\"0.8\",\"final_color_correction_tex\":\"11\",\"skin_soft_str\":\"1.8\",\"morph_eyes_str\":\"0.6\",\"teeth_whitening_str\":\"0.8\",\"morph_nose_str\":\"1.0\",\"softlight_alpha\":\"0.8\",\"eye_flare_alpha\":\"0.8\",\"lashes_tex\":\"0\",\"eyebrows_tex\":\"0\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"1.0\",\"lashes_alpha\":\"0.6\",\"final_color_correction_str\":\"0.8\"}"),
        EffectItem("Preset-Tokyo", path = "beautify/Tokyo.webp", params = "{\"morph_cheeks_str\":\"1.2\",\"eyes_coloring_str\":\"1.0\",\"final_color_correction_tex\":\"4\",\"skin_soft_str\":\"1.8\",\"morph_eyes_str\":\"0.8\",\"teeth_whitening_str\":\"0.9\",\"morph_nose_str\":\"1.0\",\"softlight_alpha\":\"0.3\",\"eye_flare_alpha\":\"1.0\",\"lashes_tex\":\"1\",\"eyebrows_tex\":\"0\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"1.2\",\"lashes_alpha\":\"0.6\",\"final_color_correction_str\":\"0.9\"}"),
        EffectItem("Preset-Tony", path = "beautify/Tony.webp", params = "{\"morph_cheeks_str\":\"1.0\",\"eyes_coloring_str\":\"1.0\",\"final_color_correction_tex\":\"7\",\"skin_soft_str\":\"1.8\",\"morph_eyes_str\":\"0.9\",\"teeth_whitening_str\":\"0.8\",\"morph_nose_str\":\"0.6\",\"softlight_alpha\":\"0.9\",\"eye_flare_alpha\":\"0.4\",\"lashes_tex\":\"2\",\"eyebrows_tex\":\"0\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"1.2\",\"lashes_alpha\":\"0.4\",\"final_color_correction_str\":\"0.8\"}"),
        EffectItem("Preset-Cali", path = "beautify/Cali.webp", params = "{\"morph_cheeks_str\":\"1.2\",\"eyes_coloring_str\":\"1.0\",\"final_color_correction_tex\":\"13\",\"skin_soft_str\":\"2.0\",\"morph_eyes_str\":\"1.0\",\"teeth_whitening_str\":\"0.9\",\"morph_nose_str\":\"1.2\",\"softlight_alpha\":\"1.0\",\"eye_flare_alpha\":\"0.0\",\"lashes_tex\":\"11\",\"eyebrows_tex\":\"1\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"0.4\",\"lashes_alpha\":\"1.2\",\"final_color_correction_str\":\"1.0\"}"),
        EffectItem("Preset-Terry", path = "beautify/Terry.webp", params = "{\"morph_cheeks_str\":\"1.6\",\"eyes_coloring_str\":\"1.0\",\"final_color_correction_tex\":\"8\",\"skin_soft_str\":\"1.6\",\"morph_eyes_str\":\"1.4\",\"teeth_whitening_str\":\"1.0\",\"morph_nose_str\":\"1.6\",\"softlight_alpha\":\"0.75\",\"eye_flare_alpha\":\"0.2\",\"lashes_tex\":\"11\",\"eyebrows_tex\":\"1\",\"softlight_tex\":\"0\",\"eyebrows_alpha\":\"1.2\",\"lashes_alpha\":\"1.4\",\"final_color_correction_str\":\"1.0\"}")
    )
    /**
     * The path "Normal" contains neither asset prefix the pager checks, so it gets no thumbnail.
     */
    private val normalItem = EffectItem("Normal", path = "Normal", params = "")
    private val customItem = EffectItem("Custom", path = "beautify/Custom.png", params = "")

    fun loadAssetEffects(assetManager: AssetManager) {
        // A null listing leaves presets unchanged. Each call appends, so calling it twice
        // duplicates entries.
        assetManager.list("bnb-resources/effects")?.forEach { effectName ->
            val versionName: String = assetManager.list("bnb-resources/effects/$effectName")
                ?.firstOrNull().orEmpty()

            val effectItem = EffectItem().apply {
                name = effectName
                path = "bnb-resources/effects/$effectName/$versionName"
            }
            // The "Beauty" folder is skipped and never listed as a selectable effect.
            if (effectName != "Beauty") {
                presets.add(effectItem)
            }
        }
    }

    fun effectsWithAssets(): List<EffectItem> {
        // The order is Normal, then the asset effects, then the built-in presets. Positions in the
        // pager follow this order.
        return mutableListOf<EffectItem>().apply {
            add(normalItem)
            addAll(presets)
            addAll(builtInPresets)
        }
    }

    fun presetsWithCustom(): List<EffectItem> {
        // Same as the built-in presets list, but with Custom added last and the asset effects left
        // out.
        return mutableListOf<EffectItem>().apply {
            add(normalItem)
            addAll(builtInPresets)
            add(customItem)
        }
    }
}
