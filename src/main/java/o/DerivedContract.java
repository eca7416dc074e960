/*
 * Marker interface that adds no members to BaseContract.
 */
package o;

public abstract interface DerivedContract
  extends BaseContract
{}
