/*
 * Implements VolumeAdjuster with attach, detach and post-message callbacks that do nothing.
 */
package o;

class NoOpVolumeAdjuster implements VolumeAdjuster {
    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onPostMessage() {
    }
}
