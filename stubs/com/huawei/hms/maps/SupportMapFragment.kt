// Stand-in for Huawei HMS maps (not served by the registry; no map tiles here): a fragment holding one map view.
package com.huawei.hms.maps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {
    private val pending = mutableListOf<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(inflater.context).also { view -> pending.forEach(view::getMapAsync); pending.clear() }

    fun getMapAsync(callback: OnMapReadyCallback) {
        (view as? MapView)?.getMapAsync(callback) ?: pending.add(callback)
    }

    companion object {
        @JvmStatic
        fun newInstance() = SupportMapFragment()
    }
}
