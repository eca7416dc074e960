/*
 * Keeps a list of experiment strings for each session in the apm_experiment table, stored as one
 * blob that the two-way mapper converts. saveExperiments maps the list forwards and inserts it
 * with the session id. getExperiments queries by session id and hands the cursor to
 * parseExperiments, which maps the first row's blob back into a list and closes the cursor.
 * clearExperiments empties the table. Database exceptions are logged and reported as non-fatals
 * instead of thrown, so callers get -1 or an empty list.
 */
package com.instabug.apm.cache.handler.experiment;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.logger.internal.ApmLogger;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.map.TwoWayMapper;

import java.util.List;

import util.Closeables;
import util.Defaults;
import kotlin.jvm.internal.Intrinsics;

public final class SqlExperimentCache implements ExperimentCache {
    private final ApmLogger logger;
    private final DatabaseManager databaseManager;
    private final TwoWayMapper<List<String>, byte[]> mapper;

    public SqlExperimentCache(
            DatabaseManager databaseManager,
            ApmLogger logger,
            TwoWayMapper<List<String>, byte[]> experimentSerializer) {
        Intrinsics.checkNotNullParameter(databaseManager, "databaseManager");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(experimentSerializer, "mapper");

        this.databaseManager = databaseManager;
        this.logger = logger;
        this.mapper = experimentSerializer;
    }

    /**
     * Only the first matching row is read, so if several rows share a session id the others are
     * ignored; a cursor with no rows yields the default empty list.
     */
    private List<String> parseExperiments(Cursor cursor) {
        List<String> mappedExperiments;
        try {
            if (cursor.moveToFirst()) {
                byte[] experimentsByteArray =
                        cursor.getBlob(cursor.getColumnIndex("experiment_array"));
                Intrinsics.checkNotNullExpressionValue(experimentsByteArray, "experimentsByteArray");
                mappedExperiments = mapper.mapBackwards(experimentsByteArray);
            } else {
                mappedExperiments = Defaults.emptyList();
            }
        } catch (Throwable e) {
            // Close the cursor with the failure as its cause, then rethrow.
            try {
                throw e;
            } finally {
                Closeables.close(cursor, e);
            }
        }
        // The cursor is also closed on the success path, so both outcomes release it before
        // returning.
        Closeables.close(cursor, null);
        return mappedExperiments;
    }

    /**
     * The list is serialized before insertion, so the row holds only the session id and the mapped
     * bytes.
     */
    private ContentValues buildContentValues(List<String> serializedExperiments, String sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("experiment_array",
                mapper.mapForwards(serializedExperiments));
        return values;
    }

    @Override
    public long saveExperiments(List<String> experiments, String sessionId) {
        Intrinsics.checkNotNullParameter(experiments, "experiments");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // Stays -1 when the insert throws, which lets callers tell a failed save from a real row
        // id.
        long rowId = -1L;
        try {
            rowId = databaseManager.openDatabase().insertWithOnConflict("apm_experiment", null,
                    buildContentValues(experiments, sessionId));
        } catch (Exception e) {
            logger.logError("DB execution a sql failed", e);
            NonFatals.reportNonFatal(e, "DB execution a sql failed");
        }
        return rowId;
    }

    @Override
    public List<String> getExperiments(String sessionId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        // This default is returned when the query throws or yields a null cursor, so callers never
        // receive null.
        List<String> experiments = Defaults.emptyList();
        try {
            Cursor cursor = databaseManager.openDatabase().query(
                    "apm_experiment",
                    new String[]{"experiment_array"},
                    "session_id = ?",
                    new String[]{sessionId},
                    null,
                    null,
                    null);
            if (cursor != null) {
                // parseExperiments takes over the cursor and closes it, so no separate close is
                // needed here.
                experiments = parseExperiments(cursor);
            }
        } catch (Exception e) {
            logger.logError("DB execution a sql failed", e);
            NonFatals.reportNonFatal(e, "DB execution a sql failed");
        }
        return experiments;
    }

    @Override
    public void clearExperiments() {
        try {
            // A null where clause removes every row for every session, not just one session's
            // entries.
            databaseManager.openDatabase().delete("apm_experiment", null, null);
        } catch (Exception e) {
            logger.logError("DB execution a sql failed", e);
            NonFatals.reportNonFatal(e, "DB execution a sql failed");
        }
    }
}
