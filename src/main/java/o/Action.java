package o;

/** A dispatched action (Suas' Action): its type and optional data. */
public class Action<T> {
    private final String actionType;
    private final T data;

    public Action(String actionType, T data) {
        this.actionType = actionType;
        this.data = data;
    }

    public String getActionType() {
        return actionType;
    }

    public T getData() {
        return data;
    }
}
