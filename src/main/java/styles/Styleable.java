package styles;

import com.dorvinia.app.fennovel.R;

/** Styleable attribute sets of the app's own views. */
public final class Styleable {
    private Styleable() {
    }

    /** Index 0: the content's maximum width. */
    public static final int[] WidthCapLayout = R.styleable.WidthCapLayout;
}
