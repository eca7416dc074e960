/*
 * Pairs two mutable Int values, color and colorAsText, in a data class.
 */
package com.belsarel.mediaeditor.model

data class EditorColorModel(
    var color: Int,
    var colorAsText: Int
)
