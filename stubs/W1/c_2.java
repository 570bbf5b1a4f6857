package W1;

import android.os.Parcel;

import java.util.List;

/** Stand-in for media playback's cue encoder: the duration and cues marshalled into bytes. */
public final class c_2 {
    private c_2() {
    }

    public static byte[] l(long durationUs, List<?> cues) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeLong(durationUs);
            parcel.writeList(cues);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
