package unnamed;

import java.io.Serializable;

/**
 * Marker of the catalogue beans; Serializable so that lists of them travel in intents.
 */
public interface FavoriteItem extends Serializable {
}
