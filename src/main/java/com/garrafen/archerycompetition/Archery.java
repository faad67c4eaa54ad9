/*
 * Runs the native cocos2d-x game in an Android activity and lays AdMob ads over it. onCreate
 * stores the instance in selfRef, which the static entry points showAd, showMoreApps and
 * onKeyBackClicked use to reach the UI thread. It also creates the Handler that turns back presses
 * into the exit dialog. An interstitial starts loading at launch, and each close replaces it with
 * a new one. A banner sits at the top centre of a full-screen overlay on the GL view. The static
 * methods need onCreate to have run first.
 */
package com.garrafen.archerycompetition;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Archery extends Cocos2dxActivity 
{
	private static final String kADMOB_UNITID = "YOUR_ADMOB_BANNER_UNIT_ID";
	private static final String kADMOB_INTERSTITIAL_UNITID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	
	/**
	 * Static so that the static methods can reach the activity without an instance. It stays null
	 * until onCreate runs, so any earlier call throws a NullPointerException.
	 */
	private static Archery selfRef = null;
	private RelativeLayout _topAdLayout = null;
	
	private static final int HANDLER_KEY_BACK = 1;
	/**
	 * Both onKeyBackClicked and onBackPressed post to this Handler, so the dialog is always built
	 * on the thread that created it.
	 */
	private static Handler _handler = null;

	private AdListener _topAdListener = new AdListener() {
		
		@Override
		public void onAdFailedToLoad(int error) { 
		}

		@Override
		public void onAdLoaded() {
			// Asks the overlay to lay out again now that the banner has content to size itself to.
			_topAdLayout.requestLayout();
		}
		
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selfRef = this;
		// The Handler is created on the UI thread, so a back press from the native side is shown
		// on the UI thread. Case HANDLER_KEY_BACK falls through to default, which only breaks.
		_handler = new Handler() {
			public void handleMessage(Message msg)
			{
				switch (msg.what) {
				case HANDLER_KEY_BACK:
				{
					showExitGameConfirmDialog();
				}
				default:
					break;
				}
			}
		};
		// The interstitial must be assigned before showAd, because showAdmobInterstitial
		// dereferences it. onCreate runs on the UI thread, so showAd's runnable runs at once,
		// while this ad is normally still loading.
		interstitial = createAndLoadInterstitial();
		showAd();
		_showAdBanner();
	}
	
    public Cocos2dxGLSurfaceView onCreateView()
    {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

    	// Requests an RGB 565 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
    	// buffer.
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }
	
	static{
		// Loads the native game library when the class is first initialised, before any instance
		// or native call exists.
		System.loadLibrary("cocos2dcpp");		
	}	
	
	
	/**
	 * Static so that native code can call it. It posts a message instead of building the dialog
	 * itself.
	 */
	public static void onKeyBackClicked()
	{			
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
	}
	
	private void showExitGameConfirmDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this)
		        .setIcon(R.drawable.ic_launcher)
		        .setTitle("Exit the Game")
		        .setMessage("Are you sure?")
		        .setNegativeButton("No", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
		        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {			
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Tapping Yes ends the whole process instead of finishing the activity.
						android.os.Process.killProcess(android.os.Process.myPid());
						System.exit(1);
					}
				});
		builder.create().show();
	}

    @Override
    public void onBackPressed()
	{
		// Replaces the default back action, which would finish the activity, with the confirmation
		// dialog.
		Message msg = new Message();
		msg.what = HANDLER_KEY_BACK;
		_handler.sendMessage(msg);
    }
	

    public static void showAd()
	{
		Log.e("===","showAd");
		// Show the interstitial ad
    	selfRef.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				selfRef.showAdmobInterstitial();
			}
		});
	}

	public static void showMoreApps() {
		selfRef.runOnUiThread( new Runnable() {
			@Override
			public void run() {
				selfRef.showMore();
			}
		});
	}
	
	public void showMore() {
        String strDeveloper = "ExampleStudio";
        // startActivity throws ActivityNotFoundException if no app handles this view intent.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/developer?id=%s",strDeveloper)));
        startActivity(browserIntent);
	}
	
	/**
	 * Builds the banner overlay only once. Later calls make the existing layout visible again.
	 */
	private void _showAdBanner() {
		RelativeLayout adlayout = _topAdLayout;
		if(adlayout == null) {
			
			adlayout = new RelativeLayout(this);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, 
					ViewGroup.LayoutParams.FILL_PARENT);
			// Adds the overlay above the GL content. The two FILL_PARENT sizes make it cover the
			// screen, and its gravity keeps the banner at the top centre.
			addContentView(adlayout, params);
			
			_topAdLayout = adlayout;
			adlayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

			adlayout.bringToFront();
			

			final AdView topAdBanner = new AdView(this);
			topAdBanner.setAdUnitId(kADMOB_UNITID);
			// SMART_BANNER fits the banner to the screen width.
			topAdBanner.setAdSize(AdSize.SMART_BANNER);
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, 
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			topAdBanner.setLayoutParams(params2);
			_topAdLayout.addView(topAdBanner);
			topAdBanner.setAdListener(_topAdListener);
			topAdBanner.loadAd(new AdRequest.Builder().build());
		}
		else {
			adlayout.setVisibility(View.VISIBLE);
		}
	}
	private static final String TAG = Archery.class.getSimpleName();

    private InterstitialAd interstitial;

    public void showAdmobInterstitial() {
    	 
    	// A show happens only when the ad has finished loading. Otherwise this call shows nothing
    	// and only starts another request, so a later call is needed to display it.
    	if (interstitial.isLoaded()) {
            Log.e(TAG, "interstitial Loaded");
            interstitial.show();
           } 
        else {
               
           Log.e(TAG, "interstitial UnLoaded");
           AdRequest interstitialAdRequest = new AdRequest.Builder().build();
           interstitial.loadAd(interstitialAdRequest);
           
           }
        }
    
    private AdListener interstitialAdListener = new AdListener() {
        @Override
        public void onAdClosed(){
              // Replaces the closed ad with a newly loading one for the next showAd.
              interstitial = createAndLoadInterstitial();
        }
};
 
private InterstitialAd createAndLoadInterstitial() {
  InterstitialAd localInterstitial = new InterstitialAd(this);
 
  localInterstitial.setAdUnitId(kADMOB_INTERSTITIAL_UNITID);
  // interstitialAdListener is a field set at construction, so it is already non-null when onCreate
  // calls this method.
  localInterstitial.setAdListener(interstitialAdListener);
  AdRequest adRequest = new AdRequest.Builder().build();
 
  localInterstitial.loadAd(adRequest);
 
  return localInterstitial;
 }

	
}
