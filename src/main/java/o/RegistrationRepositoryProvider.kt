/*
 * Supplies a new RegistrationRepository for the view model's lazy repository property.
 */
package o

import com.belsarel.service.repository.RegistrationRepository

internal object RegistrationRepositoryProvider : () -> RegistrationRepository {
    override fun invoke() = RegistrationRepository.newInstance()
}
