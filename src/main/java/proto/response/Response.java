/*
 * Holds a message of three fields, commandId, resultCode and content, filled by ResponseParser or
 * copied in by ResponseBuilder, with DEFAULT_INSTANCE as the shared empty message. Inherited field
 * b keeps the tags the parser did not recognise, and equals and hashCode both include it. The hash
 * is cached in inherited field a, and d turns any message back into a builder.
 */
package proto.response;

import P2.a2_2;
import P2.a_2;
import P2.c_2;
import P2.j_2;
import P2.m1_2;
import P2.y1_2;
import P2.z1_2;

public final class Response extends z1_2 {
    public int commandId;
    public int resultCode;
    public j_2 content;
    public byte memoizedIsInitialized;
    public static final Response DEFAULT_INSTANCE = new Response();
    public static final ResponseParser PARSER = new ResponseParser();

    public Response() {
        this.memoizedIsInitialized = -1;
        // j_2.c is the default value that ResponseBuilder.mergeFromResponse treats as unset.
        this.content = j_2.c;
    }

    public Response(m1_2 builder) {
        // Only the base state comes from the builder; ResponseBuilder copies the three fields in
        // after this call.
        super(builder);
    }

    @Override
    public final c_2 a() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final boolean c() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        } else if (isInitialized == 0) {
            return false;
        } else {
            // No field is checked, so the first call caches 1 and later calls return true unless
            // the field is changed.
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final a2_2 e() {
        return this.b;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Response)) {
            return super.equals(obj);
        } else {
            Response other = (Response)obj;
            if (this.commandId != other.commandId) {
                return false;
            } else if (this.resultCode != other.resultCode) {
                return false;
            } else if (!this.content.equals(other.content)) {
                return false;
            } else {
                return this.b.equals(other.b);
            }
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = this.a;
        // 0 means not yet computed, so a hash that works out to 0 is recomputed on each call.
        if (hashCode != 0) {
            return hashCode;
        } else {
            hashCode = 779 + ResponseDescriptors.descriptor.hashCode();
            // Each field mixes in its number after a multiply by 37, then its value after a
            // multiply by 53.
            hashCode = hashCode * 37 + 1;
            hashCode = hashCode * 53 + this.commandId;
            hashCode = hashCode * 37 + 2;
            hashCode = hashCode * 53 + this.resultCode;
            hashCode = hashCode * 37 + 3;
            hashCode = hashCode * 53 + this.content.hashCode();
            hashCode = 29 * hashCode + this.b.a.hashCode();
            return this.a = hashCode;
        }
    }

    @Override
    public final a_2 m() {
        return DEFAULT_INSTANCE.d();
    }

    @Override
    public final y1_2 q() {
        y1_2 table = ResponseDescriptors.fieldAccessorTable;
        table.c(Response.class, ResponseBuilder.class);
        return table;
    }

    @Override
    public final ResponseBuilder d() {
        // The default instance has nothing to copy, so it gets a plain new builder.
        if (this == DEFAULT_INSTANCE) {
            return new ResponseBuilder();
        } else {
            ResponseBuilder result = new ResponseBuilder();
            result.mergeFromResponse(this);
            return result;
        }
    }
}
