package unnamed;

/** Marks an item that comes from the local database. */
public interface LocalData {
}
