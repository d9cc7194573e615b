package com.alroto.textstickertool;

import android.graphics.Bitmap;

import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.sticker.StickerText;

/**
 * Static holder of the own backend's URLs and of the state the screens hand each other.
 */
public class AppUrls {

    /** Background-image list of the own backend: {"status":1,"data":[{"url":...}]}. */
    public static String configUrl = "http://api.example/textpicapp/getBgImgList";

    /** Base of the background images; the list's url values are appended. */
    public static String downloadBaseUrl = "http://api.example/textpicapp/bgimg/";

    /** Sentences of one category, page by page from 1: {"status":1,"data":[{"id":...,"content":...}]}. */
    public static String juziUrl = "http://api.example/textpicapp/getJuzi?category={0}&page={1}";

    /** Icon search (POST form). */
    public static String iconSearchUrl = "https://www.iconfont.cn/api/icon/search.json";

    /** Default text-style presets: a JSON array of EffectTextParam. */
    public static String textStyleTemplatesJson = "[]";

    /** Snapshot of the icon chosen in IconStickerActivity. */
    public static Bitmap cachedBitmap1;

    /** The picture being edited (EditImageActivity, EraserActivity, crop results). */
    public static Bitmap cachedBitmap2;

    /** Blurred copy of cachedBitmap2. */
    public static Bitmap cachedBitmap4;

    /** Effect params of the image sticker being edited. */
    public static EffectImageParam currentEffectParam;

    /** Text sticker being edited in EditTextActivity, and its result. */
    public static StickerText currentStickerPanel;

    /** Canvas width in px (despite the name). */
    public static int currentTabIndex;

    /** Canvas height in px (despite the name). */
    public static int currentPageIndex;
}
