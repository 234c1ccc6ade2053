/*
 * Plays a fixed set of bundled video tracks in one VideoView, picked from a grid of titles, and
 * surrounds them with banner and interstitial ads. The strings in titles are both the grid labels
 * and the keys that playSaxo and playAll switch on. A grid tap sends a title to playSaxo, which
 * loops one track, or for "Play All" to playAll, which chains each track to the next through a
 * completion listener and wraps from the last back to the first. The shared gridClick flag decides
 * what follows a closed interstitial: nothing after a grid tap, the exit dialog after the back
 * key. Banner views follow the activity lifecycle through onPause, onResume and onDestroy.
 */
package com.almenia.saxindo4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity_Saxindo4 extends Activity {
	/**
	 * Offset in milliseconds passed to seekTo when a track is prepared; at 0 the track starts
	 * playing, while any other value leaves it paused at that offset.
	 */
	private int position = 0;

	/**
	 * Each entry is shown as a grid cell, and its exact text is matched by the switch statements
	 * in playSaxo and playAll, so a renamed entry needs matching case labels or tapping it changes
	 * nothing.
	 */
	static final String[] titles = new String[] { "Play All", "Music 1",
			"Music 2", "Music 3", "Music 4", "Music 5", "Music 6", "Music 7" };

	private LinearLayout layoutInduk;

	private VideoView myVideoView1;

	private MediaController mediaControls1;

	/**
	 * INVALID_POSITION: no grid item has been clicked yet, so there is no earlier view to reset.
	 */
	private int previousSelectedPosition = AdapterView.INVALID_POSITION;
	private InterstitialAd mInterstitialAd;
	private Handler handler = new Handler();
	float posisiX = 0;
	private Drawable[] backgrounds = new Drawable[3];
	private Animation animSlide;
	private AdView mAdView, mAdView2, mAdView3, mAdView4;
	private GridView gridView;
	/**
	 * nextJudulSaxo holds the title that playAll moves to when the current track completes.
	 */
	private String judulSaxo, nextJudulSaxo;
	private int nomorJudul;
	private int widthLayar;
	/**
	 * True after a grid tap and false after the back key; the interstitial's close handler reads
	 * it to decide whether to show the exit dialog.
	 */
	private boolean gridClick;
	/**
	 * tvClicked holds the most recently tapped cell so that getView can paint it amber again on a
	 * redraw.
	 */
	private TextView tvClicked, tv_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_saxindo4);

		// Keeps the display awake while this window is visible, so playback is not cut off by the
		// screen timeout.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		nomorJudul = 1;
		mInterstitialAd = new InterstitialAd(getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// A newly built ad has nothing loaded yet, so this starts the first load here.
		if (!mInterstitialAd.isLoaded()) {
			requestNewInterstitial();
		}

		// After each close a fresh ad is requested, so the next grid tap or back press has one
		// ready to show.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
				if (gridClick) {

				} else {
					showDialogFinish();
				}

			}
		});

		// Each of the four banners gets its own request; a view missing from the layout leaves its
		// field null, which the lifecycle methods below check for.
		mAdView = findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		mAdView2 = findViewById(R.id.ad_view2);
		AdRequest adRequest2 = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView2.loadAd(adRequest2);

		mAdView3 = findViewById(R.id.ad_view3);
		AdRequest adRequest3 = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView3.loadAd(adRequest3);

		mAdView4 = findViewById(R.id.ad_view4);
		AdRequest adRequest4 = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView4.loadAd(adRequest4);

		gridView = findViewById(R.id.gridView1);

		tv_message = findViewById(R.id.tv_message);

		final List<String> titleList = new ArrayList<String>(
				Arrays.asList(titles));
		// The adapter is backed by a mutable copy of titles, and getView reads labels from that
		// same list.
		gridView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, titleList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Every cell is reset to white, centred, 18 dp sans-serif text, then the last
				// tapped cell is painted amber again, so a redraw keeps the highlight.
				View view = super.getView(position, convertView, parent);

				TextView tv = (TextView) view;
				tv.setTextColor(Color.WHITE);
				// Keep the last clicked item highlighted
				if (tvClicked != null) {
					tvClicked.setTextColor(Color.parseColor("#FFC107"));
				}

				tv.setGravity(Gravity.CENTER);
				tv.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);

				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				tv.setText(titleList.get(position));

				return view;
			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cell's text is the title key that playSaxo switches on.
				judulSaxo = ((TextView) view).getText().toString();

				tvClicked = (TextView) view;
				// getChildAt counts only the children currently laid out, so the adapter position
				// is taken from the first visible one; an item scrolled away gives null.
				TextView previousSelectedView = (TextView) gridView
						.getChildAt(previousSelectedPosition - gridView.getFirstVisiblePosition());
				// While previousSelectedPosition is still INVALID_POSITION (-1) the index is
				// negative and getChildAt returns null, so the first tap skips the reset; for
				// example, previous 5 with first visible 3 gives child 2.
				if (previousSelectedView != null) {
					previousSelectedView.setSelected(false);
					previousSelectedView.setTextColor(Color.WHITE);
				}
				tvClicked.setTextColor(Color.parseColor("#FFC107"));
				previousSelectedPosition = position;

				// Playback switches before the ad appears, and gridClick is set before show so
				// that closing the ad leaves the exit dialog unopened.
				playSaxo(judulSaxo);
				gridClick = true;
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});

		// The VideoView must be looked up before playAll runs, because both play methods use it
		// without a null check.
		myVideoView1 = findViewById(R.id.video_view1);

		// At startup the Play All chain begins with the first track.
		judulSaxo = "Music 1";
		playAll(judulSaxo);
		tv_message.setText("Title : Thinking out loud - Saxophone");
	}

	/**
	 * Converts a value in density independent pixels to device pixels.
	 * 
	 * @param activity
	 *            Activity reference.
	 * @param dps
	 *            A value in dp (density independent pixels) unit which needs
	 *            to be converted into pixels
	 * @return An int value representing the px equivalent to dps depending on
	 *         device density
	 */
	public static int getPixelsFromDPs(Activity activity, int dps) {
		Resources r = activity.getResources();
		// applyDimension multiplies dps by the display density and the cast truncates: 5 dp at
		// density 1.5 gives 7.5, returned as 7.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dps, r.getDisplayMetrics());
	}

	public void share(View view) {
		// Sends the app's store link as plain text through a chooser, so the user picks which app
		// receives it.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.exampledev.thinking.out.loud";
		share.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(share, "Share THINKING OUT LOUD"));
	}

	public void otherApps(View view) {
		// Opens a store search for the publisher's other apps through whichever app handles the
		// market URI scheme.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("market://search?q=exampledev"));
		startActivity(i);
	}

	private void requestNewInterstitial() {
		// Each call starts a new background load; isLoaded turns true only once that load
		// completes.
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}

	public void playSaxo(String judul) {

		// "Play All" restarts the chain from Music 1 instead of looping a single track.
		if (judul.equals("Play All")) {
			judulSaxo = "Music 1";
			playAll(judulSaxo);
		} else {
			// One controller is created on first use and then shared by both play methods.
			if (mediaControls1 == null) {
				mediaControls1 = new MediaController(this);
			}
			try {

				// set the media controller in the VideoView
				mediaControls1.setAnchorView(myVideoView1);
				myVideoView1.setMediaController(mediaControls1);

				// set the uri for the video view
				switch (judul){
				case "Music 1":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.saxophone_video));
					tv_message.setText("Title : Thinking out loud - Saxophone");
					break;					
				case "Music 2":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.violin));
					tv_message.setText("Title : Thinking out loud - Violin");
					break;
				case  "Music 3":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.trumpet));
					tv_message.setText("Title : Thinking out loud - Trumpet");
					break;
				case "Music 4":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.electric_guitar));
					tv_message.setText("Title : Thinking out loud - Electric guitar");
					break;
				case  "Music 5":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.flute));
					tv_message.setText("Title : Thinking out loud - Flute");
					break;				
				case  "Music 6":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.harmonica));
					tv_message.setText("Title : Thinking out loud - Harmonica");
					break;
				case "Music 7":
					myVideoView1.setVideoURI(Uri.parse("android.resource://"
							+ getPackageName() + "/" + R.raw.piano_midi));
					tv_message.setText("Title : Thinking out loud - Piano midi");
					break;
				}
			} catch (Exception e) {

			}
			myVideoView1.requestFocus();
			// This replaces any prepared listener set by playAll, and setLooping makes the chosen
			// track repeat instead of moving on to another title.
			myVideoView1.setOnPreparedListener(new OnPreparedListener() {
				// Loop the single track and play it from the saved position
				public void onPrepared(MediaPlayer mp) {
					mp.setLooping(true); 
					myVideoView1.seekTo(position);
					if (position == 0) {
						myVideoView1.start();
					} else { 
						myVideoView1.pause();
					}
				}
			});
		}
	}

	public void playAll(String judul) {

		// Same lazy creation as in playSaxo, so whichever method runs first builds the controller.
		if (mediaControls1 == null) {
			mediaControls1 = new MediaController(this);
		}
		try {
			
			
			// set the media controller in the VideoView
			mediaControls1.setAnchorView(myVideoView1);
			myVideoView1.setMediaController(mediaControls1);

			// set the uri for the video view and remember the next track

			switch (judul) {
			case "Music 1":
				nextJudulSaxo = "Music 2";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.saxophone_video));
				tv_message.setText("Title : Thinking out loud - Saxophone");
				break;
			case "Music 2":
				nextJudulSaxo = "Music 3";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.violin));
				tv_message.setText("Title : Thinking out loud - Violin");
				break;
			case "Music 3":
				nextJudulSaxo = "Music 4";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.trumpet));
				tv_message.setText("Title : Thinking out loud - Trumpet");
				break;
			case "Music 4":
				nextJudulSaxo = "Music 5";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.electric_guitar));
				tv_message.setText("Title : Thinking out loud - Electric guitar");
				break;
			case "Music 5":
				nextJudulSaxo = "Music 6";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.flute));
				tv_message.setText("Title : Thinking out loud - Flute");
				break;
			case "Music 6":
				nextJudulSaxo = "Music 7";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.harmonica));
				tv_message.setText("Title : Thinking out loud - Harmonica");
				break;
			case "Music 7":
				nextJudulSaxo = "Music 1";
				myVideoView1.setVideoURI(Uri.parse("android.resource://"
						+ getPackageName() + "/" + R.raw.piano_midi));
				tv_message.setText("Title : Thinking out loud - Piano midi");
				break;
			}
		} catch (Exception e) {

		}
		myVideoView1.requestFocus();
		myVideoView1.setOnPreparedListener(new OnPreparedListener() {
			// Play from the saved position and continue with the next track when done
			public void onPrepared(MediaPlayer mp) {
				myVideoView1.seekTo(position);
				if (position == 0) {
					myVideoView1.start();
				} else {
					myVideoView1.pause();
				}
				// Set on each newly prepared player, so every track in the chain hands off to the
				// title saved in nextJudulSaxo.
				mp.setOnCompletionListener(new OnCompletionListener() {
				     public void onCompletion(MediaPlayer mp) {
				    	 // Reloads through playAll with the saved title; for example, finishing
				    	 // Music 3 loads Music 4 and sets nextJudulSaxo to Music 5.
				    	 playAll(nextJudulSaxo);
				     }
				});
			}
			
		});
	}

	@Override
	public void onPause() {
		// Banners are paused before super.onPause and resumed after super.onResume; the null
		// checks cover views that were never found.
		if (mAdView != null) {
			mAdView.pause();
		}
		if (mAdView2 != null) {
			mAdView2.pause();
		}
		if (mAdView3 != null) {
			mAdView3.pause();
		}
		if (mAdView4 != null) {
			mAdView4.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		if (mAdView2 != null) {
			mAdView2.resume();
		}
		if (mAdView3 != null) {
			mAdView3.resume();
		}
		if (mAdView4 != null) {
			mAdView4.resume();
		}
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			// Each banner is destroyed before super.onDestroy tears down the activity.
			mAdView.destroy();
		}
		if (mAdView2 != null) {
			mAdView2.destroy();
		}

		if (mAdView3 != null) {
			mAdView3.destroy();
		}

		if (mAdView4 != null) {
			mAdView4.destroy();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing gridClick makes the interstitial's close handler open the exit dialog, so
			// the dialog appears whether or not an ad is shown first.
			gridClick = false;
			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
			} else {
				showDialogFinish();
			}
			// The exit dialog decides whether to finish
			return true;
		}
		// Any key other than back gets the default handling.
		return super.onKeyDown(keyCode, event);
	}

	private void showDialogFinish() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this,
				R.style.AlertDialogStyle);
		builder.setTitle("THINKING OUT LOUD");
		builder.setMessage("Do you want to EXIT or SHARE ?");
		// Cancelable, so back or a tap outside dismisses the dialog and the activity stays open;
		// only EXIT calls finish.
		builder.setCancelable(true);
		builder.setPositiveButton("SHARE",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The dialog is dismissed before the chooser opens, leaving the activity
						// running behind it.
						dialog.cancel();
						shareFromDialog();
					}
				});

		builder.setNegativeButton("EXIT",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});

		builder.create().show();
	}

	private void shareFromDialog() {
		// Builds the same share intent as share, but needs no View, so the dialog button can call
		// it directly.
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		String shareBody = "https://play.google.com/store/apps/details?id=com.exampledev.thinking.out.loud";
		share.putExtra(Intent.EXTRA_TEXT, shareBody);

		startActivity(Intent.createChooser(share, "Share THINKING OUT LOUD"));
	}
}
