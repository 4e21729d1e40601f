/*
 * Hosts a Cocos2d-x game activity and bridges its native code to Android services. These include
 * the MimeBexPlatform account, share and tracking SDK, a pop-up web view, asset video playback,
 * alarm-driven local notifications, runtime permissions, the clipboard, and a game library that
 * can be replaced by a downloaded copy. Native code calls the public instance methods, most of
 * which hop onto the UI thread, and gets results back through the static native func* methods. The
 * expected order is onCreate, which loads the library, then checkPermissions, which initialises
 * the SDK once every permission is granted. hasInitSdk holds back the SDK lifecycle tracking until
 * then.
 */
package org.cocos2dx.ninja;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimebex.sdk.MimeBexCallback;
import com.mimebex.sdk.MimeBexPlatform;
import com.mimebex.sdk.MimeBexPlatformInterface;
import com.mimebex.sdk.activity.MimeBexSdkLoginActivity;
import com.mimebex.sdk.base.entity.FBPageInfo;
import com.mimebex.sdk.base.entity.UserInfo;
import com.quavalix.ninja.legacy.Checkout;
import com.quavalix.ninja.legacy.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Implementing VideoView.OnFinishListener lets playVideo register the activity itself and receive
 * onVideoFinish when a clip ends.
 */
public class legend extends Cocos2dxActivity implements VideoView.OnFinishListener {
	
	private static final int REQUESTCODE_REGIS = 102;
	private static final int REQUESTCODE_LOGIN = 101;
	private static final int REQUESTCODE_SHARE = 2;
	private static final int REQUESTCODE_BIND = 1;
	private static final int GAME_PERMISSIONS_REQUEST = 1;
	/**
	 * Compared with UserInfo.type: an account counts as bound only when the type equals HAS_BIND.
	 */
	private static final int HAS_BIND = 2;
	private static final int HAS_NOT_BIND = 1;
	/**
	 * The only message mHandler acts on; startOBBCheck sends it so the check runs on the handler's
	 * thread.
	 */
	public static final int MSG_ID_START_OBB_CHECK = 1;
	VideoView videoView;
	DownloadHelper downloadHelper;
	/**
	 * Native address handed to runInMainThread after a video ends; 0 means no callback is run.
	 */
	int callbackVideoEnded = 0;

	/**
	 * Implemented by the game library that loadNewVersion loads, so none of these may be called
	 * before that load has happened.
	 */
	public static native void funcPayResult(boolean isOk);
	public static native void funcShareResult(boolean isOk, String id);
	public static native void funcCheckPermissionsResult(boolean isOk);
	public static native void funcLoginResult(boolean isOK, String userid, String token, boolean hasBind, String platform_token);
	public static native boolean funcIsNewLanguage();
	public static native void funcRun(int addr);
	

    FrameLayout  m_webLayout;  
    WebView  m_webView; 
    LinearLayout topLayout;
    RelativeLayout m_SDKMenuLayout;
    ViewGroup.LayoutParams webParams;
    	 
 	int width, height;
 	int padLeft, padTop;
 	boolean hasAddMenu = false;
 	boolean hasInitSdk = false;
    /**
     * Set in onCreate so static entry points such as runInMainThread and sharedInstance, and the
     * inner runnables, can reach the live activity.
     */
    static legend instance = null;
    
    @Override  
    protected void onCreate(Bundle savedInstanceState){

        // Runs before super.onCreate so the game library, preferring a downloaded copy, is loaded
        // before the base activity starts the engine.
        loadNewVersion();
    	super.onCreate(savedInstanceState);
        downloadHelper = null;
        instance = this;
		m_webView = new WebView(this);
		
        m_SDKMenuLayout = new RelativeLayout(this);
        m_SDKMenuLayout.setBackgroundColor(Color.TRANSPARENT);
       	// A transparent full-screen layer stacked over the game view.
       	addContentView(m_SDKMenuLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
       
       	Display display = getWindowManager().getDefaultDisplay();  
		// Screen size in pixels, kept for the web view padding in openWebView and the y-axis flip
		// in setPos.
		width = display.getWidth();
		height = display.getHeight();	

    }

    protected  void initSDK() {
        HashMap<String,String> old_users = new HashMap<String,String>();
        old_users.put("","");
        String macAddress = "";

        WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();

        // The Wi-Fi MAC is read only when the native side reports funcIsNewLanguage as false;
        // otherwise an empty string goes to init.
        if (!legend.funcIsNewLanguage()) {
            Log.d("oas", "activity result, show menu");
            macAddress = info.getMacAddress();
            // Android reports this fixed value when the real address is hidden, so it is treated
            // the same as a missing address.
            if( null == macAddress || macAddress.equals("02:00:00:00:00:00"))
                macAddress = "";
        }

        MimeBexPlatform.init(this,old_users, macAddress);
        //SDK 回调接口。
        MimeBexPlatform.setMimeBexPlatformInterfaceImpl(new MimeBexPlatformInterface() {
            @Override
            public void reloadGame(UserInfo info) {

                // reloadGame can fire on every login, so hasAddMenu makes the SDK menu appear only
                // once.
                if (!hasAddMenu) {
                    MimeBexPlatform.showMenu(instance);
                    Log.d("oas", "activity result, show menu");
                    hasAddMenu = true;
                }
                UserInfo user = MimeBexPlatform.getUserInfo();

                // hasBind is reported to native code together with the uid and both tokens, always
                // with success set to true.
                boolean hasBind = (HAS_BIND == user.type);
                Log.d("oas", "login, has bind " + hasBind);
                legend.funcLoginResult(true, user.uid, user.token, hasBind, user.platform_token);
            }

            @Override
            public void fbFriendsListCallback(int oasApiType, int oasCode, FBPageInfo info) {

            }

            /**
             * Facebook 操作的回调接口
             *
             * @param oasApiType 此回调为执行对Facebook 的哪个操作的回调
             * @param fbErrorCode 结果码，-1 表示成功
             * @param callbackType 传回游戏的分享结果 id
             */
            @Override
            public void fbRequestCallback(int oasApiType, int fbErrorCode, String callbackType) {
                // Success is reported only when fbErrorCode is exactly -1; any other code yields
                // false.
                boolean isOk = true;
                if (fbErrorCode != -1) {
                    isOk = false;
                }

                // Only callbacks with api type 0 are forwarded to native code as share results;
                // every other type is just logged.
                switch (oasApiType) {
                    case 0:
                        Log.d("legend","funcShareResultisOk = " + isOk + "id = "+callbackType);
                        legend.funcShareResult(isOk, callbackType);
                        break;
                    default:
                        Log.d("fbRequestCallback","default");
                        break;
                }
            }

            @Override
            public void getExtendValue(MimeBexCallback callback) {
                // Answers the SDK's request at once with an empty value.
                callback.success("");
            }
        });

        MimeBexPlatform.trackOnCreate(this);
        // Set last, so the lifecycle overrides below start forwarding to the SDK only after init
        // and the callback interface are in place.
        hasInitSdk = true;
    }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Guarded because onStart and onResume run before checkPermissions has had a chance to
		// initialise the SDK.
		if (hasInitSdk)
			MimeBexPlatform.trackOnResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		if (hasInitSdk)
			MimeBexPlatform.trackOnPause(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if (hasInitSdk)
			MimeBexPlatform.trackOnStart(this);

	}



	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("permissions", "on permission result");
		// granted starts true, so a different request code, or an empty result array, takes the
		// success branch.
		boolean granted = true;
		
		if (requestCode == GAME_PERMISSIONS_REQUEST) {
			for (int i = 0;i < grantResults.length;i++) {
				if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
					granted = false;
					break;
				}
			}
		}

		// Any single denial shows a dialog whose only button ends the process; the game is never
		// told that permissions failed.
		if (!granted) {
			Log.d("permissions", "permission not granted, will exit");
			final AlertDialog messageDialog= new AlertDialog.Builder(this).
					setPositiveButton(R.string.quit,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									System.exit(0);
								}
							}).
					setMessage(R.string.rationale_ask_again).create();

			messageDialog.show();
		} else {
			Log.d("permissions", "permission granted");
			// Same success path as checkPermissions when nothing was missing: initialise the SDK,
			// then tell native code.
			initSDK();
			legend.funcCheckPermissionsResult(true);
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	@Override
	protected void onStop() {
		// The download helper is stopped before the SDK tracking call and before super.onStop.
		if (downloadHelper != null) 
			downloadHelper.onStop();
		
		if (hasInitSdk)
			MimeBexPlatform.trackOnStop(this);
		super.onStop();
	}

    /**
     * Carries one native address to the GL thread and wakes the waiting caller once funcRun has
     * returned.
     */
    private static final class MyRunnable implements Runnable {
    	public int  address;

        public void run() {
        	legend.funcRun(address);
            // Blocks here until the caller has entered wait and released the lock, so the notify
            // cannot arrive too early and be lost.
            synchronized (this) {
                this.notify();
            }
        }
    }
	
	public static void runInMainThread(int addr) {
		if (instance != null) {
			MyRunnable r = new MyRunnable();
			r.address = addr;
			// The lock is held from queueing until wait releases it, so runInMainThread returns
			// only after funcRun has finished on the GL thread; it does nothing if there is no
			// instance.
			synchronized (r) {
				instance.runOnGLThread(r);
				try {
		            r.wait();
		        } catch (InterruptedException e) {
		            e.printStackTrace();
		        }
				
			}
			
		}
	}

	
	@Override
	protected void onDestroy() {
		if (downloadHelper != null) 
			downloadHelper.onDestroy();
		
		MimeBexPlatform.trackOnDestroy(this);
		MimeBexPlatform.destroy(this);
		super.onDestroy();
	}


    /**
     * Typed as Object so native code can fetch the activity without depending on this class's
     * type.
     */
    public static Object sharedInstance() {
        return instance;
    }


	/**
	 * Builds a new frame, web view and vertical container on every call and adds the frame over
	 * the content; the web view's size comes from webParams, so setWebViewSize should run first.
	 */
	public void openWebView(final String url) {
	   runOnUiThread(new Runnable(){  
								public void run(){    
	                              	m_webLayout = new FrameLayout(instance);  

				      				// Half the screen on every side, e.g. 1280x720 gives 640
				      				// horizontal and 360 vertical padding, until setPos replaces
				      				// it with left and top padding only.
				      				m_webLayout.setPadding(width / 2, height / 2, width / 2, height / 2);

				      				
				     				addContentView(m_webLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
								   	
								    // Replaces the web view made in onCreate; removeWebView later
								    // destroys whichever view this field holds.
								    m_webView = new WebView(instance);
								    Log.d("~~~~~~~~~","web new again 2");

								    m_webView.setBackgroundColor(Color.TRANSPARENT);
							
								    m_webView.getSettings().setJavaScriptEnabled(true);  
								    m_webView.getSettings().setSupportZoom(true);    
								    m_webView.getSettings().setBuiltInZoomControls(true);  // 设置支持缩放  	
								    m_webView.getSettings().setDefaultTextEncodingName("utf-8");
								    m_webView.loadUrl(url);
								    Log.d("-------url", url);
								    
								    m_webView.requestFocus();
								    
								    m_webView.setWebViewClient(new WebViewClient() { 
									     @Override  
									     public boolean shouldOverrideUrlLoading(WebView view, String url) { 
									    	 // Non-tel links load in the same view, tel links are
									    	 // dropped, and returning true keeps every link from
									    	 // leaving the app.
									    	 if(url.indexOf("tel:")<0){  
									    		 view.loadUrl(url);   
									    	 }
									    	 return true;  
									     } 
									     
								    });  								 
								    								    
								    topLayout = new LinearLayout(instance);
								    topLayout.setOrientation(LinearLayout.VERTICAL);
								    topLayout.addView(m_webView, webParams);
								    
								    m_webLayout.addView(topLayout);

								}
							});	 
						
	}

	
	/**
	 * Detaches and destroys the web view and its container; the work runs on the UI thread because
	 * the back key and native calls can reach it from other threads.
	 */
	public void removeWebView(){
	    if(m_webLayout!=null){
	        runOnUiThread(new Runnable(){  
										public void run() {  
											Log.d("remove", "remove");
								            m_webLayout.removeView(topLayout); 
								            
								            // Clearing the field makes setPos and later
								            // removeWebView calls skip the now-detached frame.
								            m_webLayout = null; 
								            topLayout.destroyDrawingCache();
											topLayout.removeView(m_webView);
											m_webView.destroy();
										}
								});
	    }
	}

	public void setWebViewSize(int newWidth, int newHeight){
		// Only stores the size; it takes effect when openWebView next builds a web view.
		webParams = new ViewGroup.LayoutParams(newWidth, newHeight); 	
	}

	public void setPos (int left, int top) {
		padLeft = left;
		// Flips the y value from bottom-up game coordinates to top-down view padding: a 720 pixel
		// screen with top 600 gives 120 pixels of padding.
		padTop = height - top;
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (m_webLayout != null)
					m_webLayout.setPadding(padLeft, padTop, 0, 0);
			}
		});
	}

	
    public boolean onKeyDown(int keyCode, KeyEvent event)   
    { 
    	
    	Log.d("onKeyDown--", "--");
        // Back only closes any open web view.
        if((keyCode==KeyEvent.KEYCODE_BACK))  
        {             
        	Log.d("onKeyDown--", "back");
        	removeWebView();
        }  
         // Returns false without calling the superclass, so the activity's default key handling
         // never runs here.
         return false;
    }  
    
	
	public void playVideo(final String name, int index) {
		// Stored before the UI thread hop so onVideoFinish knows which native callback to run.
		callbackVideoEnded = index;
		runOnUiThread(new Runnable() {
			public void run() {
				videoView = new VideoView(instance);
				videoView.setOnFinishListener(instance);

				
				try {
					// If the asset cannot be opened the error is only logged, and the empty view
					// is still added.
					AssetFileDescriptor afd = getAssets().openFd(name);
					videoView.setVideo(afd);
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				((ViewGroup) getWindow().getDecorView()).addView(videoView);
				// Placed as a media overlay so the video surface draws above the game's GL
				// surface.
				videoView.setZOrderMediaOverlay(true);
			
			}
			
		});
	}
	
	@Override
	public void onVideoFinish() {
		// Runs the native callback before removing the view; runInMainThread blocks this thread
		// until the GL thread has finished it.
		if (callbackVideoEnded != 0)
			runInMainThread(callbackVideoEnded);
		
		((ViewGroup) getWindow().getDecorView()).removeView(videoView);
		videoView = null;
	}
	
	/**
	 * Next request code for a notification alarm; cancelAllNotifications resets it.
	 */
	int CurNotifiID = 0;
	
	public void pushLocalNotification(int delay, String message) {

		Intent intent = new Intent(getApplicationContext(), NotificationReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putInt("id", CurNotifiID);
		bundle.putString("notify", message);
		intent.putExtras(bundle);
		Log.d("---- push notify ", "id = " + CurNotifiID + ", text = " + message);

		// Using the counter as the request code gives each alarm its own PendingIntent, so a new
		// notification does not replace one still pending.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), CurNotifiID++, intent, 0);
		// delay is in seconds and is widened to long before multiplying, so 3600 becomes 3,600,000
		// ms later without int overflow.
		long futureInMillis = System.currentTimeMillis() + delay * 1000L;
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// setExact is used from KitKat on, where plain set may deliver the alarm later than asked.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
		} else {
			alarmManager.set(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
		}
		Log.d("---- time", "" + futureInMillis);
		
	}
	
	public void cancelAllNotifications() {
		PendingIntent pendingIntent;
		// Probes codes 0 through max(10, counter) inclusive: counter 3 checks 0 to 10, counter 25
		// checks 0 to 25.
		int maxID = Math.max(10, CurNotifiID);
		
		for (int i = 0;i <= maxID;i++) {
			Log.d("---- legend", "PendingIntent");
			pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), i, 
					new Intent(getBaseContext(), NotificationReceiver.class), PendingIntent.FLAG_NO_CREATE);
			if (pendingIntent != null) { 
				AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
				alarmManager.cancel(pendingIntent);
				Log.d("---- legend", "cancel alarm");
			}
		}
		
		NotificationManager mManager = (NotificationManager)getApplicationContext().
				getSystemService(Context.NOTIFICATION_SERVICE);

		mManager.cancelAll();
		
		// Reset only after every alarm is cancelled and shown notifications are cleared, so new
		// ids start again at 0.
		CurNotifiID = 0;
	}
	
	public void switchUser() {
		 runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MimeBexPlatform.switchUser(instance);
			}
		});
	}
	
	public void loginGame(final boolean autoLogin) {
		runOnUiThread(new Runnable() {
			@Override			
			public void run() {
				if (autoLogin) {
					// Auto login calls the SDK directly with -1; otherwise the SDK's own login
					// screen opens with uitype 3.
					MimeBexPlatform.login(instance, -1);	
				} else {
				    instance.startActivity(new Intent(instance, MimeBexSdkLoginActivity.class)
				            .putExtra("uitype", "3"));
				}
			}
		});
	    
	}

	public boolean hasOasLogin() {
		UserInfo user = MimeBexPlatform.getUserInfo();
		// Logged in only when there is a user with both a non-empty uid and a non-empty token.
		if (user == null || TextUtils.isEmpty(user.uid) || TextUtils.isEmpty(user.token))
			return false;
		else
			return true;
	}

	public boolean hasBind() {
		UserInfo user = MimeBexPlatform.getUserInfo();
		return user != null && HAS_BIND == user.type;
	}
	
	public void GoogleBillPay(final String productId, String sign, double price, int count) {
		runOnUiThread(new Runnable() {
			public void run() {
				Checkout.open(legend.this, productId);
			}
			
		});
	}
	
	public void SetUserInfo(String serverId, String serverName, String userName, String userId) {
		MimeBexPlatform.setUserInfo(serverId, serverName, "all", userName, userId);
	}

	public String getUserInfo() {
		UserInfo user = MimeBexPlatform.getUserInfo();
		if (user == null)
			return "";
		Log.d("oas", "uid is " + user.uid);
		// Returned as uid and token joined by a comma; with no user an empty string is returned.
		return user.uid + "," + user.token;
	}
	
	public void openCustomerService() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MimeBexPlatform.openCustomerService(instance);
			}
		});
	}
	
	public void LoginOut() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MimeBexPlatform.logout(instance);
			}
		});
	}
	
    public void AdjustTrackEvent(String event) {
    	MimeBexPlatform.trackEvent(this, event, null);
    }
    
    public void openUrl(String url) {
		// Trimmed first so surrounding spaces don't break scheme and host parsing; a null url does
		// nothing.
		url = (url == null) ? null : url.trim();
		if (null != url) {
			Uri uri = Uri.parse(url);
			String scheme = uri.getScheme();
			boolean showBrowser = false;
			// http(s) links need a host; other schemes are handed on as they are
			if (null != scheme && (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)
					|| !TextUtils.isEmpty(uri.getHost()))) {
				showBrowser = true;
			}
			if (showBrowser) {
				Intent view = new Intent(Intent.ACTION_VIEW, uri);
				// If no app can handle the intent or it is not permitted, the exception is
				// swallowed and nothing happens.
				try {
					this.startActivity(view);
				} catch (ActivityNotFoundException e) {
				} catch (SecurityException e) {
				}
			}
		}
	}
	
	public void share(HashMap<String,String> value){
		// Keys absent from the map arrive at the SDK as null.
		final String link = value.get("link");
        final String picture = value.get("picture");
        final String name = value.get("name");
        final String caption = value.get("caption");
        final String description = value.get("description");
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
		        MimeBexPlatform.shareByFacebook(instance, link, picture, name, caption, description);
			}
		});
	}
	
	@SuppressWarnings("deprecation")
	public void setClipboardTxt(final String str) {
		runOnUiThread(new Runnable() {			
			@Override
			public void run() {
	    		// A null string is ignored, and a SecurityException from the clipboard leaves the
	    		// old content in place.
	    		if (str != null) {
					try {
						Object service = getSystemService(Context.CLIPBOARD_SERVICE);
						if (service instanceof ClipboardManager) {
							((ClipboardManager)service).setPrimaryClip(
									ClipData.newPlainText("", str));
						}
					} catch (SecurityException e) {
					}
	    		}
			}
		});
	}
	
	public void clickBack() {
	 Log.d("click back--", "back");
	 // Goes to the home screen, leaving the activity running in the background rather than
	 // finishing it.
	 Intent i = new Intent(Intent.ACTION_MAIN);                                               
	 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                                               
	 i.addCategory(Intent.CATEGORY_HOME);                                                     
	 startActivity(i);	  
	}

	public void setLockScreen(final boolean lock) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// lock true clears keep-screen-on so the device may sleep; false keeps the screen
				// lit.
				if (lock) {
					Log.d("screen lock", "lock");
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				else {
					Log.d("screen lock", "unlock");
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
				
			}
		});
	}
	
	public long getMillisecondsSinceBoot () {
		// uptimeMillis stops counting during deep sleep, so this is time since boot minus time
		// asleep.
		return SystemClock.uptimeMillis();
	}

	public void startOBBCheck() {
		// Posts the check through mHandler instead of running it on the caller's thread.
		mHandler.sendEmptyMessage(MSG_ID_START_OBB_CHECK);
	}
	
	public boolean isNeedCheckOBB() {
		// Without a download helper no OBB check is reported as needed.
		return (downloadHelper == null) ? false : downloadHelper.isNeedCheckOBB();
	}
	
	private void loadNewVersion() {
		// A pending update sits in resources/newver, and the active copy lives in resources/lib
		// under the app's files directory.
		final String path = getFilesDir().getAbsolutePath() + "/resources/";
		final String fileName = path + "newver/libgame.so"; 
		final String libPath = path + "lib";
		final String libName = libPath + "/libgame.so";
		
		File newFile = new File(fileName);
		// A pending newver library is first handed to FileUtils.reNameFile for the lib directory,
		// so it is picked up by the check below.
		if (newFile.exists()) {
			FileUtils.reNameFile(this, fileName, libPath);
		}
		
		File file = new File(libName);
		// A downloaded library is loaded by absolute path; otherwise the library named game
		// bundled with the app is loaded.
		if (file.exists())	
			System.load(file.getAbsolutePath());
		else
			System.loadLibrary("game");		
	}
	
    final Handler mHandler = new Handler()  
    {  
      @Override  
      public void handleMessage(Message msg)  
      {  

    	// The stub is created, then the check, then onStart, and only when a download helper
    	// exists.
    	if (msg.what == MSG_ID_START_OBB_CHECK && downloadHelper != null) {
    		downloadHelper.createStub();
    		downloadHelper.startCheck();
    		downloadHelper.onStart();
    	} 
    	
        super.handleMessage(msg);  
      }  
    };

    /**
     * Both are requested at startup; checkPermissions asks only for those not yet granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    List<String> mPermissionList = new ArrayList<>();

	public void restartActivity() {
		// Finishes, relaunches the app's launch intent and then kills the process, so the relaunch
		// starts in a fresh process that reloads the native library.
		finish();
		Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
		mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mStartActivity);
		Process.killProcess(Process.myPid());
	}
	
	public String getPrivateFileMd5() {
		// Looks at the lib directory under the app's data path, not the resources/lib directory
		// that loadNewVersion uses.
		String filename = "/data/data/" + this.getPackageName() + "/lib/libgame.so";
		File file = new File(filename);
		String ret = "";
		if (file.exists()) {
			// Only the first four characters of the digest are returned; a missing file gives an
			// empty string.
			ret = FileUtils.getFileMD5(file).substring(0, 4);
		}
		return ret;
	}

	public long getFreeMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		// Available system memory in bytes as reported by ActivityManager.
		return mi.availMem;
	}

	public void checkPermissions() {
		// Cleared on each call so a retry lists only the permissions still missing.
		mPermissionList.clear();
		for (int i = 0; i < permissions.length;i++) {
			if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
				mPermissionList.add(permissions[i]);
			} 
		}

		if (mPermissionList.isEmpty()) {
			Log.d("permissions", "has permission");
			initSDK();
			legend.funcCheckPermissionsResult(true);
		} else {
			Log.d("permissions", "not have permission");
			String[] names = mPermissionList.toArray(new String[mPermissionList.size()]);
			// The answer arrives in onRequestPermissionsResult under GAME_PERMISSIONS_REQUEST,
			// which finishes the flow.
			ActivityCompat.requestPermissions(this, names, GAME_PERMISSIONS_REQUEST);
		}
    }


}
