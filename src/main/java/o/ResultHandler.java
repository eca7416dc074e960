/*
 * Callback contract that receives a Sender and an untyped value.
 */
package o;

interface ResultHandler {
    void handle(Sender sender, Object value);
}
