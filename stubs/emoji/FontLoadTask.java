package emoji;

import android.content.Context;

/** Stand-in for emoji2's font loader; fetching the font and cleaning up are the library's. */
public abstract class FontLoadTask {
    public final Object lock = new Object();
    public async.Completer callback;
    public fetch.FontFetcher fetcher;
    public Context context;

    public abstract fonts.FontInfo fetchFont();

    public abstract void cleanUp();
}
