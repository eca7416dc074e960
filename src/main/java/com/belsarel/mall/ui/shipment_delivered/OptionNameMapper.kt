/*
 * Maps a VariationOptions to its option name, giving an empty string when the name is null.
 */
package com.belsarel.mall.ui.shipment_delivered

import com.belsarel.mall.repository.model.VariationOptions

internal object OptionNameMapper : (VariationOptions) -> CharSequence {
    override fun invoke(target: VariationOptions): CharSequence {
        return target.optionName ?: ""
    }
}
