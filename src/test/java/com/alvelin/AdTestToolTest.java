/*
 * Drives the ad test tool as a user would: make choices on InitActivity, press Start, then build
 * Invoker from the Intent that the press started. The start and invoker helpers do that setup for
 * every test. The main looper is idled by hand after selections and clicks, because Robolectric
 * runs posted main-thread work only when the looper is idled. The AlveLinLayout ad view reports a
 * request and a received ad when it is attached, and a click and a real click when it is tapped,
 * so the counters checked here follow from those callbacks.
 */
package com.alvelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.peldarix.tools.activity.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** InitActivity is never destroyed here and Exit is never pressed: both end the process. */
@RunWith(RobolectricTestRunner.class)
public class AdTestToolTest {

	@Test
	public void startSavesTheChoicesAndHandsThemToInvoker() {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// Server position 1, type 2 and express on. The Intent must carry these, and the id, as
		// extras.
		Intent invoker = start(init, 1, 2, true, "my-id");
		assertEquals(Invoker.class.getName(), invoker.getComponent().getClassName());
		assertEquals("my-id", invoker.getStringExtra("mogo_id"));
		assertEquals(1, invoker.getIntExtra("ad_mode", -1));
		assertEquals(2, invoker.getIntExtra("ad_type", -1));
		assertTrue(invoker.getBooleanExtra("express_mode", false));

		// A second InitActivity must show the choices that the first one saved.
		InitActivity again = Robolectric.buildActivity(InitActivity.class).setup().get();
		idle();
		assertEquals(1, ((Spinner) again.findViewById(R.id.spinner01)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) again.findViewById(R.id.spinner02)).getSelectedItemPosition());
		assertTrue(((CheckBox) again.findViewById(R.id.CheckBox01)).isChecked());
		// Negative positions leave the restored spinners untouched, so the extras 1 and 2 here can
		// only come from the saved values.
		Intent restored = start(again, -1, -1, true, "other");
		assertEquals(1, restored.getIntExtra("ad_mode", -1));
		assertEquals(2, restored.getIntExtra("ad_type", -1));
	}

	@Test
	public void emptyIdStartsAndSavesNothing() {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		// With an empty id, Start launches nothing, so start returns null, and no ad mode is
		// written to the MogoSDK preferences.
		assertNull(start(init, 1, 1, true, ""));
		SharedPreferences preferences = init.getSharedPreferences("MogoSDK", 0);
		assertFalse(preferences.contains("adModeSelected"));
	}

	@Test
	public void bannerSitsAtTheBottomAndCountsItsCallbacks() {
		// Server 1 means test mode, so testMode is 1. Type 0 is the banner, for which the
		// full-screen button stays INVISIBLE.
		Invoker invoker = invoker(1, 0);
		assertEquals(1, AlveLinManager.testMode);
		assertEquals(View.INVISIBLE, invoker.findViewById(R.id.showFullAd).getVisibility());
		ViewGroup content = invoker.findViewById(android.R.id.content);
		// The banner is the last child of the content frame, so it was added after the layout, and
		// it must sit at the bottom by gravity.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertTrue(banner instanceof AlveLinLayout);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		// A single attach gives one request and one impression.
		assertEquals("1", text(invoker, R.id.request_num_text));
		assertEquals("1", text(invoker, R.id.imp_num_text));

		// One tap fires both onClickAd and onRealClickAd, so each counter reads 1.
		banner.performClick();
		idle();
		assertEquals("1", text(invoker, R.id.click_num_text));
		assertEquals("1", text(invoker, R.id.real_clicked_num_text));

		// Moves the looper three seconds ahead so that delayed work runs, after which adList must
		// read 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("2", text(invoker, R.id.adList));
	}

	@Test
	public void fullScreenButtonAddsAnAdPerTapAndVideoIsRefused() {
		// Type 1 shows the full-screen button. Each tap adds one child to the content frame and
		// one request, so two taps give before + 2 and a request count of 2.
		Invoker invoker = invoker(0, 1);
		ViewGroup content = invoker.findViewById(android.R.id.content);
		int before = content.getChildCount();
		View showFullAd = invoker.findViewById(R.id.showFullAd);
		assertEquals(View.VISIBLE, showFullAd.getVisibility());
		showFullAd.performClick();
		showFullAd.performClick();
		idle();
		assertEquals(before + 2, content.getChildCount());
		assertEquals("2", text(invoker, R.id.request_num_text));

		// Type 2 is refused with a toast. The Invoker built for it is not used.
		invoker(0, 2);
		assertEquals("目前不支持视频广告", ShadowToast.getTextOfLatestToast());
	}

	/** Makes the choices on InitActivity (a negative position keeps the shown one), presses Start. */
	private static Intent start(InitActivity init, int server, int type, boolean express, String id) {
		// The looper is idled after the selections, so any work they post runs before the check
		// box, the id and the Start press.
		if (server >= 0) {
			((Spinner) init.findViewById(R.id.spinner01)).setSelection(server);
		}
		if (type >= 0) {
			((Spinner) init.findViewById(R.id.spinner02)).setSelection(type);
		}
		idle();
		((CheckBox) init.findViewById(R.id.CheckBox01)).setChecked(express);
		((EditText) init.findViewById(R.id.MogoID)).setText(id);
		init.findViewById(R.id.Start).performClick();
		// Gives null when Start launched nothing; emptyIdStartsAndSavesNothing relies on this.
		return shadowOf(init).getNextStartedActivity();
	}

	private static Invoker invoker(int server, int type) {
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		Intent intent = start(init, server, type, false, "my-id");
		// Invoker gets the Intent from Start, so its extras are the ones chosen in start. Express
		// is always false on this path.
		Invoker invoker = Robolectric.buildActivity(Invoker.class, intent).setup().get();
		idle();
		return invoker;
	}

	private static String text(Invoker invoker, int id) {
		return ((TextView) invoker.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
