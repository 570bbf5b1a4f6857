package androidx.media3.common;

/** Stand-in for media3's MediaMetadata: only its builder, which holds the title. */
public final class MediaMetadata {
    public static final class Builder {
        public CharSequence title;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
