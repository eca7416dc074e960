package o;

/**
 * Base of the Gson entity models; it adds no fields.
 */
public class BaseEntity {
}
