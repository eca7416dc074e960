package o;

/**
 * The item o.SearchBinding binds; no member of it is read.
 */
public class SearchModel {
}
