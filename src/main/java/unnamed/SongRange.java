package unnamed;

/** One step of a song move in a playlist: the positions it goes from and to. */
public class SongRange {
    private final int start;
    private final int end;

    public SongRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
