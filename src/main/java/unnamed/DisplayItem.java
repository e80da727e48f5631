package unnamed;

/**
 * An item of a displayed list.
 */
public interface DisplayItem extends Keyed {
}
