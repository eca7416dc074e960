package o;

/**
 * Holds an integer id.
 */
public class IdHolder extends BaseState {
    /**
     * Stays 0 until setId is called.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
