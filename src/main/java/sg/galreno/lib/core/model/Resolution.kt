/*
 * Video presets pairing a display title with portrait width, height and video bit rate.
 */
package sg.galreno.lib.core.model

// WIDTH and HEIGHT designed in portrait orientation
enum class Resolution(
    val title: String,
    val width: Int,
    val height: Int,
    val videoBitRate: Int) {

    /**
     * Every preset keeps a 9:16 width-to-height ratio, e.g. 360x640 and 1080x1920.
     */
    RESOLUTION_SD_360("SD_360", 360, 640, 600),
    RESOLUTION_SD("SD (Auto)", 540, 960, 1_000),
    RESOLUTION_HD("HD", 720, 1280, 1_800),
    RESOLUTION_FHD("FHD", 1080, 1920, 3_800);
}
