/*
 * Holds two ints fixed at construction and exposes them only through getters.
 */
package unnamed;

public class IntPair {
    private int first;
    private int second;

    public int getFirst() {
        return first;
    }

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public int getSecond() {
        return second;
    }
}
