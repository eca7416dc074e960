/*
 * Gives access to one primary type held by the implementing object.
 */
package app;

import o.TypeModel;

public interface TypeHolder{
    TypeModel getPrimaryType();
}
