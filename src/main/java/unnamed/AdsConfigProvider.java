/*
 * Marker type with no methods; implementers supply nothing through it.
 */
package unnamed;

public interface AdsConfigProvider {
}
