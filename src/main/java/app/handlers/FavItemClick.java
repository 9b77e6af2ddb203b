/*
 * Click listener for one favourites row: animates the row's card, then starts the Player activity
 * with the names, paths and position fixed when the listener was built.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import holders.Entry;

import org.quran.roqya.chariya.MenuFav;
import org.quran.roqya.chariya.Player;

public class FavItemClick implements View.OnClickListener {
    public final MenuFav.Adapter owner;
    public final Entry item;
    public final String names;
    public final String paths;
    public final int position;

    public FavItemClick(MenuFav.Adapter owner, Entry item, String names, String paths, int position){
        this.owner = owner;
        this.item = item;
        this.names = names;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.owner.fav.ViewAnimation(item.cardView);
        // The intent uses the adapter's context; the receiving activity must read the extras under
        // these exact keys: "names", "paths" and "position".
        Intent intent = new Intent(MenuFav.Adapter.context(this.owner), Player.class);
        intent.putExtra("names", names);
        intent.putExtra("paths", paths);
        intent.putExtra("position", position);
        this.owner.fav.startActivity(intent);
    }
}
