package o

internal object SocialRepositoryProvider : () -> SocialRepository {
    override fun invoke(): SocialRepository = SocialRepository()
}
