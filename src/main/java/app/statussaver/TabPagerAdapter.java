/*
 * Supplies three tab pages, Received, Sent and Duplicated, in that order, making a new fragment
 * each time the pager asks for one. getCount fixes the page count at three, so getItem and
 * getPageTitle are only asked for positions 0 to 2.
 */
package app.statussaver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.files.DuplicatedFragment;
import app.ui.files.ReceivedFragment;
import app.ui.files.SentFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ReceivedFragment();

            case 1:
                return new SentFragment();

            case 2:
                return new DuplicatedFragment();

        }
        // Reached only for positions outside 0 to 2.
        return null;
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem and getPageTitle; any position past 2 would get a null
        // fragment and a null title.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position){
            case 0:
                return "Received";

            case 1:
                return "Sent";

            case 2:
                return "Duplicated";
        }
        return null;
    }

}
