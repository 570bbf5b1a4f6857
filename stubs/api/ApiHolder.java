package api;

/** Stand-in for a plugin's holder of a pending Flutter result. */
public class ApiHolder {
    public E3.o_2 result;
}
