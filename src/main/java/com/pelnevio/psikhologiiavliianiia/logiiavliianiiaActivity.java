/*
 * Main screen: a toolbar with a navigation drawer, a main RecyclerView of content posts, a drawer
 * RecyclerView of linked items, a banner area, and buttons for the developer page and the bonus
 * screen. onCreate records the device language and prepares interstitials. When connected, it
 * starts ContentClass for the main list, server settings and ads, and ogiiavliianiiaClass for the
 * drawer list. Without a connection it offers a retry or a close. Back presses let Adv count
 * toward an interstitial and possibly show one.
 */
package com.pelnevio.psikhologiiavliianiia;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class logiiavliianiiaActivity extends AppCompatActivity {
    RecyclerView recyclerViewMain, recyclerViewNav;
    List<Item> list,navList;
    NavigationView navigation;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle actionBarDrawerToggle;
    Toolbar toolbar;
    Button buttonMore, buttonBonus;
    LinearLayout linearLayout;
    TextView textViewApps, textViewNoApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        buttonMore = (Button) findViewById(R.id.buttonMore);
        buttonBonus = (Button) findViewById(R.id.buttonBonus);
        textViewNoApps = (TextView) findViewById(R.id.textNoApps);
        textViewApps = (TextView) findViewById(R.id.textViewApps);

        // The language is stored globally and, together with ConstantClass.bonus, decides whether
        // the bonus button appears. A null or empty language falls back to "en".
        ConstantClass.language = getResources().getConfiguration().locale.getLanguage();

        if (ConstantClass.language==null || ConstantClass.language.equals("")){
            ConstantClass.language ="en";
        }

        // The button shows only for non-English locales when bonus is already true. On the first
        // creation in a process ContentClass has not yet responded, so bonus is still false here.
        // The button can appear only in a later onCreate within the same process.
        if (!ConstantClass.language.equals("en")&& ConstantClass.bonus==true){
            buttonBonus.setVisibility(View.VISIBLE);
        }



        list = new ArrayList<>();
        navList = new ArrayList<>();

        // On a first creation the ad flags are still false, so this does nothing and ContentClass
        // calls loadAdsInter itself after parsing. Later creations in the same process reuse the
        // earlier response's settings.
        Adv.loadAdsInter(this);

        recyclerViewMain = (RecyclerView) findViewById(R.id.main_recyclerview);
        recyclerViewNav = (RecyclerView) findViewById(R.id.nav_recyclerview);
        navigation = (NavigationView) findViewById(R.id.left_navigation);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        linearLayout = (LinearLayout) findViewById(R.id.AdViewL);

        if (ToolsClass.isInternet(this)){

            // ContentClass receives the banner container so that it can add banners once the ad
            // flags arrive. AsyncTask.execute uses the default serial executor, so the drawer
            // task's background work starts after this one's finishes.
            new ContentClass(logiiavliianiiaActivity.this, list, recyclerViewMain, linearLayout).
                    execute(ToolsClass.decode(ConstantClass.urlContent));


            // The request URL is the decoded admin base followed by the relative path
            // urlRandomApps.
            new ogiiavliianiiaClass(logiiavliianiiaActivity.this, navList, recyclerViewNav,
                    textViewApps,textViewNoApps).
                    execute(ToolsClass.decode(ConstantClass.adminka)+ConstantClass.urlRandomApps);

        }
        else{
            // The dialog cannot be cancelled. Retry recreates the activity to repeat the
            // connectivity check, and Close finishes the activity.
            AlertDialog ad = new AlertDialog.Builder(this)
                    .setTitle("Внимание")
                    .setMessage("Нет подключения к интернету")
                    .setCancelable(false)
                    .setPositiveButton("Повторить", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            recreate();
                        }
                    })
                    .setNegativeButton("Закрыть приложение", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .show();
        }

        // The dialog does not block, so the toolbar, drawer and list setup below runs in both the
        // connected and offline branches.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.app_name);
        actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state.
        actionBarDrawerToggle.syncState();

        // Setting layout managers after starting the tasks works because AsyncTask results are
        // delivered on the UI thread, which can only happen after onCreate returns.
        recyclerViewMain.setHasFixedSize(true);
        recyclerViewMain.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNav.setHasFixedSize(true);
        recyclerViewNav.setLayoutManager(new LinearLayoutManager(this));

        // The drawer adapter is attached now with the still-empty navList and reads that same list
        // object afterwards.
        recyclerViewNav.setAdapter(new Navigationlogiiavliianiia(this, navList));



        buttonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // urlDeveloper is set only by ContentClass from the marketurl field, so this
                // button relies on that response having been parsed.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ConstantClass.urlDeveloper)));

            }
        });

        buttonBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(logiiavliianiiaActivity.this, Activitylogiiavliianiia.class));
            }
        });


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then Adv advances its counter. The counter therefore
        // moves on every back press, even one that closes this screen.
        super.onBackPressed();
        Adv.showAdsInter();
    }
}
