/*
 * Holds only an untyped field.
 */
package C0;

/** Stand-in for media playback's media load data. */
public class A_2 {
    public Object a;
}
