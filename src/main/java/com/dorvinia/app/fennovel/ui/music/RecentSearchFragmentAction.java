package com.dorvinia.app.fennovel.ui.music;

import com.dorvinia.app.fennovel.R;
import h0.I_2;
import h0.N_2;
import h0.a_2;

/**
 * Mode 0 acts on the fragment found under the tag "recently_search_keyword"; any other mode acts
 * on activity.searchHistory.
 */
public final class RecentSearchFragmentAction implements e6.p_2
{
    public final int mode;
    public final MusicActivity activity;

    public RecentSearchFragmentAction(MusicActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object visible, Object transaction)
    {
        MusicActivity activity = this.activity;
        int mode = this.mode;
        // visible must be a non-null Boolean and transaction null or an a_2; anything else throws.
        boolean booleanValue = ((Boolean) visible).booleanValue();
        a_2 fragmentTransaction = (a_2) transaction;
        switch (mode)
        {
            case 0:
            {
                String title = MusicActivity.artistTitle;
                // With no transaction passed in, a new one is built on activity.p(); getClass()
                // throws if that is null.
                if (fragmentTransaction == null)
                {
                    I_2 manager = activity.p();
                    manager.getClass();
                    fragmentTransaction = new a_2(manager);
                }
                androidx.fragment.app.b_2 fragment = activity.p().E("recently_search_keyword");
                // A missing fragment leaves the transaction untouched, but it is still returned.
                if (fragment != null)
                {
                    if (booleanValue)
                    {
                        fragmentTransaction.k(fragment);
                        break;
                    }
                    else
                    {
                        androidx.fragment.app.e_2 fragmentManager = fragment.J;
                        // A fragment held by a manager other than the transaction's r is refused
                        // with IllegalStateException.
                        if (fragmentManager != null && fragmentManager != fragmentTransaction.r)
                        {
                            throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
                        }
                        fragmentTransaction.b(new N_2(4, fragment));
                        break;
                    }
                }
                break;
            }
            default:
            {
                String title = MusicActivity.artistTitle;
                if (fragmentTransaction == null)
                {
                    I_2 manager = activity.p();
                    manager.getClass();
                    fragmentTransaction = new a_2(manager);
                }
                androidx.fragment.app.b_2 fragment = activity.searchHistory;
                if (fragment != null)
                {
                    if (booleanValue)
                    {
                        // Uses the same tag that mode 0 looks up, so both modes reach one
                        // fragment.
                        fragmentTransaction.i(R.id.container_recently_search, fragment, "recently_search_keyword", 1);
                        break;
                    }
                    else
                    {
                        androidx.fragment.app.e_2 fragmentManager = fragment.J;
                        if (fragmentManager != null && fragmentManager != fragmentTransaction.r)
                        {
                            throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
                        }
                        fragmentTransaction.b(new N_2(5, fragment));
                        break;
                    }
                }
                break;
            }
        }
        return fragmentTransaction;
    }
}
