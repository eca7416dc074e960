package o;

/**
 * The other side CompanionWidget and RatioSide join; no caller reads a member of it.
 */
public interface DimensionType {
}
