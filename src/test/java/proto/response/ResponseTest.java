/*
 * Parses a Response from raw protobuf bytes, then rebuilds and merges it through ResponseBuilder.
 * It checks that unknown fields survive and that a truncated input throws while keeping what was
 * already read.
 */
package proto.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import P2.E1_2;
import P2.j1_2;
import P2.j_2;
import P2.m_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseTest {

    /**
     * Takes ints so that bytes above 127, such as 0xAC, can be written; the cast keeps their low
     * eight bits.
     */
    private static Response parse(int... bytes) {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return (Response) Response.PARSER.a(new m_2(data), new j1_2());
    }

    @Test
    public void parsesBuildsAndMergesKeepingUnknownFields() throws Exception {
        // CommandID 7, ResultCode 300, Content "hi", unknown field 5 = 1
        Response response = parse(0x08, 7, 0x10, 0xAC, 0x02, 0x1A, 2, 'h', 'i', 0x28, 1);
        // 0x08 is field 1 as a varint. 0xAC 0x02 gives 44 + 2 × 128 = 300 for field 2. 0x1A starts
        // field 3 with length 2.
        assertEquals(7, response.commandId);
        assertEquals(300, response.resultCode);
        assertEquals(new j_2(new byte[] {'h', 'i'}), response.content);
        // Field 5 is unknown, so it stays in e() as a list of varint values.
        assertEquals(List.of(1L), response.e().values(5, 0));

        ResponseBuilder builder = new ResponseBuilder();
        builder.f(new m_2(new byte[] {0x08, 7, 0x10, (byte) 0xAC, 0x02, 0x1A, 2, 'h', 'i', 0x28, 1}), new j1_2());
        assertEquals(response, builder.build());
        assertEquals(response, ((ResponseBuilder) response.d().clone()).build());

        // a later CommandID wins, unset fields keep their values, unknown fields add up
        ResponseBuilder merged = response.d().mergeFrom(parse(0x08, 9, 0x28, 2));
        Response result = (Response) merged.build();
        assertEquals(9, result.commandId);
        assertEquals(300, result.resultCode);
        assertEquals(response.content, result.content);
        assertEquals(List.of(1L, 2L), result.e().values(5, 0));
    }

    @Test
    public void aBrokenInputFailsButKeepsWhatWasRead() {
        ResponseBuilder builder = new ResponseBuilder();
        // The input ends right after the tag 0x10, so E1_2 is thrown after CommandID 7 has already
        // been stored.
        assertThrows(E1_2.class, () -> builder.f(new m_2(new byte[] {0x08, 7, 0x10}), new j1_2()));
        assertEquals(7, builder.commandId);
    }
}
