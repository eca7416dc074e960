/*
 * Declares a BasePicker subclass that adds no members of its own.
 */
package o

public class PivotPicker : BasePicker() {

}
