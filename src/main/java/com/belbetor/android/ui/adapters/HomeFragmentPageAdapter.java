/*
 * Supplies the home pager's two pages, translation at position 0 and bookmarks at any other
 * position, together with their titles. Each fragment is created on its first request, and the
 * same instance is handed back after that.
 */
package com.belbetor.android.ui.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belbetor.android.R;
import com.belbetor.android.ui.fragments.FavoriteFragment;
import com.belbetor.android.ui.fragments.TranslateFragment;

public class HomeFragmentPageAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public TranslateFragment translateFragment;
    public FavoriteFragment favoriteFragment;

    public HomeFragmentPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the favorites page, which matches the fixed count of 2.
        if (position == 0) {
            if (translateFragment == null) {
                translateFragment = TranslateFragment.newInstance();
            }
            return translateFragment;
        } else {
            if (favoriteFragment == null) {
                favoriteFragment = FavoriteFragment.newInstance();
            }
            return favoriteFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same split: position 0 is translate and anything else is bookmark.
        return position == 0 ?
                context.getResources().getString(R.string.translate) :
                context.getResources().getString(R.string.bookmark);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-request every page on notifyDataSetChanged;
        // getItem then returns the cached fragments.
        return POSITION_NONE;
    }
}
