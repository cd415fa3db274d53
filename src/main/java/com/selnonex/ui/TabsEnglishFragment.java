package com.selnonex.ui;

import android.graphics.Color;

import com.selnonex.utils.CategoryUtil;

/**
 * The English tabs of EnlishActivity: one for each category 1 to 8.
 */
public class TabsEnglishFragment extends TabsMaterialFragment {

	@Override
	protected void initTabs() {
		int titleColor = Color.parseColor("#D5D5D5");
		for (int type = 1; type <= 8; type++) {
			mTabs.add(new SamplePagerItem(CategoryUtil.getEnglishCategory(type), Color.RED, titleColor,
					new EnglishListFagment(), type));
		}
	}
}
