/*
 * Drives the camera torch in three modes: off, steady or blinking. The constructor opens the
 * camera, reads its parameters and starts a thread that, while isFlash is set, turns the torch on
 * and off every 500 ms. turnOn, turnOff and flashLight change the mode under the object's lock,
 * which the thread also takes around each torch change. release stops that thread before freeing
 * the camera.
 */
package com.peldarix.tools.util;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;

public class CloudLed {
	private Camera m_Camera;
	private Parameters mParameters;
	public static final int CLOSE = 0;
	public static final int LIGHT = 1;
	public static final int FLASH_LIGHT = 2;
	/**
	 * Current mode, one of CLOSE, LIGHT or FLASH_LIGHT, as reported by getType.
	 */
	int LIGHT_TYPE;
	/**
	 * Set by flashLight and cleared by turnOn or turnOff when they leave blinking mode.
	 */
	private boolean isFlash = false;

	public int getType() {
		return LIGHT_TYPE;
	}

	/**
	 * Each cycle lights the torch for 500 ms and then turns it off for 500 ms, so it blinks once
	 * per second. An interrupt during a sleep ends the loop through the catch.
	 */
	private final Thread flash = new Thread(new Runnable() {

		@Override
		public void run() {
			try {
				while (true) {
					// Taking the outer lock keeps a mode change from landing between setting the
					// flash mode and applying it.
					synchronized (CloudLed.this) {
						if (isFlash) {
							mParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
							m_Camera.setParameters(mParameters);
						}
					}
					Thread.sleep(500);
					synchronized (CloudLed.this) {
						if (isFlash) {

							mParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
							m_Camera.setParameters(mParameters);
						}
					}
					Thread.sleep(500);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	});

	public CloudLed() {
		try {
			LIGHT_TYPE = CLOSE;
			m_Camera = Camera.open();
			mParameters = m_Camera.getParameters();
			// If opening the camera throws, the thread is never started.
			flash.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public synchronized void turnOn() {

		// Clearing isFlash first keeps the thread from switching the torch off again after steady
		// light is set.
		if (LIGHT_TYPE == FLASH_LIGHT)
			isFlash = false;

		if (LIGHT_TYPE != LIGHT) {
			LIGHT_TYPE = LIGHT;
			try {
				mParameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				m_Camera.setParameters(mParameters);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public synchronized void flashLight() {
		isFlash = true;
		// No torch change happens here; the thread applies blinking on its next half-cycle.
		if (LIGHT_TYPE != FLASH_LIGHT) {
			LIGHT_TYPE = FLASH_LIGHT;
		}
	}

	public void release() {
		flash.interrupt();
		// Waits for the blink thread to end, so it no longer uses the camera released below.
		try {
			flash.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if (m_Camera != null) {
			m_Camera.release();
		}
		mParameters = null;
	}

	public synchronized void turnOff() {

		if (LIGHT_TYPE == FLASH_LIGHT)
			isFlash = false;

		// A repeated call in the same mode does nothing.
		if (LIGHT_TYPE != CLOSE) {
			LIGHT_TYPE = CLOSE;
			try {
				mParameters.setFlashMode(Parameters.FLASH_MODE_OFF);
				m_Camera.setParameters(mParameters);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
