/*
 * Supplies the AccountRepository from getInstance each time it is called as a no-argument
 * function.
 */
package com.belsarel.service.repository.profile

import o.AccountRepository
import kotlin.jvm.internal.Lambda

internal object ProfilePostCategoryDataSourceAccountRepository : Lambda<AccountRepository>(0), () -> AccountRepository {
    override fun invoke(): AccountRepository = AccountRepository.getInstance()
}
