package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;

import evvevik.smallsurastamil.MainActivity;
import evvevik.smallsurastamil.R;
import evvevik.smallsurastamil.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    /**
     * Home buttons in the same order as FILES: BUTTONS[i] must open the reading named FILES[i], so
     * reordering one array without the other breaks eachHomeButtonOpensItsOwnReading.
     */
    private static final int[] BUTTONS = {R.id.btn_fathiha, R.id.btn_nas, R.id.btn_falaq,
            R.id.btn_iklas, R.id.btn_masasd, R.id.btn_nasr, R.id.btn_kafirun, R.id.btn_kauthar,
            R.id.btn_maauun, R.id.btn_quraish, R.id.btn_alfil, R.id.btn_humazah, R.id.btn_asr,
            R.id.btn_takathur, R.id.btn_qariah, R.id.btn_baiyinah, R.id.btn_qadr, R.id.btn_alaq,
            R.id.btn_tin, R.id.btn_sharah};
    /**
     * Reading names as the fragment's "flieName" argument holds them, spelled as they stand; each
     * also prefixes the expected row texts.
     */
    private static final String[] FILES = {"1_fathiah", "2_nas", "3_falaq", "4_ikhlas",
            "5_masad", "6_nasr", "7_kafirun", "8_kauthar", "9_maauun", "10_quraish", "11_alfil",
            "12_humazah", "13_asr", "14_takathur", "15_qariah", "16_baiyinah", "17_qadr",
            "18_alaq", "19_tin", "20_sharah"};

    private MainActivity activity;
    private TrackListFragment reader;

    /**
     * Runs before each test, so every test starts on the home screen of a new activity.
     */
    @Before
    public void start() {
        // Gives every data source a 1000 ms duration and no preparation delay, so players are
        // ready at once and can start playing without the test advancing the clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Clicks a home button, then lays out the reading it opened so its rows can be read.
     */
    private void open(int button) {
        activity.findViewById(button).performClick();
        layout();
    }

    /**
     * Idling first runs the fragment transaction the click posted; only after that does
     * findFragmentById return the new reader.
     */
    private void layout() {
        shadowOf(Looper.getMainLooper()).idle();
        reader = (TrackListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Robolectric does not lay views out by itself, so the list is measured and placed at a
        // fixed 1080 by 1920 size; without this it has no child rows and row returns null.
        reader.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reader.recyclerView.layout(0, 0, 1080, 1920);
    }

    /**
     * Returns null for any position the layout has not placed; the callers dereference it
     * directly.
     */
    private View row(int row) {
        return reader.recyclerView.getLayoutManager().findViewByPosition(row);
    }

    /** Opens the tests' asset, whose third item lacks a key and which has no tracks. */
    private void openMissingKey() {
        TrackListFragment fragment = new TrackListFragment();
        Bundle args = new Bundle();
        args.putString("flieName", "missing_key");
        fragment.setArguments(args);
        activity.showFragment(fragment);
        layout();
    }

    /**
     * Finds a view by id inside the given row; the row must already be laid out.
     */
    private TextView text(int row, int id) {
        return row(row).findViewById(id);
    }

    /**
     * Clicks a row, then lays the list out again so changed backgrounds and highlights are bound
     * before they are checked.
     */
    private void tap(int row) {
        row(row).performClick();
        layout();
    }

    /**
     * Idling lets the back press finish its fragment pop before the test goes on; the reader field
     * still holds the fragment that was left.
     */
    private void back() {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the drawable resource the play/pause button currently shows, for comparison with
     * ic_play and ic_pause.
     */
    private int icon() {
        return shadowOf(reader.pauseButton.getDrawable()).getCreatedFromResId();
    }

    /**
     * Opens a preferences file by name in private mode, the same file the app writes under that
     * name.
     */
    private SharedPreferences prefs(String name) {
        return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Goes back after each button, since the buttons live on the home screen and the next one must
     * be clicked from there.
     */
    @Test
    public void eachHomeButtonOpensItsOwnReading() {
        for (int i = 0; i < BUTTONS.length; i++) {
            open(BUTTONS[i]);
            assertEquals(FILES[i], reader.getArguments().getString("flieName"));
            assertEquals(FILES[i] + " 1 tamil", text(1, R.id.item_tamil).getText().toString());
            back();
        }
    }

    /**
     * Three children means row 0 plus two items; row 0 hides its count while row 1 shows "1", and
     * meanings start hidden. Arabic text is 26 and Tamil and meaning are 16 until settings change
     * them.
     */
    @Test
    public void readerShowsARowAnItemWithDefaultSizes() {
        open(R.id.btn_fathiha);
        assertEquals(3, reader.recyclerView.getChildCount());
        assertEquals("1_fathiah 1 arabic", text(1, R.id.item_arabic).getText().toString());
        assertEquals("1_fathiah 1 meaning", text(1, R.id.item_meaing).getText().toString());
        assertEquals("1", text(1, R.id.item_count).getText().toString());
        assertEquals(View.VISIBLE, text(1, R.id.item_count).getVisibility());
        assertEquals(View.GONE, text(0, R.id.item_count).getVisibility());
        assertEquals(View.GONE, text(1, R.id.item_meaing).getVisibility());
        assertEquals(26f, text(1, R.id.item_arabic).getTextSize(), 0.01);
        assertEquals(16f, text(1, R.id.item_tamil).getTextSize(), 0.01);
        assertEquals(16f, text(1, R.id.item_meaing).getTextSize(), 0.01);
    }

    /**
     * The asset's third item lacks a key, and only two rows exist, so the reading stops at that
     * item rather than skipping it.
     */
    @Test
    public void anItemMissingAKeyEndsTheReading() {
        openMissingKey();
        assertEquals(2, reader.adapter.getItemCount());
        assertEquals(2, reader.recyclerView.getChildCount());
    }

    /**
     * Each getBoolean default is the opposite of the value expected, so a key that was never
     * written fails the check.
     */
    @Test
    public void translationToggleStoresAndShowsMeanings() {
        open(R.id.btn_nas);
        reader.translationToggle.performClick();
        layout();
        assertTrue(prefs("selected").getBoolean("selected", false));
        for (int row = 0; row < 3; row++) {
            assertEquals(View.VISIBLE, text(row, R.id.item_meaing).getVisibility());
        }
        reader.translationToggle.performClick();
        layout();
        assertFalse(prefs("selected").getBoolean("selected", true));
        assertEquals(View.GONE, text(2, R.id.item_meaing).getVisibility());
    }

    /**
     * Row 1 gets the highlight drawable while row 0 keeps card_bg, and playback starts with the
     * pause icon shown.
     */
    @Test
    public void tappedRowPlaysAndCompletionAdvancesThenStops() {
        open(R.id.btn_falaq);
        tap(1);
        assertEquals(1, reader.adapter.highlightedIndex);
        assertEquals(R.drawable.card_highlight, shadowOf(row(1).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.card_bg, shadowOf(row(0).getBackground()).getCreatedFromResId());
        assertTrue(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());

        // Kept so that, after completion, the test can check the old player reached END and a
        // separate player now plays row 2.
        MediaPlayer first = reader.adapter.mediaPlayer;
        shadowOf(reader.adapter.mediaPlayer).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(2, reader.adapter.highlightedIndex);
        assertEquals(2, reader.adapter.currentPosition);
        assertTrue(reader.adapter.mediaPlayer.isPlaying());

        // the last row's completion stops instead of advancing
        shadowOf(reader.adapter.mediaPlayer).invokeCompletionListener();
        // Row 2 is the last row of this reading, so its completion stops playback, sets
        // currentPosition to -1 and shows the play icon again.
        assertFalse(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(-1, reader.adapter.currentPosition);
        assertEquals(R.drawable.ic_play, icon());
    }

    /**
     * The missing_key asset has no tracks, so tapping a row leaves the player stopped and the
     * button showing play.
     */
    @Test
    public void aMissingTrackIsOnlyLogged() {
        openMissingKey();
        tap(1);
        assertFalse(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
    }

    /**
     * With no row chosen, the first press plays row 0; further presses pause and resume, and the
     * icon follows each state.
     */
    @Test
    public void playPauseButtonPlaysRowZeroThenPausesAndResumes() {
        open(R.id.btn_iklas);
        reader.pauseButton.performClick();
        assertEquals(0, reader.adapter.currentPosition);
        assertTrue(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
        reader.pauseButton.performClick();
        assertFalse(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
        reader.pauseButton.performClick();
        assertTrue(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon());
    }

    /**
     * Leaving the reader by back must stop the player and reset the icon, checked on the fragment
     * that was left.
     */
    @Test
    public void leavingTheReaderStopsPlayback() {
        open(R.id.btn_masasd);
        tap(2);
        assertTrue(reader.adapter.mediaPlayer.isPlaying());
        back();
        assertFalse(reader.adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon());
    }

    @Test
    public void longPressSharesTheVerseAndHighlightsIt() {
        // Registers two packages that answer a plain-text ACTION_SEND, so the chooser has exactly
        // two apps to list.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        for (String app : new String[] {"com.whatsapp", "org.telegram.messenger"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            info.activityInfo.name = app + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
        }
        open(R.id.btn_nasr);
        row(2).performLongClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent verse = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("<p>6_nasr 2 arabic</p><p>6_nasr 2 tamil</p><p>6_nasr 2 meaning</p>",
                verse.getStringExtra(Intent.EXTRA_TEXT));
        // the chooser's own list stays open to every app
        assertNull(verse.getPackage());
        // One initial intent for each registered package, while the verse intent itself has no
        // package, as the comment above says.
        assertEquals(2, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
        // A long press also highlights the shared row.
        assertEquals(2, reader.adapter.highlightedIndex);
    }

    /**
     * Settings are reached from the reader's menu, and the started intent is checked before
     * SettingsActivity is built from it.
     */
    @Test
    public void settingsSizeTheReaderAndAreRestored() {
        open(R.id.btn_kafirun);
        shadowOf(activity).clickMenuItem(R.id.settings);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup();
        // Slider progress 4 pairs with sizes 30 and 20; both the preview texts and the "fontsize"
        // file must show these, along with the progress itself.
        settings.get().fontSlider.setProgress(4);
        assertEquals(30f, settings.get().fontPreview.getTextSize(), 0.01);
        assertEquals(20f, settings.get().fontPreviewTamil.getTextSize(), 0.01);
        assertEquals(30, prefs("fontsize").getInt("fontsize", 0));
        assertEquals(20, prefs("fontsize").getInt("fontsizeTamil", 0));
        assertEquals(4, prefs("fontsize").getInt("progressSize", 0));
        // The up button must finish the settings screen.
        shadowOf(settings.get()).clickMenuItem(android.R.id.home);
        assertTrue(settings.get().isFinishing());

        // A new settings screen, built without the intent, reads the stored progress back into its
        // slider.
        SeekBar restored = Robolectric.buildActivity(SettingsActivity.class).setup().get().fontSlider;
        assertEquals(4, restored.getProgress());

        // The reading is left and opened again, so its rows are built with the stored sizes.
        back();
        open(R.id.btn_kafirun);
        assertEquals(30f, text(1, R.id.item_arabic).getTextSize(), 0.01);
        assertEquals(20f, text(1, R.id.item_tamil).getTextSize(), 0.01);
    }
}
