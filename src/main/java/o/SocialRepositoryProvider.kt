/*
 * Supplies a newly created SocialRepository for the view model's lazy socialRepository property.
 */
package o

import app.SocialRepository

internal object SocialRepositoryProvider : () -> SocialRepository {
    override fun invoke(): SocialRepository = SocialRepository.create()
}
