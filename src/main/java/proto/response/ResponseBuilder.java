/*
 * Collects field values for a Response and builds it. Merging, from another Response or from a
 * parsed stream, copies only fields that differ from their defaults and calls A after each change.
 * build and k check the result with Response.c and throw through a_2.r on failure, while l skips
 * that check; all three copy the fields into a new Response after its constructor runs.
 */
package proto.response;

import P2.E1_2;
import P2.J1_2;
import P2.K1_2;
import P2.P0_2;
import P2.X0_2;
import P2.a2_2;
import P2.a_2;
import P2.c_2;
import P2.j1_2;
import P2.j_2;
import P2.m1_2;
import P2.m_2;
import P2.y1_2;

import java.io.IOException;

public final class ResponseBuilder extends m1_2 {
    public int commandId;
    public int resultCode;
    public j_2 content;

    public ResponseBuilder() {
        super(null);
        this.content = j_2.c;
        Response defaultInstance = Response.DEFAULT_INSTANCE;
    }

    @Override
    public final m1_2 C(a2_2 unknownFields) {
        // C and t replace the unknown fields outright, whereas p passes them to y.
        this.b = unknownFields;
        this.A();
        return this;
    }

    public final ResponseBuilder mergeFrom(c_2 other) {
        if (other instanceof Response) {
            this.mergeFromResponse((Response)other);
            return this;
        } else {
            // Other message types go to the base class's generic merge.
            super.m(other);
            return this;
        }
    }

    public final ResponseBuilder mergeFromStream(m_2 input, j1_2 extensionRegistry) throws IOException {
        Response parsedMessage = null;

        try {
            try {
                // the parser throws its parse exception without declaring it
                if (false) {
                    throw (E1_2) null;
                }
                parsedMessage = (Response) Response.PARSER.a(input, extensionRegistry);
            } catch (E1_2 e) {
                // The parser attaches whatever it read before the failure, so the finally block
                // still merges those fields before the exception from e.f() leaves.
                parsedMessage = (Response)e.a;
                throw e.f();
            }

            return this;
        } finally {
            if (parsedMessage != null) {
                this.mergeFromResponse(parsedMessage);
            }

        }
    }

    public final void mergeFromResponse(Response other) {
        // Merging the default instance would change nothing, so it is skipped.
        if (other != Response.DEFAULT_INSTANCE) {
            // Zero and j_2.c count as unset, so a merge can never reset a field back to its
            // default; only non-default values overwrite.
            if (other.commandId != 0) {
                this.commandId = other.commandId;
                this.A();
            }

            if (other.resultCode != 0) {
                this.resultCode = other.resultCode;
                this.A();
            }

            if (other.content != j_2.c) {
                j_2 value = other.content;

                // getClass throws NullPointerException on a null value before it is stored.
                value.getClass();
                this.content = value;
                this.A();
            }

            // The other message's unknown fields are handed to y whatever its known fields held.
            this.y(other.b);
            this.A();
        }
    }

    @Override
    public final c_2 a() {
        return Response.DEFAULT_INSTANCE;
    }

    @Override
    public final K1_2 build() {
        // The constructor only passes this builder to the base class, so the three fields are
        // copied explicitly below.
        Response result = new Response(this);

        result.memoizedIsInitialized = -1;
        result.commandId = this.commandId;
        result.resultCode = this.resultCode;
        result.content = this.content;
        this.z();
        // c reports whether the result is initialized; on false, a_2.r makes the exception that is
        // thrown.
        if (!result.c()) {
            throw a_2.r(result);
        } else {
            return result;
        }
    }

    @Override
    public final Object clone() {
        return (ResponseBuilder)this.v();
    }

    @Override
    public final J1_2 f(m_2 input, j1_2 extensionRegistry) throws IOException {
        // f and n_3 both parse from a stream through mergeFromStream; m and o both merge through
        // mergeFrom.
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final a_2 h(X0_2 field, Object value) {
        this.u(field, value);
        return this;
    }

    @Override
    public final P0_2 i() {
        return ResponseDescriptors.descriptor;
    }

    @Override
    public final c_2 k() {
        Response result = new Response(this);

        result.memoizedIsInitialized = -1;
        result.commandId = this.commandId;
        result.resultCode = this.resultCode;
        result.content = this.content;
        this.z();
        if (!result.c()) {
            throw a_2.r(result);
        } else {
            return result;
        }
    }

    @Override
    public final c_2 l() {
        // Same copy as build but without the initialization check, so it returns the message
        // whatever c would report.
        Response result = new Response(this);

        result.memoizedIsInitialized = -1;
        result.commandId = this.commandId;
        result.resultCode = this.resultCode;
        result.content = this.content;
        this.z();
        return result;
    }

    @Override
    public final a_2 m(c_2 other) {
        return this.mergeFrom(other);
    }

    @Override
    public final a_2 n_3(m_2 input, j1_2 extensionRegistry) throws IOException {
        return this.mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final a_2 o(c_2 other) {
        return this.mergeFrom(other);
    }

    @Override
    public final a_2 p(a2_2 unknownFields) {
        return (ResponseBuilder)this.y(unknownFields);
    }

    @Override
    public final a_2 s(X0_2 field, Object value) {
        this.B(field, value);
        return this;
    }

    @Override
    public final a_2 t(a2_2 unknownFields) {
        this.b = unknownFields;
        this.A();
        return this;
    }

    @Override
    public final y1_2 x() {
        y1_2 table = ResponseDescriptors.fieldAccessorTable;
        table.c(Response.class, ResponseBuilder.class);
        return table;
    }
}
