/*
 * Combines SourceBase and SourceFeature and adds access to a StoppedState.
 */
package o;

public interface ScrollAcceptedSource extends SourceBase, SourceFeature {
    StoppedState getStopped();
}
