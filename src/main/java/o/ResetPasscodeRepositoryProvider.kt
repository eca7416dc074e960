/*
 * Supplies a new ResetPasscodeRepository on every invoke, so it can serve as a lazy initializer.
 */
package o

object ResetPasscodeRepositoryProvider : () -> ResetPasscodeRepository {
    override fun invoke(): ResetPasscodeRepository = ResetPasscodeRepository()
}
