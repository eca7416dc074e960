package com.belsarel.mall.core.constants

/** The Philippine mobile number prefixes of each telco (TM's are GLOBE's, TNT's are SMART's): the list a load's number is checked against. */
fun getTelcoProviderPHList(): Map<String, List<String>> = mapOf(
    "GLOBE" to listOf("0817", "0905", "0906", "0915", "0916", "0917", "0926", "0927", "0935", "0936", "0945", "0955", "0956",
        "0965", "0966", "0967", "0975", "0976", "0977", "0995", "0996", "0997"),
    "SMART" to SMART_PREFIXES,
    "TNT" to SMART_PREFIXES,
    "SUN" to listOf("0922", "0923", "0924", "0925", "0931", "0932", "0933", "0934", "0940", "0941", "0942", "0943", "0973", "0974")
)

private val SMART_PREFIXES = listOf("0813", "0907", "0908", "0909", "0910", "0911", "0912", "0913", "0914", "0918", "0919", "0920", "0921",
    "0928", "0929", "0930", "0938", "0939", "0946", "0947", "0948", "0949", "0950", "0951", "0961", "0998", "0999")
