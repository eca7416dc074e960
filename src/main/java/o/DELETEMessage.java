package o;

/**
 * The message o.FragmentMainBinding binds; no member of it is read.
 */
public class DELETEMessage {
}
