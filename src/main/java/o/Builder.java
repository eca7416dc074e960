package o;

/**
 * What BuilderMapper and BuilderTransformer take and give; neither reads a member of it.
 */
public interface Builder {
}
