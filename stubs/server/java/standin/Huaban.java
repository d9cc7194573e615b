/*
 * Search turns page (from 1) and per_page into an offset, so page 3 of 20 starts at 40. A board's
 * pins resume after the pin whose id equals max, or start from the first pin when none matches.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for api.huaban.com: picture search {"pins":[...]} and board search {"boards":[...]}, paged by
 * page (from 1)/per_page; a board's pins, paged by limit and the cursor max (the last pin_id seen).
 * File keys name the files img.hb.aicdn.com serves.
 */
final class Huaban implements StandInServer.Site {

    @Override
    public void handle(StandInServer.Request request) throws IOException {
        Map<String, String> q = request.query;
        int perPage = Pics.number(q.get("per_page"), 20);
        int offset = (Pics.number(q.get("page"), 1) - 1) * perPage;
        if (request.path.equals("/search/boards")) {
            List<Object> boards = new ArrayList<>();
            for (List<Pics.Pic> board : Pics.page(Pics.albums(q.get("q")), offset, perPage, 20)) {
                boards.add(Pics.map("board_id", String.valueOf(board.get(0).id), "title", board.get(0).album(),
                        "pin_count", board.size(), "pins", pins(board)));
            }
            request.json(Pics.GSON.toJson(Pics.map("boards", boards)));
        } else if (request.path.matches("/boards/\\d+/pins")) {
            List<Pics.Pic> board = Pics.album(request.path.split("/")[2]);
            int from = 0;
            for (int i = 0; i < board.size(); i++) if (String.valueOf(board.get(i).id).equals(q.get("max"))) from = i + 1;
            request.json(Pics.GSON.toJson(Pics.map("pins", pins(Pics.page(board, from, q.get("limit"), 20)))));
        } else {
            Pics.answer(request, "/search", Pics.map("pins", pins(Pics.page(Pics.find(q.get("q")), offset, perPage, 20))));
        }
    }

    private static List<Object> pins(List<Pics.Pic> pics) {
        List<Object> pins = new ArrayList<>();
        for (Pics.Pic p : pics) {
            pins.add(Pics.map("pin_id", String.valueOf(p.id), "raw_text", p.title,
                    "file", Pics.map("key", p.file, "width", p.w, "height", p.h)));
        }
        return pins;
    }
}
