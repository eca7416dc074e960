package o

import android.content.Context
import androidx.room.Room
import com.belsarel.core_lib.repository.storage.AppDatabase

/** Holds the app's main Room database (users, following groups, hashtags), built once at start-up. */
object DatabaseHolder {

    /**
     * initDatabase must run before database is read, or the lateinit access throws.
     */
    private lateinit var databaseInstance: AppDatabase

    @get:JvmName("database")
    val database: AppDatabase
        get() = databaseInstance

    fun getDatabase(): AppDatabase = databaseInstance

    fun initDatabase(context: Context) {
        databaseInstance = Room.databaseBuilder(context, AppDatabase::class.java, "lyka.db")
            .fallbackToDestructiveMigration().build()
    }
}

/** The name the view models in o use for the app database. */
typealias AppDatabase = com.belsarel.core_lib.repository.storage.AppDatabase

fun AppDatabase.Companion.getInstance(): AppDatabase = DatabaseHolder.database
