package app;

public interface TypeHolder{
    /**
     * The main type this holder carries.
     */
    TypeModel getPrimaryType();
}
