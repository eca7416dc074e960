/*
 * Callback told when an ItemType is attached and when it is detached.
 */
package app;

public interface ItemTypeObserver {
    void onAttached(ItemType type);

    void onDetached(ItemType type);
}
