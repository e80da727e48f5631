package unnamed;

/**
 * onResult carries an id and a token; onComplete carries no data.
 */
public interface ResultListener {
    void onComplete();
    void onResult(String id, String token);
}
