package A;

/** Stand-in for url_launcher's api object. */
public class q_2 {
}
