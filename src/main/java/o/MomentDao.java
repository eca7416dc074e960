package o;

import androidx.room.Dao;
import androidx.room.Query;

/** The user's moments table (`momentTable`), emptied on sign-out (core.AccountManager); no file of this build fills it. */
@Dao
public interface MomentDao {
    @Query("DELETE FROM momentTable")
    void deleteAll();
}
