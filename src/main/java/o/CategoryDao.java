package o;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belsarel.core_lib.model.Category;

import io.reactivex.Single;

import java.util.List;

/** The cached hashtags/categories (`categoryTable`); Room's generated CategoryDaoImpl runs these queries. */
@Dao
public interface CategoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Category> list);

    @Query("DELETE FROM categoryTable")
    void deleteAll();

    @Query("SELECT * FROM categoryTable ORDER BY name")
    Single<List<Category>> getAll();
}
