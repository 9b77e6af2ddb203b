package Xa;

/** Stand-in for the ad SDK's ad listener (outside code, an ad service: shows no ads). */
public abstract class b_2 {
    /** The ad was closed. */
    public void a() {}
}
