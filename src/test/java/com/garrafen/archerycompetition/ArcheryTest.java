/*
 * Robolectric tests for the Archery activity. Each test sets up a fresh activity, calls its static
 * entry points, and reads the results from Robolectric's shadows: the last log under tag
 * "Archery", the latest alert dialog and the next started intent. Ad loads answer later on the
 * main looper, so tests idle that looper wherever posted work must run first.
 */
package com.garrafen.archerycompetition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ArcheryTest 
{
	private Archery archery;

	@Before
	public void launch() {
		archery = Robolectric.buildActivity(Archery.class).setup().get();
	}

	private String lastArcheryLog() {
		java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Archery");
		// Returns the newest message and throws if nothing has been logged under the tag.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void startsWithBannerAboveGameAndRequestsInterstitial() {
		ViewGroup content = archery.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		RelativeLayout overlay = (RelativeLayout) content.getChildAt(1);
		AdView banner = (AdView) overlay.getChildAt(0);
		// The expected value is 50dp in pixels, and the delta of 1 absorbs the int cast, so
		// density 1.5 expects 75.
		assertEquals(50 * archery.getResources().getDisplayMetrics().density, banner.getHeight(), 1);
		assertEquals("showAd", ShadowLog.getLogsForTag("===").get(0).msg);
		assertEquals("interstitial UnLoaded", lastArcheryLog());
	}

	@Test
	public void backAndNativeBackAskBeforeExit() {
		archery.onBackPressed();
		// Idling lets any posted work run before the latest dialog is looked up.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit the Game", shadowOf(dialog).getTitle());
		assertEquals("Are you sure?", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());

		// The static path must raise a new dialog, not reuse the one already dismissed.
		Archery.onKeyBackClicked();
		ShadowLooper.idleMainLooper();
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void showAdShowsLoadedInterstitialElseLoadsAgain() {
		Archery.showAd();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals("interstitial Loaded", lastArcheryLog());

		// The first show() cleared the loaded flag, so this call logs UnLoaded and raises no
		// second dialog.
		Archery.showAd();
		assertEquals("interstitial UnLoaded", lastArcheryLog());
		assertEquals(ad, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void closedInterstitialIsReplacedByFreshOne() {
		Archery.showAd();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		ad.dismiss();
		// Idling runs the dismiss callback and any reload it posts, so the next showAd finds a
		// loaded ad and opens a new dialog.
		ShadowLooper.idleMainLooper();
		Archery.showAd();
		assertNotSame(ad, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void moreAppsOpensDeveloperPage() {
		Archery.showMoreApps();
		Intent intent = shadowOf(archery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", intent.getDataString());
	}
}
