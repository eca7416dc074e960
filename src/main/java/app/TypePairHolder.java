package app;

public interface TypePairHolder extends TypeHolder {
    /**
     * The second type, alongside the primary one.
     */
    TypeModel getSecondaryType();
}
