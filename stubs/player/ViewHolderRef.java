package player;

/** Stand-in for media playback's reference to the player. */
public class ViewHolderRef {
    public PlayerImpl player;
}
