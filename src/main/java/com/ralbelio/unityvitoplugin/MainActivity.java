/*
 * Hosts the Unity player as an Android activity and tells a Unity object named MainMonoBehavior,
 * through its message method, when the app pauses or resumes. It caches the battery level from
 * battery broadcasts so Unity can poll it through the static getter. onCreate keeps the screen on,
 * takes a partial wake lock and registers the battery receiver, and onDestroy undoes the last two.
 */
package com.ralbelio.unityvitoplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/*
	 * 作为android插件供unity调用
	 * 
	 */
	public final int APPPAUSE = 1;	//切换show 消息
	public final int APPRESUME = 2;	//切换show 消息
	/**
	 * Static so getBetteryLevel can read it without an instance; it stays 0 until the first
	 * battery broadcast arrives.
	 */
	public static int CurrentBatteryLevel = 0;
	private PowerManager.WakeLock wl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		//表示进来时窗口高亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);	
 
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Held until onDestroy releases it.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "okTag");
        wl.acquire();              

        //该函数会激活 onReceive
		registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		
	}
	
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
	    @Override  
	    public void onReceive(Context context, Intent intent) {              
	    	// Stores the raw level extra without dividing by the scale extra, so it is a
	    	// percentage only when scale is 100; a missing extra gives 0.
	    	CurrentBatteryLevel = intent.getIntExtra("level", 0);              
	    }  
	};
	
	/** 
	 * Called when the activity is resumed. 
	 */  
	@Override  
	protected void onResume() {  
		super.onResume();       
		/*
		 * 消息发送给MainMonoBehavior的message方法
		 * */
		Log.i("Vito","send resume msg to unity");		       
        // Unity receives the code as the text "2", not as a number.
        UnityPlayer.UnitySendMessage("MainMonoBehavior", "message",String.valueOf(APPRESUME));  	          
	}  
		  
	/** 
	 * Called when the system is about to start resuming a previous activity. 
	 */  
	@Override  
	protected void onPause() { 
		// Sends the pause code "1" before the superclass pause runs.
		UnityPlayer.UnitySendMessage("MainMonoBehavior", "message",String.valueOf(APPPAUSE));  	
		Log.i("Vito","send pause msg to unity");
		super.onPause();          
	} 
	
	
	public static int getBetteryLevel(){
		return CurrentBatteryLevel;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate, so each created instance unregisters its own
		// receiver once.
		unregisterReceiver(this.batteryReceiver);
		wl.release();
	}
	
	
}
