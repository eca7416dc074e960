/*
 * Logs "onComplete:" under ProfilePostCategoryDataSource's TAG each time this singleton is called
 * as a no-argument function.
 */
package com.belsarel.service.repository.profile

import common.AppLogger

 object ProfilePostCategoryDataSourceMakeApiCall2 : () -> Unit {
     override fun invoke() {
         ProfilePostCategoryDataSource.TAG.logComplete()
     }

     private fun String.logComplete() {
         AppLogger.log(this, "onComplete:")
     }
}
