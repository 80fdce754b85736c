/*
 * Controls a light through CloudLed. Tapping the body image cycles flag from off to on to flash
 * and back, and logic applies each state to the LED, to the head and flame animations and, if
 * voice is on in ShareFile, to a sound. Views and listeners are bound in onResume, which also
 * reapplies the current flag, so an LED that onPause switched off comes back. A collapsible menu
 * of small icons animates in and out, and an ad click adds a point through ShareFile.
 */
package com.peldarix.tools.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvelin.AlveLinLayout;
import com.alvelin.AlveLinListener;
import com.peldarix.tools.util.CloudLed;
import com.peldarix.tools.util.MyAnimations;
import com.peldarix.tools.util.ShareFile;

public class MainActivity extends Activity implements View.OnClickListener, AlveLinListener{
	//struct
	private CloudLed cloudLed = new CloudLed();
	/**
	 * Reads and writes the saved voice setting, background and points used on this screen.
	 */
	private ShareFile sh;
	//widget
	private ImageView ivHead, ivFire, ivVoice, ivServiceWork, ivBkBranch, ivBkBird;
	private RelativeLayout rlBk;
	private RelativeLayout composerButtonsWrapper;
    private ImageView composerButtonsShowHideButtonIcon;
    private RelativeLayout composerButtonsShowHideButton;
    //广告布局
    private AlveLinLayout adLay; 
    //sound
    private MediaPlayer mp;
    //var
	private boolean areButtonsShowing;
	/**
	 * The three states must stay 0, 1 and 2 in this order, because onClick advances flag by one
	 * and wraps after LIGHT_FLASH.
	 */
	private final int LIGHT_OFF = 0;
	private final int LIGHT_ON = 1;
	private final int LIGHT_FLASH = 2;
	/**
	 * Survives pause and resume, so the light state chosen before leaving is restored.
	 */
	private int flag = LIGHT_OFF;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		sh = new ShareFile(this);
		// 旋转动画用到一些尺寸
		MyAnimations.initOffset(this);
	}
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Runs after super.onDestroy; cloudLed is null afterwards.
    	cloudLed.release();
    	cloudLed = null;
    	if (mp != null) {
    		mp.release();
    		mp = null;
    	}
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		setView();
	}

	/**
	 * Runs on every resume, so views are looked up and listeners set again each time, and the
	 * voice icon and background reflect changes made elsewhere.
	 */
	private void setView() {
		adLay = findViewById(R.id.alvelin_layout);
		adLay.setAlveLinListener(this);
		
		ivHead = findViewById(R.id.iv_head);
		ivFire = findViewById(R.id.iv_fire);
		ivVoice = findViewById(R.id.iv_voice);
		ivServiceWork = findViewById(R.id.iv_serverwork);
		ImageView iv = findViewById(R.id.iv_body);
		iv.setOnClickListener(this);
		
		if(sh.isVoiceOn()){
			ivVoice.setImageResource(R.drawable.voice_on);
		}else{
			ivVoice.setImageResource(R.drawable.voice_off);
		}
		
		ivVoice.setOnClickListener(this);
		ivServiceWork.setOnClickListener(this);
		
		ivBkBird = findViewById(R.id.iv_bird);
		ivBkBranch = findViewById(R.id.iv_branch);
		
		rlBk = findViewById(R.id.rl_bk);
		rlBk.setBackgroundResource(sh.currentBKRes());
		// The bird and branch images are shown only on the bk background; bk2 and mm_bk_comic hide
		// them, and any other resource leaves them as laid out.
		switch (sh.currentBKRes()) {
		case R.drawable.bk:
			ivBkBird.setVisibility(View.VISIBLE);
			ivBkBranch.setVisibility(View.VISIBLE);
			break;
		case R.drawable.bk2:
			ivBkBird.setVisibility(View.GONE);
			ivBkBranch.setVisibility(View.GONE);
			break;
		case R.drawable.mm_bk_comic:
			ivBkBird.setVisibility(View.GONE);
			ivBkBranch.setVisibility(View.GONE);
			break;			
		default:
			break;
		}	
		
		composerButtonsWrapper = findViewById(R.id.composer_buttons_wrapper);
		composerButtonsShowHideButton = findViewById(R.id.composer_buttons_show_hide_button);
        composerButtonsShowHideButtonIcon = findViewById(R.id.composer_buttons_show_hide_button_icon);
        setListener();
		composerButtonsShowHideButton.startAnimation(MyAnimations.getRotateAnimation(0, 360, 200));
		
		// Reapplies the kept state; for example, a flash that onPause turned off starts again,
		// with its sound if voice is on.
		logic(flag);
	}
	
	/**
	 * Each branch releases the current MediaPlayer before making a new one, so at most one player
	 * is held at a time.
	 */
	private void logic(int flag){
		switch (flag) {
		case LIGHT_OFF:
			if(mp != null){
				mp.release();
			} 
			mp = null;
			cloudLed.turnOff(); //关灯
			
			ivHead.setImageResource(R.anim.anime_light_off);
			AnimationDrawable headAnime = (AnimationDrawable) ivHead.getDrawable();  
			headAnime.start();
			// Resource 0 clears the flame image while the light is off.
			ivFire.setImageResource(0);
			break;
		case LIGHT_ON:	
			// With voice off no sound plays, and an existing player is left unreleased until the
			// next off state or onDestroy.
			if(sh.isVoiceOn()){
				if(mp != null){
					mp.release();
				} 
				mp = null;
				mp = MediaPlayer.create(this, R.raw.on);
				mp.setLooping(false);
				mp.start();		
			}
			cloudLed.turnOn(); //开灯
			
			ivHead.setImageResource(R.anim.anime_light_on);
			AnimationDrawable ani = (AnimationDrawable) ivHead.getDrawable();  
			ani.start();
			ivFire.setImageResource(R.anim.anime_light_on_fire);
			AnimationDrawable ani1 = (AnimationDrawable) ivFire.getDrawable();  
			ani1.start();
			break;
		case LIGHT_FLASH:
			if(sh.isVoiceOn()){
				if(mp != null){
					mp.release();
				}
				mp = null;	
				mp = MediaPlayer.create(this, R.raw.flash);
				mp.setLooping(false);
				mp.start();
			}
			cloudLed.flashLight(); //开呼吸灯

			ivHead.setImageResource(R.anim.anime_light_flash);
			AnimationDrawable head = (AnimationDrawable) ivHead.getDrawable();  
			head.start();
			ivFire.setImageResource(R.anim.anime_light_flash_fire);
			AnimationDrawable fire = (AnimationDrawable) ivFire.getDrawable();  
			fire.start();			
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_voice){
			if(sh.isVoiceOn()){
				sh.saveVoice(false);
				ivVoice.setImageResource(R.drawable.voice_off);
			}else{
				sh.saveVoice(true);
				ivVoice.setImageResource(R.drawable.voice_on);
			}
		} else if(v.getId() == R.id.iv_serverwork){
			Intent intent = new Intent(MainActivity.this, ServerWorkActivity.class);
			startActivity(intent);    
		}
		else {
			// Any other clicked view, which setView wires only for iv_body, advances the state 0
			// to 1 to 2; from LIGHT_FLASH (2) it returns to LIGHT_OFF instead of reaching 3.
			if(flag == LIGHT_FLASH){
				flag = LIGHT_OFF;
			}else{
				flag++;
			}	
			logic(flag);
		}
	}

	@Override
	protected void onPause() {
		// Only the LED is turned off; flag and the animations stay, so the next onResume restores
		// the same state.
		switch (flag) {
		case LIGHT_ON:
			cloudLed.turnOff(); //关灯
			break;
		case LIGHT_FLASH:
			cloudLed.turnOff(); //关灯			
			break;
		default:
			break;
		}
		super.onPause();
	}

	@Override
	public void onRequestAd() {


	}

	@Override
	public void onCloseAd() {

		
	}

	@Override
	public void onCloseMogoDialog() {

	}

	@Override
	public void onReceiveAd() {

		
	}

	@Override
	public void onFailedReceiveAd() {
	
		
	}

	@Override
	public void onClickAd() {
		// Each ad click adds one point in ShareFile; the other callbacks do nothing.
		sh.addPoint();
	}
	
	@Override
	public void onRealClickAd() {

		
	}
    private void setListener(){
        composerButtonsShowHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening rotates the icon from 0 to -225 degrees over 300 ms and closing rotates
                // it back, while areButtonsShowing records which way the next tap goes.
                if(!areButtonsShowing){
                     MyAnimations.startAnimationsIn(composerButtonsWrapper, 300);
                     composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(0,-225,300));
                }else{
                     MyAnimations.startAnimationsOut(composerButtonsWrapper, 300);
                     composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-225,0,300));
                }
                areButtonsShowing = !areButtonsShowing;
            }
        });

        for(int i=0;i<composerButtonsWrapper.getChildCount();i++){
            final ImageView smallIcon = (ImageView) composerButtonsWrapper.getChildAt(i);
            // Copied into a final local so each listener keeps its own index.
            final int position = i;
            smallIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    composerButtonsShowHideButtonIcon.startAnimation(MyAnimations.getRotateAnimation(-225,0, 300));
                    // Flipping the flag pairs with the closing rotation above, so the next toggle
                    // opens the menu again.
                    areButtonsShowing = !areButtonsShowing;

                    // The tapped icon grows over 400 ms while every other child shrinks over 300
                    // ms.
                    smallIcon.startAnimation(MyAnimations.getMaxAnimation(400));

                    //间接触发其它按钮的隐藏动画
                    for(int j=0;j<composerButtonsWrapper.getChildCount();j++){
                        if(j != position) {
                            ImageView smallIcon = (ImageView) composerButtonsWrapper.getChildAt(j);
                            smallIcon.startAnimation(MyAnimations.getMiniAnimation(300));
                        }
                    }
                    
                    
                	// A child with the id iv_voice or iv_serverwork gets the same handling as in
                	// onClick: voice is toggled or ServerWorkActivity opens.
                	if(v.getId() == R.id.iv_voice){
                		if(sh.isVoiceOn()){
                			sh.saveVoice(false);
                			ivVoice.setImageResource(R.drawable.voice_off);
                		}else{
                			sh.saveVoice(true);
                			ivVoice.setImageResource(R.drawable.voice_on);
                		}
                	} else if(v.getId() == R.id.iv_serverwork){
                		Intent intent = new Intent(MainActivity.this, ServerWorkActivity.class);
                		startActivity(intent);    
                	}
                	
                	
                }
            });
        }
    }

}
