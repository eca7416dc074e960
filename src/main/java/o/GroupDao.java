package o;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belsarel.core_lib.model.Group;

import io.reactivex.Single;

import java.util.List;

/** The user's following groups (`followingGroup`); Room's generated GroupDao_Impl runs these queries. */
@Dao
public interface GroupDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Group> list);

    @Query("DELETE FROM followingGroup")
    void deleteAll();

    @Query("SELECT * FROM followingGroup")
    Single<List<Group>> selectAll();
}
