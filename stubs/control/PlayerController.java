package control;

/** Stand-in for media playback's player controller: it reaches the player through its payload. */
public class PlayerController {
    public player.ViewHolderRef payload;
}
