/*
 * Tests the lamp app: splash timing, the flash cycle on MainActivity, the menu, backgrounds and
 * the wallpaper bought with points in ServerWorkActivity. Flash state is read by reflection from
 * the Camera held in MainActivity's cloudLed field, and drawables are compared through the
 * resource id that Robolectric records. Some behaviour runs on wall-clock time, so those checks
 * poll with Thread.sleep under a time limit instead of idling the looper. Points, unlocks and
 * choices persist in ShareFile preferences, so within a test each new activity sees what earlier
 * ones saved.
 */
package com.peldarix.tools.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarix.tools.util.CloudLed;
import com.peldarix.tools.util.ShareFile;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LampAppTest {

	@Before
	public void knowSounds() {
		// Robolectric's MediaPlayer plays a data source only once it is told about it.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	@Test
	public void splashOpensLampAfterThreeSecondsThenOneOnceSeen() throws Exception {
		// The first run saves the jump-logo flag, so the second run takes the shorter path. The
		// bounds below are at least 3000 ms for the first wait, and 1000 to under 2900 ms for the
		// later one.
		long firstWait = splashWait();
		// A fresh, unstarted activity serves only as a Context, to show that the flag reached
		// preferences.
		assertTrue(new ShareFile(Robolectric.buildActivity(LogoActivity.class).get()).hasJumpLogo());
		long laterWait = splashWait();
		assertTrue("first launch waited " + firstWait, firstWait >= 3000);
		assertTrue("later launch waited " + laterWait, laterWait >= 1000 && laterWait < 2900);
	}

	private long splashWait() throws Exception {
		long start = System.currentTimeMillis();
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Polls isFinishing every 20 ms on the real clock. If the splash never finishes, the loop
		// gives up after 8 s and the assert below fails.
		while (!logo.isFinishing() && System.currentTimeMillis() - start < 8000) {
			Thread.sleep(20);
		}
		long waited = System.currentTimeMillis() - start;
		assertTrue(logo.isFinishing());
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return waited;
	}

	@Test
	public void bodyTapCyclesOffOnFlashOff() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View body = main.findViewById(R.id.iv_body);
		ImageView head = main.findViewById(R.id.iv_head);
		ImageView fire = main.findViewById(R.id.iv_fire);
		// The lamp starts off, with no fire drawable.
		assertNull(fire.getDrawable());

		// First tap: torch on and the light-on animations. The player reports playing only because
		// knowSounds gave every data source a duration.
		body.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(main));
		assertEquals(R.anim.anime_light_on, resId(head.getDrawable()));
		assertTrue(((AnimationDrawable) fire.getDrawable()).isRunning());
		assertTrue(((MediaPlayer) field(main, "mp")).isPlaying());

		// Second tap switches to blinking. The mode alternates over time, so the loop samples
		// every 50 ms for up to 3 s until both TORCH and OFF have been seen.
		body.performClick();
		assertEquals(R.anim.anime_light_flash_fire, resId(fire.getDrawable()));
		assertTrue(((MediaPlayer) field(main, "mp")).isPlaying());
		Set<String> seen = new HashSet<>();
		long start = System.currentTimeMillis();
		while (seen.size() < 2 && System.currentTimeMillis() - start < 3000) {
			seen.add(flashMode(main));
			Thread.sleep(50);
		}
		assertTrue("blinking showed " + seen, seen.contains(Camera.Parameters.FLASH_MODE_TORCH)
				&& seen.contains(Camera.Parameters.FLASH_MODE_OFF));

		// Third tap turns the lamp off and drops the player, so the mp field is null. The 1.1 s
		// sleep leaves time for the blinking to stop before OFF is required.
		body.performClick();
		assertEquals(R.anim.anime_light_off, resId(head.getDrawable()));
		assertNull(fire.getDrawable());
		assertNull(field(main, "mp"));
		Thread.sleep(1100);
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(main));
	}

	@Test
	public void voiceIconFlipsSavedSoundAndSilencesTheLamp() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		ImageView voice = main.findViewById(R.id.iv_voice);
		assertEquals(R.drawable.voice_on, resId(voice.getDrawable()));

		// The menu is opened first, as a user would, since the voice icon starts GONE.
		main.findViewById(R.id.composer_buttons_show_hide_button).performClick();
		voice.performClick();
		assertFalse(new ShareFile(main).isVoiceOn());
		assertEquals(R.drawable.voice_off, resId(voice.getDrawable()));

		// With sound off, the body tap still lights the torch but no player is created.
		main.findViewById(R.id.iv_body).performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(main));
		assertNull(field(main, "mp"));

		// Pause and resume must keep voice_off, which shows the icon follows the saved setting.
		controller.pause().resume();
		assertEquals(R.drawable.voice_off, resId(voice.getDrawable()));
	}

	@Test
	public void showHideButtonMovesTheMenuInAndOut() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View showHide = main.findViewById(R.id.composer_buttons_show_hide_button);
		View plus = main.findViewById(R.id.composer_buttons_show_hide_button_icon);
		View voice = main.findViewById(R.id.iv_voice);
		View serverWork = main.findViewById(R.id.iv_serverwork);
		assertEquals(View.GONE, voice.getVisibility());

		showHide.performClick();
		assertEquals(View.VISIBLE, voice.getVisibility());
		assertEquals(View.VISIBLE, serverWork.getVisibility());
		// Opening the menu gives the plus icon an animation.
		assertNotNull(plus.getAnimation());

		showHide.performClick();
		// Closing hides the icons only when their slides end, so one second of looper time lets
		// the slides finish before GONE is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, voice.getVisibility());
		assertEquals(View.GONE, serverWork.getVisibility());

		showHide.performClick();
		// Tapping serverWork animates the other icons and opens ServerWorkActivity.
		serverWork.performClick();
		assertNotNull(voice.getAnimation());
		Intent shop = shadowOf(main).getNextStartedActivity();
		assertEquals(ServerWorkActivity.class.getName(), shop.getComponent().getClassName());
	}

	@Test
	public void lampShowsTheSavedBackground() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		View bk = main.findViewById(R.id.rl_bk);
		assertEquals(R.drawable.bk, resId(bk.getBackground()));
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_bird).getVisibility());

		ShareFile sh = new ShareFile(main);
		// Background 3 is chosen while still locked, so after resume bk is still shown.
		sh.saveCurrentBk(3);
		controller.pause().resume();
		assertEquals("a locked background falls back to bk", R.drawable.bk, resId(bk.getBackground()));

		// Once bk3 is unlocked, resume shows mm_bk_comic and hides the bird and the branch.
		sh.bk3Unlock();
		controller.pause().resume();
		assertEquals(R.drawable.mm_bk_comic, resId(bk.getBackground()));
		assertEquals(View.GONE, main.findViewById(R.id.iv_bird).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.iv_branch).getVisibility());
	}

	@Test
	public void pauseTurnsTheFlashOffResumeRestoresAndCloseReleases() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// The camera is taken once, before the lifecycle calls. The same object must then be OFF
		// after pause, TORCH after resume, and released after destroy.
		Camera camera = (Camera) field(field(main, "cloudLed"), "m_Camera");
		main.findViewById(R.id.iv_body).performClick();

		controller.pause();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		controller.resume();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

		controller.pause().stop().destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void lampReleasedWhileBlinkingLeavesTheNextOneDark() throws Exception {
		// One lamp is set blinking and released at once. A new CloudLed is then set OFF by hand
		// and sampled for 700 ms, so blinking work left over from the first must never turn the
		// new camera's torch on.
		CloudLed blinking = new CloudLed();
		blinking.flashLight();
		blinking.release();
		CloudLed next = new CloudLed();
		Camera camera = (Camera) field(next, "m_Camera");
		Camera.Parameters dark = camera.getParameters();
		dark.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(dark);
		Set<String> seen = new HashSet<>();
		long start = System.currentTimeMillis();
		while (System.currentTimeMillis() - start < 700) {
			seen.add(camera.getParameters().getFlashMode());
			Thread.sleep(50);
		}
		next.release();
		assertFalse("the new lamp showed " + seen, seen.contains(Camera.Parameters.FLASH_MODE_TORCH));
	}

	@Test
	public void shopUnlocksForFifteenPointsAndSavesTheChoice() {
		ServerWorkActivity shop = Robolectric.buildActivity(ServerWorkActivity.class).setup().get();
		ShareFile sf = new ShareFile(shop);
		TextView points = shop.findViewById(R.id.tv_point_val);
		// A new shop starts at 0 points, with bk selected.
		assertEquals("0", points.getText().toString());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_bk_selected).getVisibility());

		// bk2 costs 15 and there are 0 points, so the tap only toasts, and bk2 stays locked and
		// unchosen.
		shop.findViewById(R.id.iv_bk2).performClick();
		assertEquals("当前Exp不足15", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_bk2_lock).getVisibility());
		assertEquals(R.drawable.bk, sf.currentBKRes());

		// Nine ad taps at 2 points each give 18. Unlocking bk3 for 15 leaves 3.
		for (int i = 0; i < 9; i++) {
			shop.findViewById(R.id.alvelin_layout).performClick();
		}
		shop.findViewById(R.id.iv_bk3).performClick();
		assertEquals(View.GONE, shop.findViewById(R.id.iv_bk3_lock).getVisibility());
		assertEquals("3", points.getText().toString());
		// The first tap on bk3 only unlocks it. This second tap selects it, moving the selected
		// mark away from bk and saving the comic background.
		shop.findViewById(R.id.iv_bk3).performClick();
		assertEquals(View.VISIBLE, shop.findViewById(R.id.iv_bk3_selected).getVisibility());
		assertEquals(View.GONE, shop.findViewById(R.id.iv_bk_selected).getVisibility());
		assertEquals(R.drawable.mm_bk_comic, sf.currentBKRes());

		// A new shop reads the unlock and the choice back from preferences.
		ServerWorkActivity again = Robolectric.buildActivity(ServerWorkActivity.class).setup().get();
		assertEquals(View.GONE, again.findViewById(R.id.iv_bk3_lock).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.iv_bk3_selected).getVisibility());
		// Tapping bk2's lock with 3 points spends nothing and unlocks nothing.
		again.findViewById(R.id.iv_bk2_lock).performClick();
		assertEquals(3, sf.getPoint());
		assertFalse(sf.isBK2Unlock());
	}

	@Test
	public void wallpaperCostsTwoPoints() {
		ServerWorkActivity shop = Robolectric.buildActivity(ServerWorkActivity.class).setup().get();
		WallpaperManager wallpaper = WallpaperManager.getInstance(shop);
		View button = shop.findViewById(R.id.btn_setting_wallpager);
		// At 0 points the wallpaper is refused. One ad tap gives 2, which the wallpaper then uses
		// up, leaving 0.
		button.performClick();
		assertEquals("您的Exp不够", ShadowToast.getTextOfLatestToast());
		assertFalse(wallpaper.hasResourceWallpaper(R.drawable.bk));

		shop.findViewById(R.id.alvelin_layout).performClick();
		button.performClick();
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(wallpaper.hasResourceWallpaper(R.drawable.bk));
		assertEquals("0", ((TextView) shop.findViewById(R.id.tv_point_val)).getText().toString());
	}

	@Test
	public void adTapOnTheLampEarnsTwoStoredPoints() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.alvelin_layout).performClick();
		main.findViewById(R.id.alvelin_layout).performClick();
		// The stored value is not the plain number. The shop below reads it back as 4, from two
		// lamp taps at 2 each.
		assertEquals("NA==", main.getSharedPreferences("com.peldarix.tools.comiclight.activity", 0)
				.getString("point", null));

		// A new shop shows the 4 points saved from the lamp, and its own ad tap adds 2 more.
		ServerWorkActivity shop = Robolectric.buildActivity(ServerWorkActivity.class).setup().get();
		TextView points = shop.findViewById(R.id.tv_point_val);
		assertEquals("4", points.getText().toString());
		shop.findViewById(R.id.alvelin_layout).performClick();
		assertEquals("6", points.getText().toString());
	}

	private static String flashMode(Activity main) throws Exception {
		// cloudLed and m_Camera are private, so both are read by reflection.
		Camera camera = (Camera) field(field(main, "cloudLed"), "m_Camera");
		return camera.getParameters().getFlashMode();
	}

	private static int resId(Drawable drawable) {
		// Gives the resource id the drawable was loaded from, so animation and image drawables can
		// be compared with R ids.
		return shadowOf(drawable).getCreatedFromResId();
	}

	private static Object field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the object's own runtime class. A field declared in a
		// superclass throws NoSuchFieldException.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
