/*
 * Tests the account screens against the stub server's seeded user: the personal page, login and
 * its input checks, register with its question dialog, feedback, and the system messages list.
 * saveAccount stores the account as a login does, which makes a newly built UserActivity log in by
 * itself. The tests read LoginedUser's static state to tell logged in from logged out. Small
 * helpers read and type view text, click views, and poll for a started activity or a toast.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.task.TaskController;
import com.common.utils.MD5Util;
import com.selnonex.AppTestCase;
import com.selnonex.R;
import com.selnonex.bean.LoginedUser;
import com.selnonex.bean.User;
import com.selnonex.dao.UserDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Personal page, login, register, feedback and system messages against the stub server (seeded user student01 / abc123). */
public class UserScreensTest extends AppTestCase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static Intent nextStarted(Activity a) {
		Intent[] next = new Intent[1];
		// Each getNextStartedActivity call takes the intent off the queue, so the polled one is
		// kept in a one-slot array the lambda can write.
		waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	private static void waitForToast(String s) {
		waitFor(() -> s.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The account that the login screen keeps: student01 with its password's MD5. */
	private static void saveAccount() {
		// Stored under id 1 with the MD5 of the password, the same form the login test finds after
		// a login.
		User saved = new User();
		saved.id = 1;
		saved.username = "student01";
		saved.password = MD5Util.getMD5Str("abc123");
		new UserDao(RuntimeEnvironment.getApplication()).add(saved);
	}

	@Test
	public void personalPageLogsInSavedUserAndOpensItsScreens() {
		// With no saved account the page shows the version and the logged-out labels.
		UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
		assertEquals("当前版本:1.0", text(page, R.id.tab_personal_layout_tv_version));
		assertEquals("未登录", text(page, R.id.tab_personal_layout_tv_username));
		assertEquals("登录", text(page, R.id.tab_personal_layout_tv_login));

		saveAccount();
		// A page built after the account is saved logs in on its own; the wait is on the static
		// flag.
		page = Robolectric.buildActivity(UserActivity.class).setup().get();
		waitFor(() -> LoginedUser.isLogin);
		assertEquals("student01", text(page, R.id.tab_personal_layout_tv_username));
		assertEquals("退出登录", text(page, R.id.tab_personal_layout_tv_login));

		int[] buttons = { R.id.tab_personal_layout_btn_my_collect, R.id.tab_personal_layout_btn_feedback,
				R.id.tab_personal_layout_btn_help, R.id.tab_personal_layout_tv_login };
		Class<?>[] screens = { CollectionActivity.class, UserFeedbackActivity.class, AdviceListActivity.class,
				UserLoginActivity.class };
		// Buttons and screens pair up by index. The last pair is the login label, which while
		// logged in logs out and deletes the saved account before opening the login screen.
		for (int i = 0; i < buttons.length; i++) {
			click(page, buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		}
		assertFalse("the login label logs out first", LoginedUser.isLogin);
		assertTrue("and forgets the saved account", new UserDao(page).getAll().isEmpty());
	}

	@Test
	public void autoLoginAnsweredWithoutUserStaysLoggedOut() throws Exception {
		saveAccount();
		// The reply here has code 200 but empty data, so the automatic login must end with no
		// user.
		serve("{\"code\":200,\"data\":\"\"}", 0);
		UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
		// FLAG_TASK_LOGIN is private, so it is read by reflection; the login is done once
		// TaskController holds no task under that id.
		Field flag = UserActivity.class.getDeclaredField("FLAG_TASK_LOGIN");
		flag.setAccessible(true);
		int login = flag.getInt(null);
		waitFor(() -> !TaskController.getInstance().exist(login));
		assertFalse(LoginedUser.isLogin);
		assertEquals("未登录", text(page, R.id.tab_personal_layout_tv_username));
	}

	@Test
	public void loginSavesUserAndOpensPersonalPageWithName() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.user_login_layout_et_username, "student01");
		type(login, R.id.user_login_layout_et_password, "abc123");
		click(login, R.id.user_login_layout_btn_login);
		Intent next = nextStarted(login);
		assertEquals(UserActivity.class.getName(), next.getComponent().getClassName());
		// The intent the login started must carry enough for the new page to show the name.
		assertEquals("the password is kept as its MD5", MD5Util.getMD5Str("abc123"),
				new UserDao(login).getSingleById(1).password);
		UserActivity page = Robolectric.buildActivity(UserActivity.class, next).setup().get();
		assertEquals("student01", text(page, R.id.tab_personal_layout_tv_username));
	}

	@Test
	public void loginWithWrongPasswordShowsServerMessage() {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.user_login_layout_et_username, "student01");
		// abc1234 differs from the seeded abc123, so the server's error is toasted and no screen
		// starts.
		type(login, R.id.user_login_layout_et_password, "abc1234");
		click(login, R.id.user_login_layout_btn_login);
		waitForToast("用户名或密码错误");
		assertFalse(LoginedUser.isLogin);
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void loginChecksEachInputInTurn() {
		Context c = RuntimeEnvironment.getApplication();
		// Each case fails on its own rule with its own toast: an empty name, "stu01" at 5
		// characters under the 6 minimum, a hyphen, a password of one space counted as empty, and
		// a space inside the password. "Student_01" passes with upper case and an underscore.
		String[][] cases = { { "", "abc123", "用户名不能为空" }, { "stu01", "abc123", "用户名须为6-20位字母、数字或下划线" },
				{ "student-01", "abc123", "用户名须为6-20位字母、数字或下划线" }, { "student01", " ", "密码不能为空" },
				{ "student01", "abc 123", "密码须为6-20位字母、数字或下划线" } };
		for (String[] k : cases) {
			assertFalse(k[2], UserLoginActivity.checkParameters(c, k[0], k[1]));
			assertEquals(k[2], ShadowToast.getTextOfLatestToast());
		}
		assertTrue(UserLoginActivity.checkParameters(c, "Student_01", "abc123"));
	}

	private static UserRegisterActivity registerForm(String name) {
		// Fills every field except the question, which is chosen from the dialog.
		UserRegisterActivity reg = Robolectric.buildActivity(UserRegisterActivity.class).setup().get();
		type(reg, R.id.user_register_layout_et_username, name);
		type(reg, R.id.user_register_layout_et_password, "secret99");
		type(reg, R.id.user_register_layout_et_anwser, "红领巾小学");
		return reg;
	}

	private static AlertDialog tapQuestion(UserRegisterActivity reg) {
		click(reg, R.id.user_register_layout_tv_question);
		// The wait is for a dialog that is showing, not just created.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void registerPicksQuestionLogsInAndReturnsToMain() {
		UserRegisterActivity reg = registerForm("newstudent");
		AlertDialog dialog = tapQuestion(reg);
		// Five questions are offered; choosing index 1 shows its text, and registering must store
		// questionId 2.
		assertEquals(5, dialog.getListView().getCount());
		shadowOf(dialog).clickOnItem(1);
		assertEquals("你最喜欢的老师姓什么？", text(reg, R.id.user_register_layout_tv_question));
		click(reg, R.id.user_register_layout_btn_login);
		assertEquals(MainActivity.class.getName(), nextStarted(reg).getComponent().getClassName());
		assertTrue(LoginedUser.isLogin);
		assertEquals("newstudent", LoginedUser.user.username);
		assertEquals(2, LoginedUser.user.questionId);

		server.stop(); // the questions are kept: a new form lists them without the server
		// reset drops the earlier dialog, so the latest dialog read is the new form's.
		ShadowAlertDialog.reset();
		assertEquals(5, tapQuestion(registerForm("another1")).getListView().getCount());
	}

	@Test
	public void registerRefusesTakenNameAndASecondTapWhileRunning() {
		UserRegisterActivity reg = registerForm("student01");
		shadowOf(tapQuestion(reg)).clickOnItem(0);
		// The second tap comes while the first request runs and only toasts a wait message. The
		// name student01 is taken, so no login follows.
		click(reg, R.id.user_register_layout_btn_login);
		click(reg, R.id.user_register_layout_btn_login);
		assertEquals("正在注册，请稍候", ShadowToast.getTextOfLatestToast());
		waitForToast("用户名已被注册");
		assertFalse(LoginedUser.isLogin);
	}

	@Test
	public void registerChecksQuestionAndAnswer() {
		Context c = RuntimeEnvironment.getApplication();
		// Question 0 counts as none chosen, and an answer of one space counts as empty. 21
		// characters is over the 20 limit, while exactly 20 passes.
		assertFalse(UserRegisterActivity.checkQuestion(c, 0, "红领巾小学"));
		assertEquals("请选择密保问题", ShadowToast.getTextOfLatestToast());
		assertFalse(UserRegisterActivity.checkQuestion(c, 1, " "));
		assertEquals("密保答案不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(UserRegisterActivity.checkQuestion(c, 1, "一二三四五六七八九十一二三四五六七八九十一"));
		assertEquals("密保答案不能超过20个字", ShadowToast.getTextOfLatestToast());
		assertTrue(UserRegisterActivity.checkQuestion(c, 1, "一二三四五六七八九十一二三四五六七八九十"));
	}

	@Test
	public void feedbackRefusesEmptyAndLongTextThenSendsAndCloses() {
		UserFeedbackActivity fb = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
		type(fb, R.id.user_feedback_et_content, "   ");
		click(fb, R.id.user_login_layout_btn_submit);
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
		// A 101-char array of zero chars, with each replaced, gives 101 copies of one character,
		// one over the 100 limit. Both refusals must leave the screen open.
		type(fb, R.id.user_feedback_et_content, new String(new char[101]).replace('\0', '长'));
		click(fb, R.id.user_login_layout_btn_submit);
		assertEquals("反馈字数不能超过100", ShadowToast.getTextOfLatestToast());
		assertFalse(fb.isFinishing());
		type(fb, R.id.user_feedback_et_content, "希望增加更多英语作文");
		type(fb, R.id.user_feedback_et_contact, "12345@example.com");
		click(fb, R.id.user_login_layout_btn_submit);
		// A valid text with a contact is sent, and the screen must close after the send.
		waitFor(fb::isFinishing);
	}

	private static String[] adviceTitles(AdviceListActivity a) {
		ListView lv = (ListView) a.findViewById(R.id.listview);
		// The row count is the adapter count less its footers, and each row view is built fresh
		// from a null convertView.
		String[] titles = new String[lv.getAdapter().getCount() - lv.getFooterViewsCount()];
		for (int i = 0; i < titles.length; i++)
			titles[i] = ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.list_item_advice_tv_title))
					.getText().toString();
		return titles;
	}

	@Test
	public void systemMessagesComeFromServerAreKeptAndOpenTheirDetail() {
		String[] titles = { "意见反馈", "新增写作素材", "欢迎使用" };
		AdviceListActivity first = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
		// Three messages come from the server; tapping position 1 opens the second message's
		// detail.
		waitFor(() -> adviceTitles(first).length == 3);
		assertArrayEquals(titles, adviceTitles(first));
		ListView lv = (ListView) first.findViewById(R.id.listview);
		lv.performItemClick(null, 1, 0);
		Intent next = shadowOf(first).getNextStartedActivity();
		DetailAdviceActivity detail = Robolectric.buildActivity(DetailAdviceActivity.class, next).setup().get();
		assertEquals("写作素材栏目新增了多篇内容。", text(detail, R.id.detail_advice_layout_tv_content));

		// With the server stopped, a new list shows the same three titles with no wait, from what
		// the first list kept.
		server.stop();
		AdviceListActivity again = Robolectric.buildActivity(AdviceListActivity.class).setup().get();
		assertArrayEquals(titles, adviceTitles(again));
	}
}
