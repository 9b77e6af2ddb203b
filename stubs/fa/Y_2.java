package fa;

/** Stand-in for the media player library's timeline (outside code, not served under this name): a type only. */
public class Y_2 {}
