/*
 * Checks what MainActivity does when it starts: its title, the services it starts in order, the
 * module list and the screen each entry opens, the user icon's screen, and a type 1 pop-up asked
 * of PopController.
 */
package com.selnonex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.selnonex.Constant;
import com.selnonex.R;
import com.selnonex.exit.ExitService;
import com.selnonex.exit.d.ExitKeys;
import com.selnonex.service.AppService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class HomeScreenTest extends ScreensTestCase {

	@Test
	public void startShowsTitleAndModulesThatOpenTheirScreens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("作文助手", text(main, R.id.title_action_bar_common_tv_title));
		// AppService is the first service started.
		assertEquals(AppService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

		ListView modules = (ListView) main.findViewById(R.id.activity_main_lv_modules);
		Class<?>[] screens = { UnitSelnonexActivity.class, FullScoreActivity.class, MaterialActivity.class,
				GuideActivity.class, EnlishActivity.class };
		// The list holds one entry per element of Constant.MODULES, and each of the first five
		// must show that module's name.
		assertEquals(Constant.MODULES.length, modules.getCount());
		for (int i = 0; i < screens.length; i++) {
			assertEquals(Constant.MODULES[i].name, modules.getItemAtPosition(i));
			shadowOf(modules).performItemClick(i);
			// Each click must start the screen listed at the same index.
			nextStarted(main, screens[i]);
		}

		main.findViewById(R.id.title_action_bar_common_iv_user).performClick();
		nextStarted(main, UserActivity.class);
	}

	@Test
	public void startSetsTheAdSdkGoing() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AppService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		// The second service started is ExitService, carrying the ExitKeys extra as in ExitTest.
		Intent exit = shadowOf(main).getNextStartedService();
		assertEquals(ExitService.class.getName(), exit.getComponent().getClassName());
		assertEquals(ExitKeys.VALUE, exit.getStringExtra(ExitKeys.KEY));
		// Any PopController line equal to show type=1 passes; other lines may appear as well.
		assertTrue(ShadowLog.getLogsForTag("PopController").stream().anyMatch(item -> item.msg.equals("show type=1")));
	}
}
