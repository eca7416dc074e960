/*
 * Holds the pre-live choices of stream resolution and beauty camera state.
 */
package o

import sg.galreno.lib.core.model.Resolution

data class PreLiveScreenModel(var resolution: Resolution = Resolution.RESOLUTION_SD, var isBeautyCamOn: Boolean = true)
