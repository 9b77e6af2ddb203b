package fa;

/** Stand-in for the media player library's playback parameters (outside code, not served under this name): a type only. */
public class K_2 {}
