/*
 * Serializable items that expose an int key through getKey.
 */
package unnamed;

import java.io.Serializable;

public interface Keyed extends Serializable {
    int getKey();
}
