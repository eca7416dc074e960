/*
 * Holds one process-wide Room database built by initDatabase, which must run first because reading
 * database earlier throws on the unset lateinit field; if no migration path exists, the database
 * is wiped and rebuilt.
 */
package app

import android.content.Context
import androidx.room.Room
import com.belsarel.ultrarate.utils.local.UltraRateDatabase

object DatabaseProvider {

    private lateinit var databaseInstance: UltraRateDatabase

    val database: UltraRateDatabase
        get() = databaseInstance

    fun initDatabase(context: Context) {
        val database =  Room.databaseBuilder(
            context,
            UltraRateDatabase::class.java,
            "lyka_ultrarate.db"
        ).fallbackToDestructiveMigration().build()

        databaseInstance = database
    }
}
