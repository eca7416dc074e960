package o;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.belsarel.core_lib.model.User;

import io.reactivex.Single;

import java.util.List;

/** The cached users (`userTable`); Room's generated UserDao_Impl runs these queries. */
@Dao
public interface UserDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(User user);

    @Query("UPDATE userTable SET isFollowing =:following WHERE id =:userId")
    void setFollowing(long userId, boolean following);

    @Query("UPDATE userTable SET isFollowing =:following WHERE id =:userId")
    void updateFollowing(long userId, boolean following);

    /** Whether the signed-in user follows the cached user, as the follow screens name it. */
    default void updateFollowStatus(long userId, boolean following) {
        updateFollowing(userId, following);
    }

    @Query("UPDATE userTable SET isFollowingMe =:followingMe WHERE id =:userId")
    void updateFollowingMe(long userId, boolean followingMe);

    @Query("DELETE FROM userTable")
    void deleteAll();

    @Query("SELECT * FROM userTable WHERE id !=0")
    Single<List<User>> getAll();

    @Query("SELECT * FROM userTable WHERE isFollowing =?")
    Single<List<User>> getFollowing(boolean isFollow);

    @Query("SELECT * FROM userTable WHERE isFollowingMe =? LIMIT ?")
    Single<List<User>> getFollowingMe(boolean isFollowingMe, int size);

    @Query("SELECT *  FROM userTable WHERE id =?")
    User getById(long id);

    @Query("SELECT *  FROM userTable WHERE id =?")
    boolean exists(long id);
}
