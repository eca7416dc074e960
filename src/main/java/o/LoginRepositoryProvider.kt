/*
 * Builds a fresh LoginRepository on each call, so it can serve as a lazy initializer.
 */
package o

import com.belsarel.service.repository.LoginRepository

internal object LoginRepositoryProvider : () -> LoginRepository {
    override fun invoke(): LoginRepository = LoginRepository.newInstance()
}
