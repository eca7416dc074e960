/*
 * Room data access for campaign posts. A prepared insert-or-replace statement binds each post's
 * thirteen fields to the campaignPostTable columns, replacing any row whose key conflicts, and
 * deleteAll clears the table inside a transaction.
 */
package app;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belsarel.campaigns.datamodel.CampaignMediaContentTypeConverter;
import com.belsarel.campaigns.datamodel.CampaignPost;

@SuppressWarnings("unchecked")
public final class CampaignPostDaoImpl implements shared.CampaignDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CampaignPost> __insertionAdapterOfCampaignPost;

    /**
     * One converter instance serves every bind call of the insertion adapter.
     */
    private final CampaignMediaContentTypeConverter mediaContentTypeConverter = new CampaignMediaContentTypeConverter();

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public CampaignPostDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCampaignPost = new EntityInsertionAdapter<CampaignPost>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `campaignPostTable` (`postId`,`parentId`,`title`,`content`,`rateSent`,`commentCount`,`rateCount`,`rePostCount`,`estimatedReach`,`rates`,`rewardsDistributed`,`totalReached`,`mediaContents`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CampaignPost value) {
                // Bind indexes start at 1 and follow the column order in createQuery, so adding a
                // column means shifting every later index.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getParentId());
                // A missing title or content is stored as SQL NULL rather than as a string.
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                stmt.bindLong(5, value.getRateSent());
                stmt.bindLong(6, value.getCommentCount());
                stmt.bindLong(7, value.getRateCount());
                stmt.bindLong(8, value.getRePostCount());
                stmt.bindLong(9, value.getEstimatedReach());
                stmt.bindLong(10, value.getRates());
                // rewardsDistributed is the only floating-point column and goes through
                // bindDouble.
                stmt.bindDouble(11, value.getRewardsDistributed());
                stmt.bindLong(12, value.getTotalReached());

                // The media list is stored as the converter's string form; a null result leaves
                // the column NULL.
                String _tmp = mediaContentTypeConverter.listToString(value.getMediaContents());
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM campaignPostTable";
                return query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room's guard against running this blocking delete inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired for this call and released in the finally block, so
        // later calls can reuse it even after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this mark endTransaction rolls the delete back, so an exception from
            // executeUpdateDelete leaves the table unchanged.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
