package result;

/** Stand-in for a plugin's holder of a pending Flutter result. */
public class ResultHolder {
    public E3.o_2 result;
}
