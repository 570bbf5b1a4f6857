package handlers;

/** Stand-in for a library service holder. */
public class ServiceHolder {
}
