/*
 * Enumerates input kinds, each holding a readable tag such as "Create Post".
 */
package app

enum class InputType(val tag: String) {
    HOME("Home"),
    CREATE_POST("Create Post"),
    EDIT_POST("Edit Post"),
    MOMENT("Moment")
}
