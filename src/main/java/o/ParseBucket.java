package o;

/**
 * Collects the fields a parser reads from text.
 */
public class ParseBucket {
}
