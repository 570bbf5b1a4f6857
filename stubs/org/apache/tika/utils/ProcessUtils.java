package org.apache.tika.utils;

/** Stand-in for Tika's process utilities: their shutdown step, with no process started here. */
public class ProcessUtils {
    public static void a() {
    }
}
