/*
 * List fragment that, after the base class sets up its views, creates an article controller bound
 * to itself.
 */
package com.selnonex.ui;

import android.view.View;

import com.selnonex.BaseListFragment;
import com.selnonex.controller.ArticleController;

public class MainFragment2 extends BaseListFragment {

	private ArticleController articleController;
	private int articleType = 1;

	@Override
	public void initViews(View view) {
		super.initViews(view);
		// The controller is handed this fragment and stays null until initViews has run.
		articleController = new ArticleController(this);
	}

	@Override
	protected void loadListData() {
	}

}
