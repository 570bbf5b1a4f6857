/*
 * Declares only k, with no arguments.
 */
package C2;

/** Stand-in for a library receiver step run on its broadcast. */
public interface g_2 {
    void k();
}
