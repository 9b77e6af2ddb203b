package Ra;

/** Stand-in for the media player library's track selections (outside code, not served under this name): a type only. */
public class n_2 {}
