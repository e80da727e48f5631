// Stand-in web service (stubs/server): the catalog of songs, channels and playlists it answers from.
package devserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;

final class Catalog {
    static final class Channel { String id, title; }
    static final class Song { String id, title, length, date, genre; Channel ch; long views; }
    static final class Playlist { String id, title, rule; Channel ch; }

    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<String, Playlist> playlists = new LinkedHashMap<>();
    final Map<String, String> config = new LinkedHashMap<>();
    final Map<String, Channel> channels = new HashMap<>();
    String email, likes;
    Channel me;
    final List<String> mine = new ArrayList<>();

    Catalog(Path file) throws IOException {
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.length() < 2 || line.startsWith("#")) continue;
            String[] f = line.substring(2).split("\\|");
            switch (line.charAt(0)) {
                case 'C': Channel c = new Channel(); c.id = f[1]; c.title = f[2]; channels.put(f[0], c); channels.put(c.id, c); break;
                case 'S': Song s = new Song(); s.id = f[0]; s.title = f[1]; s.ch = channels.get(f[2]); s.length = f[3];
                    s.views = Long.parseLong(f[4]); s.date = f[5]; s.genre = f[6]; songs.put(s.id, s); break;
                case 'P': Playlist p = new Playlist(); p.id = f[0]; p.title = f[1]; p.ch = channels.get(f[2]); p.rule = f[3];
                    playlists.put(p.id, p); break;
                case 'A': email = f[0]; me = channels.get(f[1]); likes = f[2]; mine.addAll(Arrays.asList(f[3].split(" "))); break;
                case 'K': config.put(f[0], f[1]); break;
            }
        }
    }

    /** A listed playlist, or a channel's uploads under its channel id (UC...) or uploads id (UU...). */
    Playlist playlist(String id) {
        Channel c = id.length() > 2 ? channels.get("UC" + id.substring(2)) : null;
        if (playlists.containsKey(id) || c == null || !id.matches("U[CU].*")) return playlists.get(id);
        Playlist p = new Playlist();
        p.id = id; p.title = c.title; p.ch = c; p.rule = "=" + c.id;
        return songsOf(p).isEmpty() ? null : p;
    }

    List<Song> songsOf(Playlist p) {
        List<Song> out = new ArrayList<>();
        String r = p.rule.substring(1);
        if (p.rule.startsWith("=")) {
            for (Song s : songs.values()) if (r.equals("*") || r.equals(s.genre) || r.equals(s.ch.id)) out.add(s);
            out.sort(r.equals("*") || channels.containsKey(r) ? Comparator.comparing((Song s) -> s.date).reversed() : byViews());
        } else for (String id : p.rule.split(" ")) out.add(songs.get(id));
        return out;
    }

    static Comparator<Song> byViews() { return Comparator.comparingLong((Song s) -> -s.views); }

    List<Song> top() { List<Song> out = new ArrayList<>(songs.values()); out.sort(byViews()); return out; }

    /** Songs sharing the channel (first) or the genre of the given one, most viewed first within each. */
    List<Song> related(String id) {
        Song v = songs.get(id);
        List<Song> out = new ArrayList<>();
        if (v == null) return out;
        for (Song s : songs.values()) if (s != v && (s.ch == v.ch || s.genre.equals(v.genre))) out.add(s);
        out.sort(Comparator.comparingInt((Song s) -> s.ch == v.ch ? 0 : 1).thenComparing(byViews()));
        return out;
    }

    static String[] words(String text) { return text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_-]+"); }

    /** How many of the query's words start a word of the text (or equal the id). */
    static int score(String[] query, String text, String id) {
        List<String> have = Arrays.asList(words(text));
        int n = 0;
        for (String q : query) {
            if (q.isEmpty()) continue;
            if (q.equalsIgnoreCase(id)) n += 2;
            else for (String h : have) if (h.startsWith(q)) { n++; break; }
        }
        return n;
    }

    List<Song> searchSongs(String q) {
        String[] w = words(q);
        Map<Song, Integer> hit = new HashMap<>();
        for (Song s : songs.values()) {
            int n = score(w, s.title + " " + s.ch.title + " " + s.genre, s.id);
            if (n > 0) hit.put(s, n);
        }
        List<Song> out = new ArrayList<>(hit.keySet());
        out.sort(Comparator.comparingInt((Song s) -> -hit.get(s)).thenComparing(byViews()));
        return out;
    }

    List<Playlist> searchPlaylists(String q) {
        String[] w = words(q);
        Map<Playlist, Integer> hit = new HashMap<>();
        for (Playlist p : playlists.values()) {
            int n = p.id.equals(likes) || mine.contains(p.id) ? 0 : score(w, p.title + " " + p.ch.title + " " + p.rule.replace('=', ' '), p.id);
            if (n > 0) hit.put(p, n);
        }
        List<Playlist> out = new ArrayList<>(hit.keySet());
        out.sort(Comparator.comparingInt((Playlist p) -> -hit.get(p)).thenComparing(p -> p.title));
        return out;
    }
}
