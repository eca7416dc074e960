/*
 * Gives each profile tab a fixed Long code, from one to nine.
 */
package o

enum class ProfileTab(val value: Long) {
    MOMENTS(1),
    TAGS(2),
    HIGHLIGHTS(3),
    PHOTOS(4),
    VIDEOS(5),
    ALL(6),
    MENU(7),
    CLIPS(8),
    FAVORITES(9),
}
