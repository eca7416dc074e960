package com.belsarel.mall.repository.model

/**
 * Implements Function1, so this singleton can be passed wherever a (VariationOptions) ->
 * CharSequence function is expected.
 */
internal object OptionNameMapper : Function1<VariationOptions, CharSequence> {
    override fun invoke(variationOptions: VariationOptions): CharSequence {
        // A null optionName maps to an empty string, so the result is never null.
        return variationOptions.optionName ?: ""
    }
}
