/*
 * Wraps a places response, mapping its JSON "results" array onto data via Moshi.
 */
package com.belsarel.service.repository.place

import com.squareup.moshi.Json

data class AllPlacesResponse(@Json(name = "results") var data: List<PostLocationModel>)
