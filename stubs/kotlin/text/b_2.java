// Stand-in for the Kotlin stdlib's delimited-ranges iterator under its obfuscated name (the stdlib
// class is internal): walks a FlexibleSequence of kind 1 (source = input, parameter = the
// next-match function (input, index) -> (start, length)) and yields the ranges between matches.
package kotlin.text;

import app.io.files.FlexibleSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

public final class b_2 implements Iterator<Object> {
    private final CharSequence input;
    private final Function2<CharSequence, Integer, Pair<Integer, Integer>> nextMatch;
    private int currentStart;
    private int nextSearchIndex;
    private IntRange next;
    private boolean done;

    @SuppressWarnings("unchecked")
    public b_2(FlexibleSequence seq) {
        this.input = (CharSequence) seq.source;
        this.nextMatch = (Function2<CharSequence, Integer, Pair<Integer, Integer>>) seq.parameter;
    }

    private void advance() {
        if (next != null || done) return;
        if (nextSearchIndex > input.length()) {
            next = new IntRange(currentStart, input.length() - 1);
            done = true;
            return;
        }
        Pair<Integer, Integer> match = nextMatch.invoke(input, nextSearchIndex);
        if (match == null) {
            next = new IntRange(currentStart, input.length() - 1);
            done = true;
            return;
        }
        int index = match.getFirst();
        int length = match.getSecond();
        next = new IntRange(currentStart, index - 1);
        currentStart = index + length;
        nextSearchIndex = currentStart + (length == 0 ? 1 : 0);
    }

    @Override
    public boolean hasNext() {
        advance();
        return next != null;
    }

    @Override
    public Object next() {
        advance();
        if (next == null) throw new NoSuchElementException();
        IntRange result = next;
        next = null;
        return result;
    }
}
