package com.dorvinia.app.fennovel.ui.music;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.w_2;

/**
 * Each change in the query text launches a new coroutine with the text and both actions; nothing
 * here cancels an earlier one.
 */
public final class SearchQueryListener implements e6.l_2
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
        CharSequence charSequence = (CharSequence) text;
        String title = MusicActivity.artistTitle;
        q6.e_2 dispatcher = F_2.a;
        w_2.r(w_2.b(n6.l_2.a), null, null, new MusicActivity$settingMyMusicSearch$1$1(this.keywordListener, charSequence, this.primaryAction, this.secondaryAction, null), 3);
        return Q5.h_2.a;
    }
}
