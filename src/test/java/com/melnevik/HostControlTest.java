/*
 * Robolectric tests of a single host's control screen, each starting from a fresh app with one
 * saved host opened through the host list. They check that panel buttons text the host's number
 * with the password plus a one-character code, and that the SMS sent report becomes a notice
 * dialog. They also cover the zone dialog's input check and padding, the disabled zone edit under
 * Chinese resources, and the intents started by the call, camera, setting and relay buttons.
 */
package com.melnevik;

import static com.melnevik.AppDriver.assertHomeExtras;
import static com.melnevik.AppDriver.click;
import static com.melnevik.AppDriver.clickDialog;
import static com.melnevik.AppDriver.lastSmsBody;
import static com.melnevik.AppDriver.latestDialog;
import static com.melnevik.AppDriver.noticeContent;
import static com.melnevik.AppDriver.follow;
import static com.melnevik.AppDriver.launch;
import static com.melnevik.AppDriver.report;
import static com.melnevik.AppDriver.save;
import static com.melnevik.AppDriver.sms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevik.G301.R;
import com.melnevik.activitys.NumberSettingActivity;
import com.melnevik.activitys.RelayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 10: the control screen of one host. */
@RunWith(RobolectricTestRunner.class)
public class HostControlTest {
	/** Saves Home, 5551, 1234 and opens it from the host list with a tap. */
	static Activity openHome() {
		// Saves the host before launching, so the list has a row to tap. This helper is static so
		// that NumberAndRelayTest can reuse it.
		save("Home", "5551", "1234");
		Activity list = launch();
		((ListView) list.findViewById(R.id.host_listview)).performItemClick(null, 0, 0);
		// Position 0 is the only row, Home; follow starts whatever activity the list asked for.
		return follow(list);
	}

	@Test
	public void eachPanelCommandSendsPasswordAndCode() {
		Activity control = openHome();
		// Parallel arrays: buttons[i] must send the password followed by codes[i], so disarm sends
		// "12340".
		int[] buttons = {R.id.ll_awayarm, R.id.ll_disarm, R.id.ll_stayarm, R.id.ll_inquiry};
		String[] codes = {"1", "0", "2", "C"};
		for (int i = 0; i < buttons.length; i++) {
			// Clears the previous iteration's SMS, so a stale message cannot satisfy the
			// assertions for the next button.
			sms().clearLastSentTextMessageParams();
			click(control, buttons[i]);
			assertEquals("5551", sms().getLastSentTextMessageParams().getDestinationAddress());
			assertEquals("1234" + codes[i], lastSmsBody());
		}
	}

	@Test
	public void sendReportShowsSentOrFailedNotice() throws Exception {
		Activity control = openHome();
		click(control, R.id.ll_disarm);
		// Fires the sent intent of the disarm SMS with success, which must produce the sendsmsok
		// notice.
		report(Activity.RESULT_OK);
		assertEquals(control.getString(R.string.sendsmsok), noticeContent());
		// Presses OK on the success notice; the next report reuses the same last SMS's sent
		// intent, this time with a failure code.
		clickDialog(R.id.tv_ok);
		report(Activity.RESULT_CANCELED);
		assertEquals(control.getString(R.string.sendsmsfail), noticeContent());
	}

	@Test
	public void zoneDialogSendsPaddedNumberAndKeepsOpenWhenEmpty() {
		Activity control = openHome();
		click(control, R.id.ll_edit);
		// With both zone fields empty, OK must show the inputzonenumber toast, keep the dialog
		// open and send nothing.
		clickDialog(R.id.tv_ok);
		assertEquals(control.getString(R.string.inputzonenumber), ShadowToast.getTextOfLatestToast());
		assertTrue(latestDialog().isShowing());
		assertNull(lastSmsBody());
		((EditText) latestDialog().findViewById(R.id.zonenumber_ed)).setText("3");
		((EditText) latestDialog().findViewById(R.id.zonename_ed)).setText("Door");
		clickDialog(R.id.tv_ok);
		// The zone number "3" is padded to two digits: "1234" + "#" + "03" + "Door" + "#". After
		// this send the dialog closes.
		assertEquals("1234#03Door#", lastSmsBody());
		assertFalse(latestDialog().isShowing());
	}

	@Test
	@Config(qualifiers = "zh")
	public void zoneEditIsGreyAndOffInChinese() {
		Activity control = openHome();
		// Under the zh qualifier the zone edit row must not respond to clicks and its label must
		// use the grey colour.
		assertFalse(control.findViewById(R.id.ll_edit).isClickable());
		assertEquals(control.getResources().getColor(R.color.grey),
				((TextView) control.findViewById(R.id.tv_edit)).getCurrentTextColor());
	}

	@Test
	public void callButtonCallsTheHostNumber() {
		Activity control = openHome();
		click(control, R.id.imv_call);
		// The call button must start ACTION_CALL with a tel URI for the host's number, not a dial
		// screen for some other number.
		Intent call = shadowOf(control).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5551", call.getDataString());
	}

	@Test
	public void cameraButtonOpensTheCameraAppOrAsksToInstallIt() {
		Activity control = openHome();
		// The explicit component the camera button is expected to start.
		ComponentName camera = new ComponentName("com.yoosee", "com.jwkj.activity.LogoActivity");
		// Makes startActivity fail for intents that no registered activity resolves, so the first
		// click exercises the not-installed path.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(control, R.id.imv_camera);
		assertEquals(control.getString(R.string.toast_install_camera), ShadowToast.getTextOfLatestToast());
		// When the install toast is shown, no activity start may be recorded.
		assertNull(shadowOf(control).getNextStartedActivity());
		// Registers the camera component, so the second click must start it.
		shadowOf(control.getPackageManager()).addActivityIfNotPresent(camera);
		click(control, R.id.imv_camera);
		assertEquals(camera, shadowOf(control).getNextStartedActivity().getComponent());
	}

	@Test
	public void settingAndRelayOpenTheirScreensForTheHost() {
		Activity control = openHome();
		// Parallel arrays pairing each button with the screen class it must open.
		int[] buttons = {R.id.imv_setting, R.id.ll_relay};
		Class<?>[] screens = {NumberSettingActivity.class, RelayActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			click(control, buttons[i]);
			Intent opened = shadowOf(control).getNextStartedActivity();
			assertEquals(screens[i].getName(), opened.getComponent().getClassName());
			// Both screens must receive the host's name, number and password as extras.
			assertHomeExtras(opened);
		}
	}
}
