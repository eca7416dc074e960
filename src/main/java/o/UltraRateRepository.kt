/*
 * Declares Rx operations for UltraRate items: update a whole list, set the enabled flag for one
 * id, and fetch a list for an id and flag.
 */
package o

import com.belsarel.ultrarate.model.UltraRate
import io.reactivex.Completable
import io.reactivex.Single

interface UltraRateRepository {

    fun update(rates: List<UltraRate>): Completable

    fun update(id: Long, enabled: Boolean): Completable

    fun fetch(id: Long, enabled: Boolean): Single<List<UltraRate>>
}
