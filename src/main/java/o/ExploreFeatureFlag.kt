/*
 * Holds two nullable visibility names, both defaulting to the HIDDEN constant's name.
 */
package o

import com.belsarel.core_lib.appsettings.model.AppSettingsType as Visibility

data class ExploreFeatureFlag(

    val campaignsVisibility: String? = Visibility.HIDDEN.name,

    val liveVisibility: String? = Visibility.HIDDEN.name,
)
