/*
 * Lists three constants in declared order: SOURCE, TRANSFORMED and NONE.
 */
package o;

public enum DataSource {
  SOURCE,

  TRANSFORMED,

  NONE
}
