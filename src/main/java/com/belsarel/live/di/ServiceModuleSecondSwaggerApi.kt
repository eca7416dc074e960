/*
 * Service options with an empty name, enabled per constructor flag.
 */
package com.belsarel.live.di

import shared.ServiceOptions

class ServiceModuleSecondSwaggerApi internal constructor(z: Boolean) : ServiceOptions(name = "", enabled = z)
