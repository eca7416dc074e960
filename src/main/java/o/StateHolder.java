/*
 * Holds an int id and a name, both fixed at construction.
 */
package o;

public class StateHolder
{
  private final int id;
  private final String name;
  
  public StateHolder(int id, String name)
  {
    this.id = id;
    this.name = name;
  }
}
