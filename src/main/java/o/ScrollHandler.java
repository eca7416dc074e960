/*
 * Declares no members of its own and only extends BaseHandler.
 */
package o;

public interface ScrollHandler extends BaseHandler {
}
