package o;

/** What a Factory builds from. */
public interface FactoryInput {
}
