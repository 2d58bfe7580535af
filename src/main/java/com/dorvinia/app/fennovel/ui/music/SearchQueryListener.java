/*
 * Adapts a text-change callback. Each invocation casts its argument to CharSequence and forwards
 * it, together with the two stored RecentSearchFragmentAction objects, to the activity's
 * onSearchTextChanged, then returns Unit.
 */
package com.dorvinia.app.fennovel.ui.music;


public final class SearchQueryListener implements kotlin.jvm.functions.Function1<Object, Object>
{
    public final MusicActivity keywordListener;
    public final RecentSearchFragmentAction primaryAction;
    public final RecentSearchFragmentAction secondaryAction;

    public SearchQueryListener(MusicActivity activity, RecentSearchFragmentAction primaryAction, RecentSearchFragmentAction secondaryAction)
    {
        this.keywordListener = activity;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object text)
    {
        // A non-CharSequence argument throws ClassCastException, while null passes through the
        // cast unchanged.
        CharSequence charSequence = (CharSequence) text;
        String title = MusicActivity.artistTitle;
        this.keywordListener.onSearchTextChanged(charSequence, this.primaryAction, this.secondaryAction);
        return kotlin.Unit.INSTANCE;
    }
}
