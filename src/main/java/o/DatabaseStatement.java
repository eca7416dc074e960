package o;

/**
 * A compiled SQL statement of a Database, whichever engine runs it.
 */
public interface DatabaseStatement {
    void execute();

    long simpleQueryForLong();

    long executeInsert();

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void clearBindings();

    void close();

    Object getStatement();
}
