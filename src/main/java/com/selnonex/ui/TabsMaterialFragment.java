package com.selnonex.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.slidingtab.view.SlidingTabLayout;
import com.selnonex.R;

import java.util.ArrayList;
import java.util.List;

public class TabsMaterialFragment extends Fragment {
    static final String LOG_TAG = "SlidingTabsColorsFragment";
    protected List<SamplePagerItem> mTabs = new ArrayList<SamplePagerItem>();

    /**
     * A custom {@link ViewPager} title strip which looks much like Tabs present
     * in Android v4.0 and above, but is designed to give continuous feedback to
     * the user when scrolling.
     */
    private SlidingTabLayout mSlidingTabLayout;

    /**
     * A {@link ViewPager} which will be used in conjunction with the {@link
     * SlidingTabLayout} above.
     */
    private ViewPager mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabs();
    }

    protected void initTabs() {
        int titleColor = Color.parseColor("#D5D5D5");
        mTabs.add(new SamplePagerItem("名言警句",Color.RED, titleColor, new MaterialListFagment(),1));
        mTabs.add(new SamplePagerItem("名人故事",Color.RED, titleColor, new MaterialListFagment(),2));
        mTabs.add(new SamplePagerItem("哲理故事",Color.RED, titleColor, new MaterialListFagment(),3));
        mTabs.add(new SamplePagerItem("好词好句",Color.RED, titleColor, new MaterialListFagment(),4));
        mTabs.add(new SamplePagerItem("优美段落",Color.RED, titleColor, new MaterialListFagment(),5));
        mTabs.add(new SamplePagerItem("成语故事",Color.RED, titleColor, new MaterialListFagment(),6));
        mTabs.add(new SamplePagerItem("历史典故",Color.RED, titleColor, new MaterialListFagment(),7));
        mTabs.add(new SamplePagerItem("时事论据",Color.RED, titleColor, new MaterialListFagment(),8));
        mTabs.add(new SamplePagerItem("读者文摘",Color.RED, titleColor, new MaterialListFagment(),9));
    }

    /**
     * Inflates the {@link View} which will be displayed by this {@link
     * Fragment}, from the app's resources.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.slding_tab_viewpager, container, false);
    }

    /**
     * This is called after the {@link #onCreateView(LayoutInflater, ViewGroup,
     * Bundle)} has finished.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Get the ViewPager and set it's PagerAdapter so that it can display items
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewPager.setAdapter(new SampleFragmentPagerAdapter(getChildFragmentManager()));

        // Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
        // it's PagerAdapter set.
        mSlidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });
    }

    /**
     * The {@link android.support.v4.view.PagerAdapter} used to display pages in this fragment.
     * The {@link #getPageTitle(int)} method controls what is displayed in the
     * {@link SlidingTabLayout}.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {

        SampleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Return the {@link android.support.v4.app.Fragment} to be displayed at {@code position}.
         *
         * Here we return the value returned from {@link SamplePagerItem#getFragment()}.
         */
        @Override
        public Fragment getItem(int i) {
            return mTabs.get(i).getFragment();
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        /**
         * Return the title, which will be used for the individual page's title indicator.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return mTabs.get(position).getTitle();
        }
    }

    /**
     * Holds a tab's title, colors and the {@link Fragment} to be displayed in the
     * {@link ViewPager}; the type is passed to the fragment as an argument under the key each list
     * fragment reads (material, English, unit).
     */
    static class SamplePagerItem {
        private final CharSequence mTitle;
        private final int mIndicatorColor;
        private final int mDividerColor;
        private Fragment fragment;

        SamplePagerItem(CharSequence title, int indicatorColor, int dividerColor, Fragment fragment,int type) {
            mTitle = title;
            mIndicatorColor = indicatorColor;
            mDividerColor = dividerColor;

            Bundle bundle = new Bundle();
            bundle.putInt("materialType", type);
            bundle.putInt("englishType", type);
            bundle.putInt("article_type", type);

            fragment.setArguments(bundle);
            this.fragment = fragment;
        }

        /**
         * Return the {@link android.support.v4.app.Fragment} to be displayed in a {@link
         * ViewPager}.
         */

        public Fragment getFragment() {
            return fragment;
        }

        /**
         * @return the title which represents this tab. It is used directly by
         * {@link android.support.v4.view.PagerAdapter#getPageTitle(int)}.
         */
        CharSequence getTitle() {
            return mTitle;
        }

        /**
         * @return the color to be used for indicator on the {@link SlidingTabLayout}
         */
        int getIndicatorColor() {
            return mIndicatorColor;
        }

        /**
         * @return the color to be used for right divider on the {@link SlidingTabLayout}
         */
        int getDividerColor() {
            return mDividerColor;
        }
    }
}
