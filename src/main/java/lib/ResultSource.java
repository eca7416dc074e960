/*
 * A Source that also exposes a Result through result().
 */
package lib;

public interface ResultSource extends Source
{
    Result result();
}
