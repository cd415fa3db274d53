/*
 * Checks DetailArticleActivity for each flag: which extra key it takes the item from, the title,
 * content and module name it shows, and the type its collect button stores. The second test also
 * checks that a collections list already open picks up the new row. Rows are read back through
 * CollectionDao.getSingleById with the title, so every item collected here has its own title.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcelable;

import com.selnonex.R;
import com.selnonex.bean.Article;
import com.selnonex.bean.Collection;
import com.selnonex.bean.English;
import com.selnonex.bean.Guide;
import com.selnonex.bean.Material;
import com.selnonex.dao.CollectionDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ArticleDetailTest extends ScreensTestCase {

	private static final String CONTENT = "正文";

	/**
	 * flag picks the module; key names the extra that holds the item as a Parcelable.
	 */
	private static Intent detailIntent(int flag, String key, Parcelable item) {
		return new Intent(RuntimeEnvironment.getApplication(), DetailArticleActivity.class).putExtra("flag", flag)
				.putExtra(key, item);
	}

	private static Collection stored(String title) {
		return new CollectionDao(RuntimeEnvironment.getApplication(), Collection.class).getSingleById(title);
	}

	/** Title, content and module shown for one flag and extra key; 收藏 stores it under type. */
	private static void showsAndCollects(Intent intent, String title, String module, int type) {
		DetailArticleActivity detail = openDetail(intent);
		assertEquals(title, detailTitle(detail));
		assertEquals(CONTENT, text(detail, R.id.detail_article_tv_content));
		assertEquals(module, text(detail, R.id.title_action_bar_collect_tv_spinner));
		detail.findViewById(R.id.detail_article_btn_collect).performClick();
		// The stored type is the module number, e.g. flag 3 with a material stores 3.
		assertEquals(type, stored(title).type);
	}

	@Test
	public void eachFlagAndExtraKeyShowsTheItemAndCollectsUnderItsModule() {
		Article unit = new Article();
		unit.title = "单元文章";
		unit.content = CONTENT;
		Article fullScore = new Article();
		fullScore.title = "满分文章";
		fullScore.content = CONTENT;
		Material material = new Material();
		material.title = "素材";
		material.content = CONTENT;
		Guide guide = new Guide();
		guide.title = "指导";
		guide.content = CONTENT;
		English english = new English();
		english.title = "英语";
		english.content = CONTENT;

		// Flags 1 to 5 each store their own number as the type.
		showsAndCollects(detailIntent(1, "article", unit), "单元文章", "单元作文", 1);
		showsAndCollects(detailIntent(2, "article", fullScore), "满分文章", "满分作文", 2);
		showsAndCollects(detailIntent(3, "material", material), "素材", "写作素材", 3);
		showsAndCollects(detailIntent(4, "article", guide), "指导", "写作指导", 4);
		showsAndCollects(detailIntent(5, "english", english), "英语", "英语作文", 5);
		// a collection keeps its own module
		showsAndCollects(detailIntent(6, "article", new Collection("收藏的英语", CONTENT, 5, 1400000000)),
				"收藏的英语", "英语作文", 5);
		// the newer lists put materials and English items under "article" too
		assertEquals("素材", detailTitle(openDetail(detailIntent(3, "article", material))));
		// Only the title is checked for these, since the extra key alone differs from the calls
		// above.
		assertEquals("英语", detailTitle(openDetail(detailIntent(5, "article", english))));
	}

	@Test
	public void collectStoresItAndAnOpenCollectionsListReloadsItsModule() {
		CollectionActivity collections = Robolectric.buildActivity(CollectionActivity.class).setup().get();
		CollectionListFragment shown = (CollectionListFragment) collections.getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		idle();
		// idle() lets the fragment's first load finish; nothing has been collected yet, so the
		// list is empty.
		assertTrue(shown.list.isEmpty());

		// collected under another module: the open list of unit collections leaves it out
		Material material = new Material();
		material.title = "名人故事";
		material.content = CONTENT;
		// A material is collected first, so a row of type 3 exists before the unit article is
		// added.
		openDetail(detailIntent(3, "material", material)).findViewById(R.id.detail_article_btn_collect).performClick();

		Article article = new Article();
		article.title = "一件小事";
		article.content = "那天放学……";
		article.type = 2;
		DetailArticleActivity detail = openDetail(detailIntent(1, "article", article));
		// addTime is in seconds, so it must fall between the seconds read before the click and
		// after it.
		long before = System.currentTimeMillis() / 1000;
		detail.findViewById(R.id.detail_article_btn_collect).performClick();
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		Collection row = stored("一件小事");
		assertEquals("那天放学……", row.content);
		assertEquals(1, row.type);
		assertTrue(row.addTime >= before && row.addTime <= System.currentTimeMillis() / 1000);

		// The open list reloads without blocking; waitFor runs the looper until it holds exactly
		// the unit row, the material being left out.
		waitFor(() -> shown.list.size() == 1);
		assertEquals("一件小事", shown.list.getFirst().title);
	}
}
