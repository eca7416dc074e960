/*
 * Abstract subtype of CenteredImageSpan that adds no behavior.
 */
package o;

public abstract class CenteredImageSpanBase extends CenteredImageSpan {

}
