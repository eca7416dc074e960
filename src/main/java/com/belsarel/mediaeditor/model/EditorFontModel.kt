/*
 * Holds two mutable strings, name and font, each with a default value.
 */
package com.belsarel.mediaeditor.model

data class EditorFontModel(
    var name: String = "",
    var font: String = ""
)
