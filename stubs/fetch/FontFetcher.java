package fetch;

/** Stand-in for AndroidX core's font fetcher. */
public class FontFetcher {
}
