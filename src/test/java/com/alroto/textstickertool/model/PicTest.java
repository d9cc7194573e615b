/*
 * Checks that Pic reports its width and height from fields that depend on its search source. Each
 * case parses JSON with Gson and then sets the source, since getW and getH read it.
 */
package com.alroto.textstickertool.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

/** The grid's cell aspect comes from a different field per search source. */
public class PicTest {

    private static Pic parse(String json, String fromType) {
        Pic pic = new Gson().fromJson(json, Pic.class);
        // Gson fills only the JSON fields, so the source is set after parsing.
        pic.setFromType(fromType);
        return pic;
    }

    @Test
    public void sizeIsReadFromTheSourcesOwnFields() {
        // The top-level width and height of 9 are decoys: the first two sources must ignore them.
        Pic bing = parse("{\"thumbnail\":{\"width\":300,\"height\":200},\"width\":9,\"height\":9}", "必应");
        assertEquals(300, bing.getW());
        assertEquals(200, bing.getH());

        Pic sogou = parse("{\"thumbWidth\":120,\"thumbHeight\":80,\"width\":9,\"height\":9}", "搜狗");
        assertEquals(120, sogou.getW());
        assertEquals(80, sogou.getH());

        Pic baidu = parse("{\"width\":640,\"height\":480}", "百度");
        assertEquals(640, baidu.getW());
        assertEquals(480, baidu.getH());
    }

    @Test
    public void aMissingSizeBecomesOneSoItCanDivide() {
        // An empty object gives 1 for both sides, not 0.
        Pic baidu = parse("{}", "百度");
        assertEquals(1, baidu.getW());
        assertEquals(1, baidu.getH());
    }
}
