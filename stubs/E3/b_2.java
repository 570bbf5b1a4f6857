package E3;

/** Stand-in for Flutter's message handler: gets one message on its channel and answers it on the reply. */
public interface b_2 {
    void c(Object message, A.l_2 reply);
}
