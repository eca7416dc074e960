/*
 * Holds the current logging settings in a lazily created process-wide singleton. Construction
 * builds a level listener and then loads any persisted JSON settings. updateSettings replaces the
 * settings from a JSON object, persists its string form and passes the new level to the listener.
 * The listener forwards the level to the disk logger and, when the level is 0, queues a file
 * retention action on a worker thread. getSettings returns whatever is in memory, which stays null
 * if nothing was persisted and no update has arrived.
 */
package com.instabug.library.internal.resolver;

import com.instabug.library.internal.dataretention.files.FileRetention;
import com.instabug.library.internal.orchestrator.ActionsOrchestrator;
import com.instabug.library.internal.orchestrator.RetentionAction;
import com.instabug.library.model.LoggingSettings;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LoggingFeatureResolver {

    /**
     * Volatile so that a settings object replaced on one thread is seen by readers on other
     * threads, such as the size checks in LogFileUtils.
     */
    private volatile LoggingSettings loggingSettings;
    interface LevelChangeListener{
        void onLevelChanged(int newLevel);
    }
    /**
     * Read and written only inside the class-locked block in getInstance.
     */
    private static LoggingFeatureResolver instance;
    private LevelChangeListener levelListener;

    private LoggingFeatureResolver() {
        // The listener is created before the settings load. loadSettings does not notify it, so
        // persisted settings cause no level change at startup.
        initListener();
        loadSettings();
    }

    public static LoggingFeatureResolver getInstance() {
        synchronized (LoggingFeatureResolver.class) {
            if (instance == null) {
                instance = new LoggingFeatureResolver();
            }
            return instance;
        }
    }

    private void loadSettings() {
        try {
            // load persisted settings during initiation
            if (loggingSettings == null) {
                String persistedSettingsJson = SettingsManager.getInstance().getLoggingFeatureSettings();
                if (persistedSettingsJson != null) {
                    LoggingSettings persistedLogSettings = new LoggingSettings();
                    persistedLogSettings.fromJson(persistedSettingsJson);
                    loggingSettings = persistedLogSettings;
                }
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", e.toString(), e);
        }
    }

    private void initListener() {
        levelListener = new LevelChangeListener() {
            @Override
            public void onLevelChanged(int newLevel) {
                InstabugSDKLogger.onDiskLoggingLevelChanged(newLevel);
                // run the files maintenance when the logging level is 0
                if (newLevel == 0) {
                    ActionsOrchestrator.obtainOrchestrator()
                            .addWorkerThreadAction(
                                    new RetentionAction(FileRetention.getTargets())
                            )
                            .orchestrate();
                }
            }
        };
    }

    public void updateSettings(JSONObject featuresSettingsJsonObject) throws JSONException {
        // A null object resets to default settings, reports level 0, which starts file retention
        // cleanup, and clears the persisted copy.
        if (featuresSettingsJsonObject == null) {
            loggingSettings = new LoggingSettings();
            notifyLevelChanged(0);

            SettingsManager.getInstance().setLoggingFeatureSettings(null);
            return;
        }
        loggingSettings = parseSettings(featuresSettingsJsonObject);

        //persist received settings
        SettingsManager.getInstance().setLoggingFeatureSettings(featuresSettingsJsonObject.toString());
        if (loggingSettings != null) {
            notifyLevelChanged(loggingSettings.getLevel());
        }
    }

    private LoggingSettings parseSettings(JSONObject logsSettingsJsonObject) throws JSONException {
        LoggingSettings logsSettings = new LoggingSettings();
        logsSettings.fromJsonObject(logsSettingsJsonObject);
        return logsSettings;
    }

    private void notifyLevelChanged(int level){
        if (levelListener == null){
            initListener();
        }
        levelListener.onLevelChanged(level);
    }

    public LoggingSettings getSettings() {
        return loggingSettings;
    }
}
