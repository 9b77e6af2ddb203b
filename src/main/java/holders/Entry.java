/*
 * Wraps the TextView that MenuFav's adapter builds for each favourite.
 */
package holders;

import android.widget.TextView;

/** One row of the favourites list. */
public class Entry {
    public final TextView cardView;

    public Entry(TextView cardView) {
        this.cardView = cardView;
    }
}
