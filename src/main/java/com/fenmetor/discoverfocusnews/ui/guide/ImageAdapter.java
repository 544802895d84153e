/*
 * Supplies the guide pages: one ImageFragment for each drawable id, in list order.
 */
package com.fenmetor.discoverfocusnews.ui.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends FragmentPagerAdapter {

    public ImageAdapter(FragmentManager fm, List<Integer> imageIds) {
        super(fm);
        this.imageIds = imageIds;
    }

    List<Integer> imageIds = new ArrayList<>();

    @Override
    public Fragment getItem(int position) {
        // Only the last position gets the flag, e.g. with three ids only position 2 shows the
        // enter button.
        return ImageFragment.newInstance(imageIds.get(position),position== imageIds.size()-1);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }
}
