package messaging;

/** Stand-in for Flutter's standard message codec; messages pass as Java objects. */
public class StandardCodec {
}
