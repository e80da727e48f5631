package unnamed;

/**
 * The view side of a presenter of type P.
 */
public interface BaseView<P> {
}
