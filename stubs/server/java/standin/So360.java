/*
 * Pages by sn as the offset and pn as the count, 60 by default.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for image.so.com's picture search {"list":[...]}, paged by sn (offset) and pn (count). */
final class So360 implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        if (Pics.image(request, "/pics/")) return;
        List<Object> list = new ArrayList<>();
        for (Pics.Pic p : Pics.page(Pics.find(request.query.get("q")), request.query.get("sn"), request.query.get("pn"), 60)) {
            String url = Pics.url("image.so.com", p);
            list.add(Pics.map("title", p.title, "img", url, "thumb", url, "thumbWidth", p.w, "thumbHeight", p.h));
        }
        Pics.answer(request, "/j", Pics.map("list", list));
    }
}
