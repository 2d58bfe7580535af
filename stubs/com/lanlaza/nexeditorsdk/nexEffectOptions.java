// Stand-in for the editor SDK's nexEffectOptions (not in the tree): the named options of an effect
// (text, typeface, colour) that TitleOverlayState fills in, kept as data.
package com.lanlaza.nexeditorsdk;

import java.util.ArrayList;
import java.util.List;

public class nexEffectOptions {
    public static abstract class Option {
        public final String id;

        protected Option(String id) {
            this.id = id;
        }
    }

    public static class TextOpt extends Option {
        private String mText = "";

        public TextOpt(String id) { super(id); }
        public void setText(String text) { mText = text; }
    }

    public static class TypefaceOpt extends Option {
        private String mTypeface;

        public TypefaceOpt(String id) { super(id); }
        public void setTypeface(String typeface) { mTypeface = typeface; }
    }

    public static class ColorOpt extends Option {
        private int mColor;

        public ColorOpt(String id) { super(id); }
        public void setARGBColor(int color) { mColor = color; }
    }

    public final List<Option> options = new ArrayList<>();

    /** The first option whose id ends with the given id, or null. */
    public Option getOptionEndWithId(String id) {
        for (Option option : options) {
            if (option.id.endsWith(id)) return option;
        }
        return null;
    }
}
