/*
 * Favourites screen: it lists every entry saved in the favourites preferences, sorted by name, and
 * a tap on a row hands the whole list and the tapped index to FavItemClick. onCreate loads an
 * interstitial whose listener reloads it after each close, and installs an empty Adapter. Rows
 * appear only once onResume has posted FavRefreshTask, so a favourite saved on another screen
 * shows when the user returns here.
 */
package org.quran.roqya.chariya;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.TreeMap;

import app.handlers.FavAdListener;
import app.handlers.FavBackClick;
import app.handlers.FavItemClick;
import app.handlers.FavRefreshTask;
import app.handlers.FavViewResetTask;
import holders.Entry;

/** The favourites: a tap plays them all from the one tapped. */
public class MenuFav extends Activity {
    public Button backButton;
    public InterstitialAd interstitial;
    public Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new FavBackClick(this));
        interstitial = new InterstitialAd(this);
        interstitial.setAdListener(new FavAdListener(this));
        interstitial.loadAd(new AdRequest.Builder().build());
        adapter = new Adapter(this);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run directly, so the refresh happens after onResume has returned, on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new FavRefreshTask(this));
    }

    public void ViewAnimation(View view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        view.postDelayed(new FavViewResetTask(this, view), 100);
    }

    public static class Adapter extends BaseAdapter {
        public final MenuFav fav;
        /**
         * Empty until reload runs, so getCount is 0 and the list shows nothing before the first
         * refresh.
         */
        private String[] names = {};
        private String[] paths = {};

        Adapter(MenuFav fav) {
            this.fav = fav;
        }

        public static Context context(Adapter adapter) {
            return adapter.fav;
        }

        /** Reloads the favourites, sorted by name. */
        public void reload() {
            // Keys are names and values are paths, the same pairs that saveSetting in MenuList and
            // Player write with putString. The TreeMap copy sorts by name, and its keySet and
            // values walk the same key order, so names[i] and paths[i] stay paired: {B=p2, A=p1}
            // gives names [A, B] and paths [p1, p2].
            TreeMap<String, Object> favourites = new TreeMap<>(MenuList.favourites(fav).getAll());
            names = favourites.keySet().toArray(new String[0]);
            // toArray into String[] requires every stored value to be a String.
            paths = favourites.values().toArray(new String[0]);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on every call and ignores convertView.
            Entry entry = new Entry(new TextView(fav));
            entry.cardView.setTextSize(20);
            entry.cardView.setPadding(24, 24, 24, 24);
            entry.cardView.setText(names[position]);
            // For the row B in [A, B], FavItemClick gets "A|B", "p1|p2" and 1, the same joined
            // form Home passes to Player.
            entry.cardView.setOnClickListener(new FavItemClick(this, entry,
                    TextUtils.join("|", names), TextUtils.join("|", paths), position));
            return entry.cardView;
        }
    }
}
