package o;

/** What a Factory builds. */
public interface FactoryProduct {
}
