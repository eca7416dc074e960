package o;

import androidx.room.Dao;
import androidx.room.Query;

/** The cache table (`cacheTable`), emptied on sign-out (core.AccountManager); no file of this build fills it. */
@Dao
public interface CacheDao {
    @Query("DELETE FROM cacheTable")
    void deleteAll();
}
