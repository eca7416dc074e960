/*
 * Opens SQLCipher databases with a password and returns each one wrapped in CipherDatabase, so
 * callers work with the Database type rather than the SQLCipher class. Every open method passes
 * its String or char[] password straight to SQLiteOpenHelper and wraps the result through one
 * private helper. The creation and upgrade callbacks are empty, so no schema is created or
 * migrated here.
 */
package o;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

class CipherDatabaseHelper extends SQLiteOpenHelper implements DatabaseSupport.OpenHelper {
    public CipherDatabaseHelper(Context context, String name, int version) {
        // The null argument is the cursor factory slot, so the default cursor type is used.
        super(context, name, null, version);
    }

    private Database wrap(SQLiteDatabase database) {
        return new CipherDatabase(database);
    }

    @Override
    public Database openReadable(String password) {
        return wrap(getReadableDatabase(password));
    }

    @Override
    public Database openReadable(char[] password) {
        return wrap(getReadableDatabase(password));
    }

    @Override
    public Database openWritable(String password) {
        return wrap(getWritableDatabase(password));
    }

    @Override
    public Database openWritable(char[] password) {
        return wrap(getWritableDatabase(password));
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
