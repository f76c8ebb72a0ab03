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

import b.b.k.l;
import b.b.k.m;
import b.b.m.a.d_2;
import b.k.a.r;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import app.player.ExitDialogListener;
import app.player.HomeFragment;
import app.player.RateAppListener;

public class MainActivity extends m implements NavigationView.b_2
{
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public String versionName = "2.01", appId ="evvevik.smallsurastamil";
    public TextView versionView;
    public static String packageName;
    public static String shareUrl;
    public static String appName;
    public AdView adView;


    /**
     * Each call commits a new transaction that is added to the back stack. Adding to the back
     * stack throws if the transaction forbids it.
     */
    public void showFragment(Fragment fragment){
        r fragmentManager = h().a();
        fragmentManager.a(R.id.frameLayout, fragment, null, 2);
        // add to back stack with no name
        if (!fragmentManager.i) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        fragmentManager.h = true;
        fragmentManager.j = null;
        fragmentManager.a();
    }

    @Override
    public void onBackPressed() {

        // The back press checks in order: an open drawer is closed first, HomeFragment gets the
        // rate/exit dialog, and any other fragment falls to h().c().
        Fragment currentFragment = h().a(R.id.frameLayout);
        if(drawerLayout.h(navigationView))
            drawerLayout.a(navigationView);
            else if(currentFragment instanceof HomeFragment) {
            // The parent is null because the dialog, not a layout, hosts this view.
            View exitView = LayoutInflater.from(this).inflate(R.layout.rate_layout,null);
            final l rateExitDialog = new l.a_2(this).a();
            Button yesButton = exitView.findViewById(R.id.btn_yes);
            Button noButton = exitView.findViewById(R.id.btn_no);
            yesButton.setOnClickListener(new RateAppListener(this));
            noButton.setOnClickListener(new ExitDialogListener(this, rateExitDialog));
            rateExitDialog.d.a(exitView);
            rateExitDialog.show();
        } else
            h().c();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        packageName = getApplicationContext().getPackageName();
        shareUrl = new StringBuilder("https://play.google.com/store/apps/details?id=").append(packageName).toString();
        appName = getApplicationInfo().loadLabel(getPackageManager()).toString();

        adView = findViewById(R.id.adView);
        c.c.b.b.a.c_2 AdRequest = new c.c.b.b.a.c_2(new c.c.b.b.a.c_2.a_2(), null);

        adView.a(AdRequest);




        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        a(toolbar);


        drawerLayout = findViewById(R.id.activity_main);

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        b.b.k.c_2 toggle = new b.b.k.c_2(
                this, drawerLayout, toolbar, R.string.open, R.string.close);
        drawerLayout.a(toggle);
        // sync the drawer indicator with the current drawer state
        toggle.a(toggle.b.e(Gravity.START) ? 1.0F : 0.0F);
        if (toggle.e) {
            d_2 arrowDrawable = toggle.c;
            int descriptionRes = toggle.b.e(Gravity.START) ? toggle.g : toggle.f;
            // Setting toggle.i means this warning is logged at most once per toggle.
            if (!toggle.i && !toggle.a.b()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.i = true;
            }
            toggle.a.a(arrowDrawable, descriptionRes);
        }

        // Header view 0 holds the version label. With versionName "2.01" the label shows "Version:
        // 2.01".
        View navView = navigationView.b(0);

        versionView = navView.findViewById(R.id.version);
        versionView.setText(new StringBuilder("Version: ").append(versionName).toString());


        // HomeFragment becomes the first back-stack entry, which onBackPressed uses to decide when
        // to offer exit.
        showFragment(new HomeFragment());

        new c.d.a.b_2(appId, this, true, "en");

    }


    /**
     * The drawer is closed and true is returned for every item, including ids not matched below.
     */
    @Override
    public boolean a(MenuItem item) {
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


        drawerLayout.a(Gravity.START);
        return true;
    }


    /**
     * The share text is sent as ACTION_SEND text/plain and reads the statics set in onCreate.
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
