/*
 * Answers album search and picture lists by album or keyword, 24 a page by default. Each album's
 * id is its first picture's id, and its covers are every picture's URL. Other paths get 404.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for www.duitang.com: picture search, album search and an album's pictures, paged by start/limit. */
final class Duitang implements StandInServer.Site {
    private static final String HOST = "www.duitang.com";

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (Pics.image(request, "/pics/")) return;
        Map<String, String> q = request.query;
        List<Object> list = new ArrayList<>();
        switch (request.path) {
            case "/napi/album/list/by_search/":
                for (List<Pics.Pic> album : Pics.page(Pics.albums(q.get("kw")), q.get("start"), q.get("limit"), 24)) {
                    List<String> covers = new ArrayList<>();
                    for (Pics.Pic p : album) covers.add(Pics.url(HOST, p));
                    list.add(Pics.map("id", String.valueOf(album.get(0).id), "name", album.get(0).album(), "covers", covers));
                }
                break;
            case "/napi/blog/list/by_album/":
            case "/napi/blog/list/by_search/":
                List<Pics.Pic> found = request.path.contains("by_album") ? Pics.album(q.get("album_id")) : Pics.find(q.get("kw"));
                for (Pics.Pic p : Pics.page(found, q.get("start"), q.get("limit"), 24)) {
                    list.add(Pics.map("msg", p.title, "photo", Pics.map("path", Pics.url(HOST, p), "width", p.w, "height", p.h)));
                }
                break;
            default:
                request.reply(404, "text/plain", new byte[0]);
                return;
        }
        request.json(Pics.GSON.toJson(Pics.map("status", 1, "data", Pics.map("object_list", list))));
    }
}
