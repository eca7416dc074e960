package o;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belsarel.core_lib.model.Post;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/** The cached posts (`postTable`); Room's generated PostDao_Impl runs these queries. */
@Dao
public interface PostDao {
    @Query("DELETE FROM postTable")
    void deleteAll();

    @Query("SELECT * FROM postTable WHERE postTable.postId = ?")
    Flowable<Post> getById(int id);

    @Query("SELECT * FROM postTable")
    Single<List<Post>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Post post);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Post> posts);
}
