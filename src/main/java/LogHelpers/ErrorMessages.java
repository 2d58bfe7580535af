package LogHelpers;

/** String joins that the compiler folded out of the callers' messages. */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    /** The prefix followed by the value, as in "The tag for x is invalid. Received: " + tag. */
    public static String format(Object value, String prefix) {
        return prefix + value;
    }

    public static String wrap(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String joinThree(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinFour(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** An analytics event name: the prefix followed by the name, as in "bs1_" + "home_tap_play". */
    public static String buildEventName(String prefix, String name) {
        return prefix + name;
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
