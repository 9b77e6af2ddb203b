package fa;

/** Stand-in for the media player library's listener defaults (outside code, not served under this name). */
public class M_2 {
    /** The default for L_2.b_2.b(boolean): shuffle mode changes need nothing. */
    public static void a(L_2.b_2 listener, boolean shuffleModeEnabled) {}
}
