package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The picture catalogue the search sites share (data/pics/pics.json, one placeholder PNG per entry):
 * found by keyword, grouped into albums (boards) by first tag, paged, and its files served.
 */
final class Pics {

    /** One entry; id counts from 1 in file order. */
    static final class Pic {
        String file, title, tags;
        int w, h, id;

        String album() {
            return tags.split(" ")[0];
        }
    }

    static final Gson GSON = new Gson();
    private static List<Pic> all;

    static synchronized List<Pic> all() throws IOException {
        if (all == null) {
            all = GSON.fromJson(StandInServer.read("pics/pics.json"), new TypeToken<List<Pic>>() {
            }.getType());
            for (int i = 0; i < all.size(); i++) all.get(i).id = i + 1;
        }
        return all;
    }

    /** The entries whose title and tags hold every word of the keyword. */
    static List<Pic> find(String keyword) throws IOException {
        List<Pic> found = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) return found;
        for (Pic p : all()) {
            boolean match = true;
            for (String word : keyword.trim().split("\\s+")) match &= (p.title + " " + p.tags).contains(word);
            if (match) found.add(p);
        }
        return found;
    }

    /** The entries of the album whose id (that of its first entry) is given. */
    static List<Pic> album(String id) throws IOException {
        String name = all().get(Integer.parseInt(id) - 1).album();
        List<Pic> album = new ArrayList<>();
        for (Pic p : all()) if (p.album().equals(name)) album.add(p);
        return album;
    }

    /** The albums holding an entry that matches the keyword. */
    static List<List<Pic>> albums(String keyword) throws IOException {
        List<List<Pic>> albums = new ArrayList<>();
        for (Pic p : find(keyword)) {
            List<Pic> album = album(String.valueOf(p.id));
            if (!albums.contains(album)) albums.add(album);
        }
        return albums;
    }

    /** At most count items from offset (absent values: 0 and def). */
    static <T> List<T> page(List<T> list, Object offset, Object count, int def) {
        int from = Math.min(list.size(), Math.max(0, number(offset, 0)));
        return list.subList(from, Math.min(list.size(), from + number(count, def)));
    }

    static int number(Object value, int def) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static String url(String host, Pic p) {
        return "https://" + host + "/pics/" + p.file;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** Serves the file named after the prefix (true), or answers false for other paths. */
    static boolean image(StandInServer.Request request, String prefix) throws IOException {
        if (!request.path.startsWith(prefix)) return false;
        request.file(new File(StandInServer.DATA, "pics/" + request.path.substring(prefix.length())));
        return true;
    }

    /** Answers the object as JSON when the path is the site's, else 404. */
    static void answer(StandInServer.Request request, String path, Object json) throws IOException {
        if (request.path.equals(path)) request.json(GSON.toJson(json));
        else request.reply(404, "text/plain", new byte[0]);
    }
}
