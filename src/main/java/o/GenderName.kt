/*
 * Maps a gender value to its name, giving text for display.
 */
package o

import com.belsarel.campaigns.datamodel.Gender

internal object GenderName : (Gender) -> CharSequence {
    override operator fun invoke(gender: Gender) = gender.name
}
