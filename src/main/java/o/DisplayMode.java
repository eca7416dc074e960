/*
 * Three-valued mode switch offering explicit on, explicit off and automatic choices.
 */
package o;

public enum DisplayMode
{
    On, 
    Off, 
    Auto;
}
