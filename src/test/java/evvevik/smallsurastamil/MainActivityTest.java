/*
 * Checks the main activity's shell under Robolectric: toolbar, navigation drawer, back-press
 * handling, keeping its screen across recreation, and the drawer items that start other
 * activities. Each test builds a fresh activity, and current settles pending main-looper work and
 * the drawer's slide before it returns the fragment now in the frame. select opens the drawer and
 * fires one menu item, then returns the intent that item started, so each item's intent is checked
 * on its own.
 */
package evvevik.smallsurastamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.player.HomeFragment;
import app.player.TrackListFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store listing address that both the rate action and the shared text are expected to contain.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=evvevik.smallsurastamil";

    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the host run a second: the drawer's slide settles on the frame it draws. */
    private Object current() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns whatever fragment sits in the frame once all pending work has run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /**
     * Home itself counts as one back stack entry, so a back press on home is handled by the
     * activity rather than popping anything.
     */
    @Test
    public void startShowsToolbarDrawerHeaderAndHome() {
        assertTrue(activity.getSupportActionBar() != null);
        TextView version = activity.navigationView.getHeaderView(0).findViewById(R.id.version);
        assertEquals("Version: 2.01", version.getText().toString());
        assertTrue(current() instanceof HomeFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    /**
     * The drawer opens without animation; the first back press closes it, and no dialog may be
     * created.
     */
    @Test
    public void backClosesAnOpenDrawerFirst() {
        activity.drawerLayout.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        current();
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.navigationView));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * On home, back shows a dialog instead of exiting; its yes button opens the store listing and
     * its no button dismisses it.
     */
    @Test
    public void backOnHomeOffersRateOrExit() {
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * On the reader, back pops to home and creates no dialog.
     */
    @Test
    public void backOnReaderPopsToHome() {
        activity.findViewById(R.id.btn_nas).performClick();
        assertTrue(current() instanceof TrackListFragment);
        activity.onBackPressed();
        assertTrue(current() instanceof HomeFragment);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * After recreation the reader is still shown and the stack still holds two entries, home and
     * reader, so home was not added a second time.
     */
    @Test
    public void recreationKeepsTheShownScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.btn_nas).performClick();
        // The field is replaced so that current reads the recreated activity, not the destroyed
        // one.
        activity = controller.recreate().get();
        assertTrue(current() instanceof TrackListFragment);
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    private Intent select(int itemId) {
        activity.drawerLayout.openDrawer(Gravity.START, false);
        // Fires the item's action as a tap would, with no flags.
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        current();
        assertFalse(activity.drawerLayout.isDrawerOpen(Gravity.START));
        // Taking the next started intent also removes it, so each call to select sees only its own
        // item's intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenPrivacyAboutAndShare() {
        Intent privacy = select(R.id.privacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy.example/apps/SmallSuraTamil/", privacy.getDataString());

        Intent about = select(R.id.about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // Building the activity from that intent checks that the about screen starts.
        Robolectric.buildActivity(AboutActivity.class, about).setup();

        Intent share = select(R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Please download Small Suras Tamil at: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
