package fonts;

import android.net.Uri;

/** Stand-in for AndroidX core's font info: the fetch result code and the font file's address. */
public class FontInfo {
    public int resultCode;
    public Uri uri;
}
