package o;

/**
 * Told when its player view is attached and detached, and when a message is posted to it.
 */
interface VolumeAdjuster {
    void onAttach();

    void onDetach();

    void onPostMessage();
}
