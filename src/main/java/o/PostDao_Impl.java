/*
 * Room data access object for postTable. It writes Post rows with an insert-or-replace statement
 * and deletes all rows. It reads rows back in two ways: as a Flowable that runs the query again
 * when the table changes, or as a one-shot Single list. Writing and reading share three converters
 * that turn media, user and location values into strings and back, so each converted column is
 * read back by its matching converter. Writes run inside a transaction that is marked successful
 * only if the statement returns without throwing. The highlight flag stays tri-state across the
 * round trip, so NULL is kept.
 */
package o;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.core_lib.model.Post;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PostDao_Impl
  implements PostDao
{
  private final RoomDatabase database;
  private final SharedSQLiteStatement deleteStatement;
  private final EntityInsertionAdapter<Post> insertionAdapter;
  /**
   * The converters are per-DAO instances used both by the insertion adapter when binding and by
   * the query callables when reading.
   */
  private final LocationConverter locationConverter = new LocationConverter();
  private final MediaConverter mediaConverter = new MediaConverter();
  private final UserConverter userConverter = new UserConverter();
  
  public PostDao_Impl(RoomDatabase roomDatabase)
  {
    database = roomDatabase;
    // Created once and reused for every insert. Room compiles its statement from createQuery and
    // calls bind for each Post.
    insertionAdapter = new EntityInsertionAdapter<Post>(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        // OR REPLACE means a row that collides with an existing key or unique constraint is
        // replaced instead of making the insert fail. The 23 placeholders follow the column list
        // in order, and bind fills them by position.
        return "INSERT OR REPLACE INTO `postTable` (`postId`,`parentId`,`title`,`content`,`rateSent`,`commentCount`,`rateCount`,`rePostCount`,`mediaContents`,`url`,`ownerId`,`postType`,`newTitle`,`newContent`,`newOwnerId`,`urlLink`,`urlTitle`,`urlDescription`,`urlImage`,`blockedPostId`,`hashtags`,`location`,`isHighlight`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
      
      @Override
      public void bind(SupportSQLiteStatement statement, Post post)
      {
        // Placeholder indexes start at 1 and must match the column order in createQuery. Nullable
        // strings are bound as NULL rather than passed to bindString.
        statement.bindLong(1, post.getId());
        statement.bindLong(2, post.getParentId());
        if (post.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, post.getTitle());
        }
        if (post.getContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, post.getContent());
        }
        statement.bindLong(5, post.getRateSent());
        statement.bindLong(6, post.getCommentCount());
        statement.bindLong(7, post.getRateCount());
        statement.bindLong(8, post.getRePostCount());
        // One variable holds each converter result in turn; a null result from the converter is
        // stored as SQL NULL.
        Object converted = mediaConverter.fromPostMedia(post.getPostMedia());
        if (converted == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, (String)converted);
        }
        if (post.getUrl() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, post.getUrl());
        }
        converted = userConverter.fromUser(post.getOwner());
        if (converted == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, (String)converted);
        }
        if (post.getPostType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, post.getPostType());
        }
        if (post.getNewTitle() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, post.getNewTitle());
        }
        if (post.getNewContent() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, post.getNewContent());
        }
        converted = userConverter.fromUser(post.getNewOwner());
        if (converted == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, (String)converted);
        }
        if (post.getUrlLink() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, post.getUrlLink());
        }
        if (post.getUrlTitle() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, post.getUrlTitle());
        }
        if (post.getUrlDescription() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, post.getUrlDescription());
        }
        if (post.getUrlImage() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, post.getUrlImage());
        }
        statement.bindLong(20, post.getBlockedPostId());
        if (post.getHashtags() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, post.getHashtags());
        }
        // Location is serialized through its converter like media and users, and a null result
        // again becomes NULL in column 22.
        converted = locationConverter.fromLocation(post.getLocation());
        if (converted == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, (String)converted);
        }
        // The highlight flag is stored as 1/0, or NULL when unknown.
        Integer highlight;
        if (post.getHighlight() == null)
        {
          highlight = null;
        }
        else
        {
          int flag;
          // For example, Boolean.TRUE is bound as 1, Boolean.FALSE as 0, and a null flag takes the
          // bindNull branch below.
          if (post.getHighlight().booleanValue()) {
            flag = 1;
          } else {
            flag = 0;
          }
          highlight = Integer.valueOf(flag);
        }
        if (highlight == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, highlight.intValue());
        }
      }
    };
    // A shared statement that clears the whole table. acquire and release let the compiled
    // statement be reused between calls.
    deleteStatement = new SharedSQLiteStatement(roomDatabase)
    {
      @Override
      public String createQuery()
      {
        return "DELETE FROM postTable";
      }
    };
  }
  
  @Override
  public void deleteAll()
  {
    // Room check that rejects this blocking call from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and handed back in the finally
    // block, so it is returned even if the delete throws.
    SupportSQLiteStatement statement = deleteStatement.acquire();
    database.beginTransaction();
    try
    {
      statement.executeUpdateDelete();
      // Without this mark, endTransaction rolls back, so an exception from executeUpdateDelete
      // leaves the table as it was.
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
      deleteStatement.release(statement);
    }
  }
  
  @Override
  public Flowable<Post> getById(int id)
  {
    // The query is taken from Room's pool with room for one argument, and the id is bound to it
    // before the callable is built.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM postTable WHERE postTable.postId = ?", 1);
    query.bindLong(1, id);
    // Subscribers are subscribed to postTable, so any write to that table makes Room run call
    // again and emit the fresh result. The false argument means the read is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(database, false, new String[] { "postTable" }, new Callable<Post>()
    {
      // The query is released only when the callable is garbage collected, because call may run
      // many times over the life of the Flowable.
      @Override
      protected void finalize()
      {
        query.release();
      }
      
      @Override
      public Post call()
        throws Exception
      {
        // Each run opens a new cursor over the same bound query and closes it in the finally
        // block, even if mapping a row throws.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try
        {
          // Columns are looked up by name once per run; if a column is missing, the lookup throws
          // instead of reading the wrong field.
          int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
          int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
          int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
          int rateSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rateSent");
          int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
          int rateCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rateCount");
          int rePostCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rePostCount");
          int mediaContentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaContents");
          int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
          int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
          int postTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postType");
          int newTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newTitle");
          int newContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newContent");
          int newOwnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newOwnerId");
          int urlLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlLink");
          int urlTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlTitle");
          int urlDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlDescription");
          int urlImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
          int blockedPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedPostId");
          int hashtagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
          int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
          int isHighlightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHighlight");
          Post post;
          // Only the first row is mapped. When no row matches the id, the method returns null
          // instead of a Post.
          if (cursor.moveToFirst())
          {
            post = new Post();
            post.setId(cursor.getLong(postIdIndex));
            post.setParentId(cursor.getLong(parentIdIndex));
            post.setTitle(cursor.getString(titleIndex));
            post.setContent(cursor.getString(contentIndex));
            post.setRateSent(cursor.getInt(rateSentIndex));
            post.setCommentCount(cursor.getInt(commentCountIndex));
            post.setRateCount(cursor.getInt(rateCountIndex));
            post.setRePostCount(cursor.getInt(rePostCountIndex));
            post.setPostMedia(mediaConverter.toPostMedia(cursor.getString(mediaContentsIndex)));
            post.setUrl(cursor.getString(urlIndex));
            post.setOwner(userConverter.toUser(cursor.getString(ownerIdIndex)));
            post.setPostType(cursor.getString(postTypeIndex));
            post.setNewTitle(cursor.getString(newTitleIndex));
            post.setNewContent(cursor.getString(newContentIndex));
            post.setNewOwner(userConverter.toUser(cursor.getString(newOwnerIdIndex)));
            post.setUrlLink(cursor.getString(urlLinkIndex));
            post.setUrlTitle(cursor.getString(urlTitleIndex));
            post.setUrlDescription(cursor.getString(urlDescriptionIndex));
            post.setUrlImage(cursor.getString(urlImageIndex));
            post.setBlockedPostId(cursor.getInt(blockedPostIdIndex));
            post.setHashtags(cursor.getString(hashtagsIndex));
            post.setLocation(locationConverter.toLocation(cursor.getString(locationIndex)));
            Integer highlight;
            // getInt returns 0 for NULL, so the NULL check must come first to keep an unknown flag
            // apart from false.
            if (cursor.isNull(isHighlightIndex)) {
              highlight = null;
            } else {
              highlight = Integer.valueOf(cursor.getInt(isHighlightIndex));
            }
            Boolean isHighlight;
            if (highlight == null) {
              isHighlight = null;
            } else {
              // Any non-zero stored value counts as true, so 1 becomes TRUE, 0 becomes FALSE and
              // NULL stays null.
              isHighlight = Boolean.valueOf(highlight.intValue() != 0);
            }
            post.setHighlight(isHighlight);
          }
          else
          {
            post = null;
          }
          return post;
        }
        finally
        {
          cursor.close();
        }
      }
    });
  }
  
  @Override
  public Single<List<Post>> getAll()
  {
    // The query takes no arguments. The Single runs call once per subscription and does not watch
    // the table for changes.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM postTable", 0);
    return RxRoom.createSingle(new Callable<List<Post>>()
    {
      @Override
      protected void finalize()
      {
        query.release();
      }
      
      @Override
      public List<Post> call()
        throws Exception
      {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try
        {
          int postIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
          int parentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
          int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
          int rateSentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rateSent");
          int commentCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commentCount");
          int rateCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rateCount");
          int rePostCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rePostCount");
          int mediaContentsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mediaContents");
          int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
          int ownerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ownerId");
          int postTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postType");
          int newTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newTitle");
          int newContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newContent");
          int newOwnerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "newOwnerId");
          int urlLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlLink");
          int urlTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlTitle");
          int urlDescriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlDescription");
          int urlImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "urlImage");
          int blockedPostIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "blockedPostId");
          int hashtagsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashtags");
          int locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location");
          int isHighlightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isHighlight");
          // The list is sized to the cursor's row count up front; an empty table gives an empty
          // list, never null.
          ArrayList<Post> posts = new ArrayList<>(cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row in turn,
          // including the first.
          while (cursor.moveToNext())
          {
            Post post = new Post();
            post.setId(cursor.getLong(postIdIndex));
            post.setParentId(cursor.getLong(parentIdIndex));
            post.setTitle(cursor.getString(titleIndex));
            post.setContent(cursor.getString(contentIndex));
            post.setRateSent(cursor.getInt(rateSentIndex));
            post.setCommentCount(cursor.getInt(commentCountIndex));
            post.setRateCount(cursor.getInt(rateCountIndex));
            post.setRePostCount(cursor.getInt(rePostCountIndex));
            post.setPostMedia(mediaConverter.toPostMedia(cursor.getString(mediaContentsIndex)));
            post.setUrl(cursor.getString(urlIndex));
            post.setOwner(userConverter.toUser(cursor.getString(ownerIdIndex)));
            post.setPostType(cursor.getString(postTypeIndex));
            post.setNewTitle(cursor.getString(newTitleIndex));
            post.setNewContent(cursor.getString(newContentIndex));
            post.setNewOwner(userConverter.toUser(cursor.getString(newOwnerIdIndex)));
            post.setUrlLink(cursor.getString(urlLinkIndex));
            post.setUrlTitle(cursor.getString(urlTitleIndex));
            post.setUrlDescription(cursor.getString(urlDescriptionIndex));
            post.setUrlImage(cursor.getString(urlImageIndex));
            post.setBlockedPostId(cursor.getInt(blockedPostIdIndex));
            post.setHashtags(cursor.getString(hashtagsIndex));
            post.setLocation(locationConverter.toLocation(cursor.getString(locationIndex)));
            Integer highlight;
            if (cursor.isNull(isHighlightIndex)) {
              highlight = null;
            } else {
              highlight = Integer.valueOf(cursor.getInt(isHighlightIndex));
            }
            Boolean isHighlight;
            if (highlight == null) {
              isHighlight = null;
            } else {
              // Same tri-state mapping as in getById: non-zero is TRUE, 0 is FALSE, and NULL stays
              // null.
              isHighlight = Boolean.valueOf(highlight.intValue() != 0);
            }
            post.setHighlight(isHighlight);
            posts.add(post);
          }
          return posts;
        }
        finally
        {
          cursor.close();
        }
      }
    });
  }
  
  @Override
  public void insert(Post post)
  {
    // A single insert is also wrapped in a transaction, so it commits only if the adapter returns
    // without throwing.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try
    {
      insertionAdapter.insert(post);
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
    }
  }
  
  @Override
  public void insertAll(List<Post> posts)
  {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try
    {
      // The whole list is written in one transaction, so if any row throws, endTransaction rolls
      // back every row of the batch.
      insertionAdapter.insert(posts);
      database.setTransactionSuccessful();
      return;
    }
    finally
    {
      database.endTransaction();
    }
  }
}
