package com.selnonex.ui;

import android.graphics.Color;

/**
 * The unit tabs of UnitSelnonexActivity: 第一单元 to 第八单元, article types 2 to 9 (type 1 is the
 * full-score articles).
 */
public class TabsUnitFragment extends TabsMaterialFragment {

	private static final String[] UNIT_NAMES = { "第一单元", "第二单元", "第三单元", "第四单元", "第五单元", "第六单元",
			"第七单元", "第八单元" };

	@Override
	protected void initTabs() {
		int titleColor = Color.parseColor("#D5D5D5");
		for (int i = 0; i < UNIT_NAMES.length; i++) {
			mTabs.add(new SamplePagerItem(UNIT_NAMES[i], Color.RED, titleColor, new UnitListFragment(), i + 2));
		}
	}
}
