/*
 * Joins ListLoadCallback and PlaybackView into one type and adds no members.
 */
package unnamed;

public interface PlaybackHost extends ListLoadCallback, PlaybackView {

}
