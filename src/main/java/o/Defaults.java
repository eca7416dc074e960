/*
 * Holds mutable static char and int slots and one shared final lock object; no code in this file
 * reads them.
 */
package o;

public final class Defaults {
  public static char firstChar;
  public static char secondChar;
  public static int firstInt;
  public static int secondInt;
  public static int thirdInt;
  public static int fourthInt;
  public static int fifthInt;
  public static final Object lock = new Object();
}
