/*
 * Robolectric tests of the alarm-number screen and the relay screen, both reached from a host's
 * control screen. Each test opens Home through HostControlTest.openHome, clicks through to the
 * screen, and checks the SMS bodies its buttons send. They also cover the sent report notice, the
 * back button, relay state stored in the host database and reloaded on the next visit, and the
 * checkbox drawable under Chinese resources.
 */
package com.melnevik;

import static com.melnevik.AppDriver.click;
import static com.melnevik.AppDriver.follow;
import static com.melnevik.AppDriver.lastSmsBody;
import static com.melnevik.AppDriver.noticeContent;
import static com.melnevik.AppDriver.report;
import static com.melnevik.HostControlTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnevik.G301.R;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 11 and 12: the alarm-number and relay screens, opened from the control screen. */
@RunWith(RobolectricTestRunner.class)
public class NumberAndRelayTest {
	/**
	 * Index i holds the checkbox for relay i+1.
	 */
	private static final int[] RELAYS = {R.id.cb_relay1, R.id.cb_relay2, R.id.cb_relay3,
			R.id.cb_relay4, R.id.cb_relay5, R.id.cb_relay6, R.id.cb_relay7, R.id.cb_relay8};

	/**
	 * Clicks the control screen's button, then starts the screen that click asked for.
	 */
	private static Activity open(Activity control, int button) {
		click(control, button);
		return follow(control);
	}

	@Test
	public void alarmNumberButtonsSendSlotKindAndNumber() throws Exception {
		Activity numbers = open(openHome(), R.id.imv_setting);
		((EditText) numbers.findViewById(R.id.ed_phone2)).setText("12345");
		((EditText) numbers.findViewById(R.id.ed_phone5)).setText("777");
		click(numbers, R.id.imv_sms2);
		// Built as "1234" + "D" + slot "2" + kind "1" + "12345" + "#"; the SMS button gives kind
		// 1.
		assertEquals("1234D2112345#", lastSmsBody());
		click(numbers, R.id.imv_phone5);
		// The phone button gives kind 0, so slot 5 with "777" becomes "1234D50777#".
		assertEquals("1234D50777#", lastSmsBody());
		click(numbers, R.id.imv_phone1);
		// An empty number field is still sent, leaving nothing between the kind and "#".
		assertEquals("1234D10#", lastSmsBody());
		// Reports on the last SMS, the slot 1 message, which must produce the success notice.
		report(Activity.RESULT_OK);
		assertEquals(numbers.getString(R.string.sendsmsok), noticeContent());
		click(numbers, R.id.ll_backtolast);
		assertTrue(numbers.isFinishing());
	}

	@Test
	public void relaysSendCommandsAndKeepTheirStateForTheNextVisit() {
		Activity control = openHome();
		Activity relays = open(control, R.id.ll_relay);
		// Each body is password + "P" + relay number + 1 for on or 0 for off: relay 1 on, relay 3
		// on, then relay 1 off.
		String[] sent = {"1234P11", "1234P31", "1234P10"};
		int[] boxes = {0, 2, 0};
		for (int i = 0; i < boxes.length; i++) {
			click(relays, RELAYS[boxes[i]]);
			assertEquals(sent[i], lastSmsBody());
		}
		HostInfo home = new HostDatabase().getHostRecord(relays).get(0);
		// Only relay 3 is left on, and the stored status of 4 matches one bit per relay with relay
		// i+1 at bit i (1<<2).
		assertEquals(4, new HostDatabase().getHostStatus(relays, home));
		click(relays, R.id.ll_backtolast);
		assertTrue(relays.isFinishing());
		// A fresh relay screen from the same control screen must restore its boxes from the stored
		// status, with only index 2 checked.
		Activity again = open(control, R.id.ll_relay);
		for (int i = 0; i < RELAYS.length; i++) {
			assertEquals(i == 2, ((CheckBox) again.findViewById(RELAYS[i])).isChecked());
		}
	}

	@Test
	@Config(qualifiers = "zh")
	public void relaysUseTheChineseCheckboxInChinese() {
		Activity relays = open(openHome(), R.id.ll_relay);
		CheckBox box = (CheckBox) relays.findViewById(R.id.cb_relay1);
		// Under zh the first relay's checkbox must be drawn from the Chinese selector resource.
		assertEquals(R.drawable.selector_checkbox_cn,
				shadowOf(box.getButtonDrawable()).getCreatedFromResId());
	}
}
