/*
 * Reads a Response field by field from an input stream until it reaches tag 0 or a tag the
 * unknown-field builder declines. Unrecognised tags go into that builder, which the finally block
 * stores in the message even when parsing fails. Any failure carries the partly filled message in
 * E1_2.a so ResponseBuilder.mergeFromStream can still merge it.
 */
package proto.response;

import P2.E1_2;
import P2.X1_2;
import P2.a2_2;
import P2.e;
import P2.j1_2;
import P2.m_2;

import java.io.IOException;

public final class ResponseParser extends e {
    @Override
    public final Object a(m_2 input, j1_2 extensionRegistry) {
        try {
            Response msg = new Response();
            // getClass throws NullPointerException when no registry is passed.
            extensionRegistry.getClass();
            X1_2 unknownBuilder = a2_2.h();

            try {
                boolean done = false;

                while (!done) {
                    E1_2 pe;
                    try {
                        // lets the parse exception be caught below even where no call declares it
                        if (false) {
                            throw (E1_2) null;
                        }
                        int tag = input.F();
                        if (tag != 0) {
                            // A protobuf tag is the field number times 8 plus the wire type: 8 is
                            // field 1 and 16 is field 2, both varints, and 26 is field 3,
                            // length-delimited.
                            if (tag == 8) {
                                msg.commandId = input.G();
                                continue;
                            }

                            if (tag == 16) {
                                msg.resultCode = input.G();
                                continue;
                            }

                            if (tag == 26) {
                                msg.content = input.l();
                                continue;
                            }

                            if (unknownBuilder.n(tag, input)) {
                                continue;
                            }
                        }

                        done = true;
                    } catch (E1_2 e) {
                        pe = e;
                        pe.a = msg;
                        throw pe;
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped in E1_2 so the caller sees one exception
                        // type carrying the partial message.
                        pe = new E1_2(e);
                        pe.a = msg;
                        throw pe;
                    }
                }
            } finally {
                msg.b = unknownBuilder.k();
            }

            return msg;
        } catch (Throwable thrown) {
            // Rethrows unchanged, so E1_2 reaches the caller even though this method declares no
            // checked exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
