package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import com.selnonex.AppTestCase;
import com.selnonex.R;

import org.robolectric.Robolectric;

/**
 * Helpers of the screen tests: the next started screen, and a detail screen opened from an intent
 * that crossed a parcel as it does between activities.
 */
abstract class ScreensTestCase extends AppTestCase {

	static Intent nextStarted(Activity from, Class<?> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static DetailArticleActivity openDetail(Intent intent) {
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		copy.setExtrasClassLoader(DetailArticleActivity.class.getClassLoader());
		return Robolectric.buildActivity(DetailArticleActivity.class, copy).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String detailTitle(DetailArticleActivity detail) {
		return text(detail, R.id.detail_article_tv_title);
	}
}
