/*
 * Pairs a Resolution with a mutable selected flag for choice lists.
 */
package sg.galreno.lib.core.model

data class VideoResolution(val resolution: Resolution, var selected: Boolean = false)
