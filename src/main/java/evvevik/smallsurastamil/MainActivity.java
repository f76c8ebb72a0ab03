/*
 * Hosts a navigation drawer, a toolbar, a banner ad and one fragment container, with HomeFragment
 * as the root screen. onCreate fills the static share fields, connects the drawer toggle to the
 * toolbar and writes the version label into the drawer header. showFragment swaps the container's
 * fragment and records each swap on the back stack. onBackPressed walks that stack back down until
 * HomeFragment is showing, and there it offers a rate-or-exit dialog instead of leaving. Drawer
 * items open a web page, the about screen or a plain-text share.
 */
package evvevik.smallsurastamil;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import app.player.ExitDialogListener;
import app.player.HomeFragment;
import app.player.RateAppListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * versionName is a fixed string, not read from the package info, so the drawer label does not
     * follow the installed version by itself.
     */
    public String versionName = "2.01", appId ="evvevik.smallsurastamil";
    public TextView versionView;
    /**
     * These static fields are filled in onCreate, and shareApp reads shareUrl and appName, so they
     * only hold useful values once onCreate has run.
     */
    public static String packageName;
    public static String shareUrl;
    public static String appName;
    public AdView adView;


    /**
     * Each call replaces whatever the frame holds and adds an unnamed back-stack entry, so every
     * fragment shown this way, including the first HomeFragment, is undone by one popBackStack.
     */
    public void showFragment(Fragment fragment){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment, null);
        // add to back stack with no name
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {

        // The back press checks in order: an open drawer is closed first, HomeFragment gets the
        // rate/exit dialog, and any other fragment falls to popBackStack().
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if(drawerLayout.isDrawerOpen(navigationView))
            drawerLayout.closeDrawer(navigationView);
            else if(currentFragment instanceof HomeFragment) {
            View exitView = LayoutInflater.from(this).inflate(R.layout.rate_layout,null);
            // The dialog is created before the listeners are attached because the no button's
            // listener is given the dialog itself, while the yes button's listener only gets the
            // activity.
            final AlertDialog rateExitDialog = new AlertDialog.Builder(this).create();
            Button yesButton = exitView.findViewById(R.id.btn_yes);
            Button noButton = exitView.findViewById(R.id.btn_no);
            yesButton.setOnClickListener(new RateAppListener(this));
            noButton.setOnClickListener(new ExitDialogListener(this, rateExitDialog));
            rateExitDialog.setView(exitView);
            rateExitDialog.show();
        } else
            getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        packageName = getApplicationContext().getPackageName();
        // The share link is the store-details address with the runtime package name appended as
        // the id value, so it follows the installed package rather than the appId field.
        shareUrl = new StringBuilder("https://play.google.com/store/apps/details?id=").append(packageName).toString();
        appName = getApplicationInfo().loadLabel(getPackageManager()).toString();

        adView = findViewById(R.id.adView);
        // A request with no extra options is built on every creation of the activity and loaded
        // straight into the banner from the layout.
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);




        Toolbar toolbar = findViewById(R.id.toolbar);
        // An empty title keeps the action bar from showing the app label over the toolbar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);


        drawerLayout = findViewById(R.id.activity_main);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // The toggle puts the drawer icon on the toolbar and opens or closes the drawer when it is
        // tapped; the two string resources are its open and close descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.addDrawerListener(toggle);
        // sync the drawer indicator with the current drawer state
        toggle.syncState();

        // Index 0 is the first header view, so the navigation view's layout must declare a header
        // for the version lookup below to find its view.
        View navView = navigationView.getHeaderView(0);

        versionView = navView.findViewById(R.id.version);
        versionView.setText(new StringBuilder("Version: ").append(versionName).toString());


        // HomeFragment becomes the first back-stack entry, which onBackPressed uses to decide when
        // to offer exit. A recreated activity keeps its restored fragments and back stack.
        if (savedInstanceState == null)
            showFragment(new HomeFragment());

        new c.d.a.b_2(appId, this, true, "en");

    }


    /**
     * A recognized item starts its action, and then the drawer is closed from the start edge; an
     * unknown id only closes the drawer. Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Intent intent = null;
        switch (item.getItemId()) {

            case R.id.privacy:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/apps/SmallSuraTamil/"));
                startActivity(intent);
                break;

            case R.id.about:
               intent = new Intent(this,AboutActivity.class);
               startActivity(intent);
                break;

            case R.id.share:
                shareApp();


        }


        drawerLayout.closeDrawer(Gravity.START);
        return true;
    }


    /**
     * Builds one line, for example "Please download <app label> at: <share link>", and sends it
     * with ACTION_SEND without wrapping it in a chooser, so the system resolves the receiving app.
     */
    public  void shareApp() {

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Please download ").append(appName).append(" at: ").append(shareUrl);

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, stringBuilder.toString());
        share.setType("text/plain");
        startActivity(share);



    }




}
