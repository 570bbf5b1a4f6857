/*
 * Builds the Response descriptor once in a static initializer and pairs it with an accessor table
 * keyed by the names CommandID, ResultCode and Content, on which Response and ResponseBuilder
 * register their classes.
 */
package proto.response;

import P2.OneofAccessor;

import P2.P0_2;
import P2.Y0_2;
import P2.q1_2;
import P2.y1_2;

public abstract class ResponseDescriptors {
    public static final P0_2 descriptor;
    public static final y1_2 fieldAccessorTable;

    static {
        Y0_2 fileDescriptor = Y0_2.i(new String[] {""}, new Y0_2[0]);
        P0_2 firstMessageDescriptor = (P0_2)fileDescriptor.g().get(0);
        q1_2[] fieldAccessors = new q1_2[firstMessageDescriptor.i().size()];
        OneofAccessor[] oneofAccessors = new OneofAccessor[firstMessageDescriptor.k().size()];
        // The descriptor is the second message type in the file, index 1, not the first one read
        // above.
        descriptor = (P0_2)fileDescriptor.g().get(1);
        String[] strings = new String[] {"CommandID", "ResultCode", "Content"};
        fieldAccessorTable = new y1_2(descriptor, strings);
    }
}
