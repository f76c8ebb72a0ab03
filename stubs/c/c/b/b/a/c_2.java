package c.c.b.b.a;

/**
 * Stand-in for the ad request that MainActivity hands the banner; the ad service is not rebuilt.
 */
public class c_2 {

    /** Stand-in for the request's builder. */
    public static class a_2 {
    }

    public c_2(a_2 builder, Object extras) {
    }
}
