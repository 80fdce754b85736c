/*
 * Splash screen that waits on a background thread, 1 second if ShareFile says the logo was shown
 * before or 3 seconds otherwise, then opens MainActivity and finishes.
 */
package com.peldarix.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.peldarix.tools.util.ShareFile;

public class LogoActivity extends Activity {


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.logo);
		setView();
	}
	private void setView() {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ShareFile sh = new ShareFile(LogoActivity.this);
					if(sh.hasJumpLogo()){
						Thread.sleep(1000);		
					}else{
						Thread.sleep(3000);
					}
					Intent intent = new Intent(LogoActivity.this, MainActivity.class);
					startActivity(intent);
					// Set after the first pass so later launches take the shorter wait.
					sh.saveJumpLogo(true);
					
					overridePendingTransition(android.R.anim.fade_out, 0);
					
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}
}
