/*
 * Robolectric tests that drive MainActivity_Saxindo4 through its grid, video view, exit dialog and
 * buttons. JUnit builds a new instance for each test, so the field initialisers give every test
 * its own activity, already taken through setup(). The tests stand in for the player with the
 * shadow video view: prepare() fires the activity's prepared listener by hand, and completion is
 * fired on the MediaPlayer that prepare() returns. Grid position 0 is "Play All", and position p
 * plays track p - 1.
 */
package com.almenia.saxindo4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_Saxindo4Test {

	private static final int AMBER = Color.parseColor("#FFC107");
	private static final int[] VIDEOS = { R.raw.saxophone_video, R.raw.violin, R.raw.trumpet,
			R.raw.electric_guitar, R.raw.flute, R.raw.harmonica, R.raw.piano_midi };
	private static final String[] TITLES = { "Saxophone", "Violin", "Trumpet", "Electric guitar",
			"Flute", "Harmonica", "Piano midi" };

	/**
	 * setup() runs create, start, resume and visible, so the grid's children exist as soon as the
	 * fields below read them.
	 */
	private final ActivityController<MainActivity_Saxindo4> controller = Robolectric
			.buildActivity(MainActivity_Saxindo4.class).setup();
	private final MainActivity_Saxindo4 activity = controller.get();
	private final GridView grid = activity.findViewById(R.id.gridView1);
	private final ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_view1));

	/**
	 * getChildAt counts from the first visible row, so this is a child index and not an adapter
	 * position once the grid scrolls.
	 */
	private TextView item(int position) {
		return (TextView) grid.getChildAt(position);
	}

	/**
	 * Passes the position as the id too, then looks up the child again to return it.
	 */
	private TextView click(int position) {
		grid.performItemClick(item(position), position, position);
		return item(position);
	}

	/** Checks that track n (0 for Music 1) is set in the video view and its title shown. */
	private void assertTrack(int n) {
		assertEquals("android.resource://com.almenia.saxindo4/" + VIDEOS[n], video.getVideoURIString());
		assertEquals("Title : Thinking out loud - " + TITLES[n],
				((TextView) activity.findViewById(R.id.tv_message)).getText().toString());
	}

	/**
	 * The activity's prepared listener sets looping and a completion listener on this player, so
	 * tests query the returned object.
	 */
	private MediaPlayer prepare() {
		MediaPlayer mp = new MediaPlayer();
		video.getOnPreparedListener().onPrepared(mp);
		return mp;
	}

	private View button(String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches ignoring case; with no match, get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	@Test
	public void launchListsTracksAndSetsFirstVideo() {
		// Eight children: "Play All" plus the seven tracks.
		assertEquals(8, grid.getChildCount());
		for (int i = 0; i < 8; i++) {
			assertEquals(MainActivity_Saxindo4.titles[i], item(i).getText().toString());
		}
		assertTrack(0);
	}

	@Test
	public void pickedTrackLoopsAndIsHighlighted() {
		TextView third = click(3);
		assertTrack(2);
		MediaPlayer mp = prepare();
		assertTrue(mp.isLooping());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(AMBER, third.getCurrentTextColor());
		// The interstitial shown on the click closes with no exit dialog after it.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		TextView fifth = click(5);
		assertTrack(4);
		assertEquals(AMBER, fifth.getCurrentTextColor());
		assertEquals(Color.WHITE, third.getCurrentTextColor());

		// Picking the playing track again keeps it highlighted.
		assertEquals(AMBER, click(5).getCurrentTextColor());
	}

	@Test
	public void pickInScrolledGridResetsEarlierItem() {
		// Room for one row, scrolled to the second: child 0 is Music 4.
		grid.getLayoutParams().height = item(0).getHeight();
		grid.setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, grid.getFirstVisiblePosition());

		TextView fourth = item(0);
		// Positions are given directly because click() would pass child indexes.
		grid.performItemClick(fourth, 4, 4);
		grid.performItemClick(item(1), 5, 5);
		assertTrack(4);
		assertEquals(Color.WHITE, fourth.getCurrentTextColor());
		assertEquals(AMBER, item(1).getCurrentTextColor());
	}

	@Test
	public void playAllChainsTracksAndWraps() {
		// Launch starts "Play All": each completion moves to the next track, and after track 6 it
		// wraps to track 0.
		for (int n = 0; n < 7; n++) {
			assertTrack(n);
			// Completion must follow a prepare, because the listener lives on the prepared player.
			shadowOf(prepare()).invokeCompletionListener();
		}
		assertTrack(0);

		// "Play All" after a single track restarts the chain at Music 1, without looping.
		click(4);
		click(0);
		assertTrack(0);
		MediaPlayer mp = prepare();
		// In "Play All" mode the player does not loop, unlike after a single pick.
		assertFalse(mp.isLooping());
		shadowOf(mp).invokeCompletionListener();
		assertTrack(1);
	}

	@Test
	public void backKeyOpensExitDialogThatSharesOrExits() {
		// True means the activity consumes the back key instead of finishing at once.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("THINKING OUT LOUD", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to EXIT or SHARE ?", shadowOf(dialog).getMessage().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the posted dismiss, so the dialog has closed before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertShareChooser(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	private static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// This typed overload exists only from API 33, so the test SDK must be at least that.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.exampledev.thinking.out.loud",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void shareAndOtherAppsButtonsStartTheirIntents() {
		button("Share").performClick();
		assertShareChooser(shadowOf(activity).getNextStartedActivity());

		button("Other apps").performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market://search?q=exampledev", view.getDataString());
	}

	@Test
	public void lifecycleRunsWithBanners() {
		// The stub banner's lifecycle calls do nothing, so this checks only that the activity's
		// own calls succeed in this order.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsFromDpsTruncatesAtDisplayDensity() {
		// At hdpi the scale is 1.5, so 5 dp gives 7.5, which is truncated to 7.
		assertEquals(7, MainActivity_Saxindo4.getPixelsFromDPs(activity, 5));
	}
}
