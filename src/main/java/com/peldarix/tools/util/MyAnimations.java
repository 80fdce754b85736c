/*
 * Builds the view animations for a menu whose icons are the children of one ViewGroup, each placed
 * by its left and bottom margins. initOffset scales the shared static offsets to the screen
 * density. It should run before the in and out slides, which read those offsets; until then the
 * defaults of 8 and -8 pixels apply. startAnimationsIn makes every child visible and clickable and
 * slides it from near the wrapper's lower left corner to its own place. startAnimationsOut slides
 * it back and hides it when the slide ends. The rotate, max and mini animations are only built and
 * returned for callers to start, and every animation keeps its last frame.
 */
package com.peldarix.tools.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/**
 * Animations of the lamp screen's menu. Its icons sit in the wrapper at their own places, given by
 * their left and bottom margins, and move between there and the show/hide button.
 */
public class MyAnimations {
	/** From an icon's corner to where it sits on the show/hide button, in pixels. */
	private static int xOffset = 8;
	/**
	 * Negative because view y grows downward, so this lifts the slide's end point up from the
	 * wrapper's bottom edge.
	 */
	private static int yOffset = -8;

	/**
	 * Both offsets become 4 dp in whole pixels, truncated. At density 2 that gives 8 and -8, the
	 * same as the defaults; at 1.5 it gives 6 and -6. The fields are static, so this changes them
	 * for every later caller.
	 */
	public static void initOffset(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		xOffset = (int) (4 * density);
		yOffset = -(int) (4 * density);
	}

	/**
	 * Pivots about the view's centre. fillAfter keeps the end angle drawn after the animation
	 * stops, so a later rotation back from that angle starts where this one left the view.
	 */
	public static Animation getRotateAnimation(float fromDegrees, float toDegrees, int durationMillis) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(durationMillis);
		rotate.setFillAfter(true);
		return rotate;
	}

	/**
	 * Every child is cast to MarginLayoutParams, so a child whose layout params are of another
	 * kind throws ClassCastException. Visibility and clickability are set before the slide, so the
	 * icon can be tapped while it moves.
	 */
	public static void startAnimationsIn(ViewGroup viewgroup, int durationMillis) {
		for (int i = 0; i < viewgroup.getChildCount(); i++) {
			View icon = viewgroup.getChildAt(i);
			MarginLayoutParams mlp = (MarginLayoutParams) icon.getLayoutParams();
			icon.setVisibility(View.VISIBLE);
			icon.setClickable(true);
			// The deltas are in absolute pixels. Example: leftMargin 100, bottomMargin 60 and
			// offsets 8 and -8 start the icon at dx -92, dy 52, then move it to 0, 0, its own
			// layout place.
			Animation animation = new TranslateAnimation(-mlp.leftMargin + xOffset, 0,
					mlp.bottomMargin + yOffset, 0);
			animation.setDuration(durationMillis);
			animation.setFillAfter(true);
			icon.startAnimation(animation);
		}
	}

	public static void startAnimationsOut(ViewGroup viewgroup, int durationMillis) {
		for (int i = 0; i < viewgroup.getChildCount(); i++) {
			final View icon = viewgroup.getChildAt(i);
			MarginLayoutParams mlp = (MarginLayoutParams) icon.getLayoutParams();
			// The same deltas as startAnimationsIn, run in reverse: from the icon's place to the
			// spot near the corner.
			Animation animation = new TranslateAnimation(0, -mlp.leftMargin + xOffset,
					0, mlp.bottomMargin + yOffset);
			animation.setDuration(durationMillis);
			// fillAfter keeps the icon drawn at the corner spot until the listener below hides it.
			animation.setFillAfter(true);
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// The icon is hidden and made unclickable only once the slide ends, so it
					// stays tappable until then. Callers must let the animation finish before they
					// expect GONE.
					icon.setVisibility(View.GONE);
					icon.setClickable(false);
				}
			});
			icon.startAnimation(animation);
		}
	}

	/** The tapped icon grows and fades out. */
	public static Animation getMaxAnimation(int durationMillis) {
		// The true argument makes both children share the set's interpolator. The duration set on
		// the set reaches both children, so growing to four times about the centre and fading to
		// alpha 0 finish together. fillAfter leaves the icon invisible afterward.
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(new ScaleAnimation(1f, 4f, 1f, 4f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		set.addAnimation(new AlphaAnimation(1f, 0f));
		set.setDuration(durationMillis);
		set.setFillAfter(true);
		return set;
	}

	/** The other icons shrink to nothing. */
	public static Animation getMiniAnimation(int durationMillis) {
		// Scales to 0 about the centre. fillAfter keeps the icon undrawn, but its visibility and
		// clickable state are left as they were.
		Animation mini = new ScaleAnimation(1f, 0f, 1f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mini.setDuration(durationMillis);
		mini.setFillAfter(true);
		return mini;
	}
}
