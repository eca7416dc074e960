/*
 * Supplies a new SocialUploadRepository for the view model's lazy socialUploadRepository property.
 */
package o

internal object SocialUploadRepositoryProvider: () -> SocialUploadRepository {
    override fun invoke()= SocialUploadRepository.newInstance()
}
