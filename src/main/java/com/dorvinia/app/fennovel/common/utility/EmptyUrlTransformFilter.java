/*
 * Linkify transform filter that ignores the matched text and always returns an empty string as the
 * link URL.
 */
package com.dorvinia.app.fennovel.common.utility;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public final class EmptyUrlTransformFilter implements Linkify.TransformFilter {
    @Override // android.text.util.Linkify.TransformFilter
    public final String transformUrl(Matcher matcher, String str) {
        return "";
    }
}
