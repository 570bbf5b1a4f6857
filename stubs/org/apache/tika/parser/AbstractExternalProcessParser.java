package org.apache.tika.parser;

/** Stand-in for Tika's external process parser: its shutdown step, with no process started here. */
public abstract class AbstractExternalProcessParser {
    public static void a() {
    }
}
