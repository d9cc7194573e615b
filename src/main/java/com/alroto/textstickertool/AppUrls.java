package com.alroto.textstickertool;

import android.graphics.Bitmap;

import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.ui.sticker.StickerText;

/**
 * Static holder of the own backend's URLs and of the state the screens hand each other.
 */
public class AppUrls {

    /** Background-image list of the own backend: {"status":1,"data":[{"url":...}]}. */
    public static String bgImgListUrl = "http://api.example/textpicapp/getBgImgList";

    /** Base of the background images; the list's url values are appended. */
    public static String downloadBaseUrl = "http://api.example/textpicapp/bgimg/";

    /** Sentences of one category, page by page from 1: {"status":1,"data":[{"id":...,"content":...}]}. */
    public static String juziUrl = "http://api.example/textpicapp/getJuzi?category={0}&page={1}";

    /** Icon search (POST form). */
    public static String iconSearchUrl = "https://www.iconfont.cn/api/icon/search.json";

    /**
     * Default text-style presets: a JSON array of EffectTextParam (Gson field names; fields left out are 0).
     * Stroke, gradient, bold with shadow, glow and line background, at 15 sp with the line pitch of a
     * 3x screen (lineSpacingAdd = baselineSpacing, the font's height in px).
     */
    public static String textStyleTemplatesJson = "["
            + "{\"textSize\":15,\"lineSpacingAdd\":59,\"baselineSpacing\":59,\"colorTop\":-1,\"colorStroke\":-1754827,\"strokeWidth\":12,\"colorShadow\":-24606584,\"shadowWidth\":5,\"shadowOffsetX\":5,\"shadowOffsetY\":5,\"colorLight\":-16777216,\"lightRadius\":10,\"bgLine_colorAlpha\":255,\"bgLine_h\":30,\"bubbleColor\":-1,\"clipparams\":[],\"drawStrokeState\":2},"
            + "{\"textSize\":15,\"lineSpacingAdd\":59,\"baselineSpacing\":59,\"colorTop\":-16777216,\"colorStroke\":-1,\"strokeWidth\":10,\"colorShadow\":-24606584,\"shadowWidth\":5,\"shadowOffsetX\":5,\"shadowOffsetY\":5,\"colorLight\":-16777216,\"lightRadius\":10,\"bgLine_colorAlpha\":255,\"bgLine_h\":30,\"bubbleColor\":-1,\"clipparams\":[],\"colorTop_type\":1,\"colorTop_color1\":-26624,\"colorTop_color2\":-1499549},"
            + "{\"textSize\":15,\"lineSpacingAdd\":59,\"baselineSpacing\":59,\"colorTop\":-14776091,\"colorStroke\":-1,\"strokeWidth\":10,\"colorShadow\":-2147483648,\"shadowWidth\":8,\"shadowOffsetX\":6,\"shadowOffsetY\":6,\"colorLight\":-16777216,\"lightRadius\":10,\"bgLine_colorAlpha\":255,\"bgLine_h\":30,\"bubbleColor\":-1,\"clipparams\":[],\"bold\":1,\"drawShadowState\":2},"
            + "{\"textSize\":15,\"lineSpacingAdd\":59,\"baselineSpacing\":59,\"colorTop\":-1,\"colorStroke\":-1,\"strokeWidth\":10,\"colorShadow\":-24606584,\"shadowWidth\":5,\"shadowOffsetX\":5,\"shadowOffsetY\":5,\"colorLight\":-16718337,\"lightRadius\":20,\"bgLine_colorAlpha\":255,\"bgLine_h\":30,\"bubbleColor\":-1,\"clipparams\":[],\"drawLightState\":2},"
            + "{\"textSize\":15,\"lineSpacingAdd\":59,\"baselineSpacing\":59,\"colorTop\":-14606047,\"colorStroke\":-1,\"strokeWidth\":10,\"colorShadow\":-24606584,\"shadowWidth\":5,\"shadowOffsetX\":5,\"shadowOffsetY\":5,\"colorLight\":-16777216,\"lightRadius\":10,\"bgLine_colorAlpha\":255,\"bgLine_h\":30,\"bubbleColor\":-1,\"clipparams\":[],\"drawBgLineState\":2,\"bgLine_color\":-5317,\"bgLine_radius\":20}"
            + "]";

    /** Snapshot of the icon chosen in IconStickerActivity. */
    public static Bitmap iconBitmap;

    /** The picture being edited (EditImageActivity, EraserActivity, crop results). */
    public static Bitmap editingBitmap;

    /** Blurred copy of editingBitmap. */
    public static Bitmap blurredBitmap;

    /** Effect params of the image sticker being edited. */
    public static EffectImageParam currentEffectParam;

    /** Text sticker being edited in EditTextActivity, and its result. */
    public static StickerText currentStickerText;

    /** Canvas width in px. */
    public static int canvasWidth;

    /** Canvas height in px. */
    public static int canvasHeight;
}
