// Stand-in for the Kotlin stdlib's match-group list under its obfuscated name: b(index) is the
// text of group index ("" when it did not take part). ActionHandler kind 14 reads it.
package kotlin.text;

import java.util.regex.Matcher;

public final class g_2 {
    private final Matcher matcher;

    public g_2(Matcher matcher) {
        this.matcher = matcher;
    }

    public String b(int index) {
        String group = matcher.group(index);
        return group != null ? group : "";
    }
}
