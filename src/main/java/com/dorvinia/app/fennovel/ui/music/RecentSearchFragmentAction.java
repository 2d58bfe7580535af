/*
 * Callback that applies one step of showing or hiding the recent-search fragment to a
 * FragmentTransaction and returns that transaction. Mode 0 acts on the fragment already registered
 * under the tag recently_search_keyword: it removes the fragment when the boolean argument is true
 * and hides it otherwise. Any other mode takes the activity's search-history fragment, adds it
 * under that tag when the argument is true, and shows it when false. The method never commits, so
 * the caller must commit the returned transaction.
 */
package com.dorvinia.app.fennovel.ui.music;

import com.dorvinia.app.fennovel.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class RecentSearchFragmentAction implements kotlin.jvm.functions.Function2<Object, Object, Object>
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
        // Both arguments are cast without checks, so a non-Boolean first argument throws
        // ClassCastException and a null one throws NullPointerException on unboxing.
        boolean booleanValue = ((Boolean) visible).booleanValue();
        FragmentTransaction fragmentTransaction = (FragmentTransaction) transaction;
        switch (mode)
        {
            case 0:
            {
                String title = MusicActivity.artistTitle;
                // A null transaction means the caller has none yet, so a new one is begun, and
                // calling getClass() makes a null manager fail here with NullPointerException.
                if (fragmentTransaction == null)
                {
                    FragmentManager manager = activity.getSupportFragmentManager();
                    manager.getClass();
                    fragmentTransaction = manager.beginTransaction();
                }
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("recently_search_keyword");
                // When no fragment is registered under the tag, the transaction is returned
                // unchanged.
                if (fragment != null)
                {
                    if (booleanValue)
                    {
                        fragmentTransaction.remove(fragment);
                        break;
                    }
                    else
                    {
                        // FragmentTransaction.hide checks the fragment's manager as the inlined code did.
                        fragmentTransaction.hide(fragment);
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
                    FragmentManager manager = activity.getSupportFragmentManager();
                    manager.getClass();
                    fragmentTransaction = manager.beginTransaction();
                }
                Fragment fragment = activity.getSearchHistory();
                // If the activity supplies no fragment, nothing is queued and the transaction is
                // returned as is.
                if (fragment != null)
                {
                    if (booleanValue)
                    {
                        fragmentTransaction.add(R.id.container_recently_search, fragment, "recently_search_keyword");
                        break;
                    }
                    else
                    {
                        // FragmentTransaction.show checks the fragment's manager as the inlined code did.
                        fragmentTransaction.show(fragment);
                        break;
                    }
                }
                break;
            }
        }
        return fragmentTransaction;
    }
}
