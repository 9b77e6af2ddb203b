package fa;

/** Stand-in for the media player library's playback error (outside code, not served under this name). */
public class t_2 extends Exception {
    public t_2(String message) {
        super(message);
    }
}
