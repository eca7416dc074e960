package o;

/**
 * The kind of a chronology field (joda-time's DateTimeFieldType), known by its name, such as
 * "yearOfEra".
 */
public abstract class DateTimeFieldType {
    private final String name;

    protected DateTimeFieldType(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public String toString() {
        return this.name;
    }
}
