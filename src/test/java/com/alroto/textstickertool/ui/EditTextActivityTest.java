/*
 * Checks EditTextActivity under Robolectric. Text typed into et_input shows in the preview
 * et_input_1, whose EffectTextParam the tab fragments change. Tests start the activity from an
 * Intent like MainActivity's, or with the edit extra for re-editing. They find tab fragments by
 * class among the fragment manager's fragments, click their controls, and read the preview's
 * param. Presets are saved to AppSettings and sentences come from a server. Every click is
 * followed by an idle, and list items are scrolled into view and given 600 ms before their holders
 * are read.
 */
package com.alroto.textstickertool.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.Screens;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.fragment.EditTextAlignFragment;
import com.alroto.textstickertool.ui.fragment.EditTextBGFragment;
import com.alroto.textstickertool.ui.fragment.EditTextBubbleFragment;
import com.alroto.textstickertool.ui.fragment.EditTextClipFragment;
import com.alroto.textstickertool.ui.fragment.EditTextColorFragment;
import com.alroto.textstickertool.ui.fragment.EditTextCommonFragment;
import com.alroto.textstickertool.ui.fragment.EditTextGradientColorFragment;
import com.alroto.textstickertool.ui.fragment.EditTextLightFragment;
import com.alroto.textstickertool.ui.fragment.EditTextShadowFragment;
import com.alroto.textstickertool.ui.fragment.EditTextStrokeFragment;
import com.alroto.textstickertool.ui.fragment.EditTextTypefaceFragment;
import com.alroto.textstickertool.ui.fragment.JuZiFragment;
import com.alroto.textstickertool.ui.sticker.StickerText;
import com.alroto.textstickertool.ui.sticker.TextStickerView;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.utils.AppSettings;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EditTextActivityTest {

    /**
     * Started only by the sentence test, which is why stopServer checks it for null.
     */
    private StandInServer server;
    private EditTextActivity activity;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /** MainActivity's intent for this screen. */
    private static Intent fromMain() {
        // Carries no extras, so the activity opens on a new text instead of re-editing one.
        return new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class);
    }

    private EditTextActivity start(Intent intent) {
        activity = Robolectric.buildActivity(EditTextActivity.class, intent).setup().get();
        Screens.idle();
        return activity;
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Returns the first fragment of the class. If none is attached, it fails with the class's
        // simple name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Clicks and idles: ButterKnife ignores a click until the one before has been let through the looper. */
    private void click(Fragment tab, int id) {
        click(tab.getView(), id);
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        Screens.idle();
    }

    private void clickItem(View list, int position, int id) {
        ((RecyclerView) list).scrollToPosition(position);
        // Past the presets list's delayed full refresh and the next layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Throws if the item is still not laid out after the 600 ms wait.
        View item = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        Screens.idle();
    }

    private EffectTextParam preview() {
        // Every check reads the preview's live param, not the input field.
        return activity.et_input_1.getEffectParam();
    }

    @Test
    public void typingShowsInThePreview() {
        start(fromMain());
        activity.et_input.setText("你好");
        // The preview mirrors et_input.
        assertEquals("你好", activity.et_input_1.getText().toString());
    }

    @Test
    public void eachTabChangesThePreview() {
        start(fromMain());
        activity.et_input.setText("文字");

        EditTextAlignFragment align = tab(EditTextAlignFragment.class);
        click(align, R.id.iv_align_center);
        click(align, R.id.iv_format_bold);
        click(align, R.id.iv_add_size);
        click(align, R.id.iv_add_letter_space);
        click(align, R.id.iv_add_line_space);
        // Align 1 is centre, and it also centres the input field.
        assertEquals(1, preview().align);
        assertEquals(Gravity.CENTER, activity.et_input.getGravity());
        assertEquals(1, preview().bold);
        assertEquals(16, preview().textSize);
        assertEquals(1, preview().letterSpacingAdd);
        // Line spacing is compared net of baselineSpacing, so one plus step shows as 1.
        assertEquals(1, preview().lineSpacingAdd - preview().baselineSpacing);

        EditTextColorFragment color = tab(EditTextColorFragment.class);
        clickItem(color.getView().findViewById(R.id.recyclerview_color_detail), 3, R.id.iv_color);
        assertEquals(0, preview().colorTop_type);
        // The swatch colour reaches the preview with alpha forced to 255.
        assertEquals(Color.argb(255, Color.red(color.colorPickerView.color), Color.green(color.colorPickerView.color),
                Color.blue(color.colorPickerView.color)), preview().colorTop);

        EditTextGradientColorFragment gradient = tab(EditTextGradientColorFragment.class);
        clickItem(gradient.getView().findViewById(R.id.recyclerview), 0, R.id.iv_color);
        // After picking gradient preset 0, line mode sets colorTop_allOrLine to 1 and one rotate
        // step sets rotate to 1.
        click(gradient, R.id.tv_state_line);
        click(gradient, R.id.iv_add_rotate);
        String[] pair = activity.getString(R.string.gradient_color).split(",")[0].split(":");
        assertEquals(1, preview().colorTop_type);
        assertEquals(1, preview().colorTop_allOrLine);
        assertEquals(Color.parseColor(pair[0]), preview().colorTop_color1);
        assertEquals(Color.parseColor(pair[1]), preview().colorTop_color2);
        assertEquals(1, preview().colorTop_rotate);

        EditTextBGFragment bg = tab(EditTextBGFragment.class);
        click(bg, R.id.iv_add_bg_radius);
        // One radius step also turns background-line drawing on (state 2), with height 30.
        assertEquals(2, preview().drawBgLineState);
        assertEquals(1, preview().bgLine_radius);
        assertEquals(30, preview().bgLine_h);

        EditTextLightFragment light = tab(EditTextLightFragment.class);
        click(light, R.id.iv_add_radius);
        assertEquals(2, preview().drawLightState);
        // One radius step gives light radius 11 and turns light drawing on.
        assertEquals(11, preview().lightRadius);

        EditTextStrokeFragment stroke = tab(EditTextStrokeFragment.class);
        click(stroke, R.id.iv_add_radius_blur);
        assertEquals(2, preview().drawStrokeState);
        assertEquals(1, preview().strokeBlur);
        // The close state turns stroke drawing back to 0.
        click(stroke, R.id.tv_state_close);
        assertEquals(0, preview().drawStrokeState);

        EditTextShadowFragment shadow = tab(EditTextShadowFragment.class);
        click(shadow, R.id.iv_minus_offset_x);
        assertEquals(2, preview().drawShadowState);
        // One minus step leaves offset x at 4 and turns the shadow on.
        assertEquals(4, preview().shadowOffsetX);

        EditTextClipFragment clip = tab(EditTextClipFragment.class);
        click(clip, R.id.iv_add_clip_num);
        click(clip, R.id.iv_add_default_mode_offset);
        assertEquals(1, preview().clipNum);
        // One step each gives clipNum 1 and a default offset of 0.1.
        assertEquals(0.1f, preview().clipDefaultOffset, 1e-6);
        click(clip, R.id.tv_state_manual_horizontal);
        click(clip, R.id.iv_add_manual_offset_x);
        click(clip, R.id.tv_clip);
        assertEquals(1, preview().drawClipState);
        assertEquals(1, preview().clipparams.size());
        // A manual horizontal clip adds one comma-separated entry whose fixed fields include the
        // 0.1 offset. The two \d+ fields may be any whole numbers.
        assertTrue(preview().clipparams.get(0), preview().clipparams.get(0).matches("0,\\d+,0\\.1,\\d+,0,1,0"));
        click(clip, R.id.tv_clean);
        // tv_clean empties the clip list.
        assertTrue(preview().clipparams.isEmpty());

        EditTextTypefaceFragment typeface = tab(EditTextTypefaceFragment.class);
        ViewGroup fonts = typeface.getView().findViewById(R.id.layout_typefaces);
        // Entry 0 is the built-in default font "默认字体".
        assertEquals("默认字体", ((TextView) fonts.getChildAt(0)).getText().toString());
        fonts.getChildAt(1).performClick();
        assertTrue(new File(preview().typefacePath).isFile());
        // Picking entry 1 gives an existing file whose path ends with the entry's label.
        assertTrue(preview().typefacePath.endsWith(((TextView) fonts.getChildAt(1)).getText().toString()));
        fonts.getChildAt(0).performClick();
        // Going back to the default sets the typeface path to null.
        assertNull(preview().typefacePath);

        EditTextBubbleFragment bubble = tab(EditTextBubbleFragment.class);
        clickItem(bubble.getView().findViewById(R.id.recyclerview), 2, R.id.iv_bubble);
        click(bubble, R.id.tv_left_right);
        assertEquals(activity.getResources().getStringArray(R.array.bubble)[2], preview().bubbleName);
        // Bubble 2's name comes from the bubble array, and left-right gives direction 1.
        assertEquals(1, preview().bubbleDirection);
        click(bubble, R.id.tv_cancel);
        // Cancel leaves an empty name, not null.
        assertEquals("", preview().bubbleName);
    }

    @Test
    public void savingAndApplyingPresets() {
        start(fromMain());
        EditTextCommonFragment common = tab(EditTextCommonFragment.class);
        RecyclerView presets = common.getView().findViewById(R.id.recyclerview);
        // An empty store is seeded with the built-in templates.
        assertEquals(5, presets.getAdapter().getItemCount());
        activity.et_input.setText("文字");
        // Stroke is switched on so the saved preset can be recognised by drawStrokeState 2.
        click(tab(EditTextStrokeFragment.class), R.id.iv_add_radius);
        common.getView().findViewById(R.id.tv_save).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A phone's dialog width: Robolectric measures text 0 wide, which would leave the dialog narrower than its paddings.
        dialog.getWindow().setLayout(600, ViewGroup.LayoutParams.WRAP_CONTENT);
        Screens.idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The count goes from 5 to 6 after the save.
        assertEquals(6, presets.getAdapter().getItemCount());
        // The new preset comes first in the stored JSON array, and list position 0 below restores
        // it.
        assertTrue(AppSettings.getStore().getString(AppSettings.KEY_COMMON_EFFECT).startsWith("[{\"drawClipState\":0,\"drawBgLineState\":0,\"drawStrokeState\":2,"));

        click(common, R.id.tv_default);
        // tv_default resets the preview, so stroke drawing is off again.
        assertEquals(0, preview().drawStrokeState);
        clickItem(presets, 0, R.id.effectTextView);
        assertEquals(2, preview().drawStrokeState);
        // Preset 0 is the saved one: one radius step gave stroke width 11.
        assertEquals(11, preview().strokeWidth);
        // A preset reaches the other tabs' controls too.
        clickItem(presets, 1, R.id.effectTextView);
        assertEquals(12, preview().strokeWidth);
        // Preset 1 sets width 12 both in the preview and on the stroke tab's bar.
        assertEquals(12, ((IndicatorSeekBar) tab(EditTextStrokeFragment.class).getView().findViewById(R.id.seekbar_radius)).getProgress());
        clickItem(presets, 2, R.id.effectTextView);
        assertEquals(1, preview().colorTop_type);
        View swatch = ((ViewGroup) tab(EditTextGradientColorFragment.class).getView().findViewById(R.id.layout_color1)).getChildAt(0);
        // The gradient tab's first swatch shows the preset's colour 1.
        assertEquals(preview().colorTop_color1, ((ColorDrawable) swatch.getBackground()).getColor());

        click(tab(EditTextAlignFragment.class), R.id.tv_state_vertical);
        click(common, R.id.tv_save);
        // Vertical text cannot be saved: a toast appears and the list stays at 6.
        assertEquals("竖排文字不支持保存", ShadowToast.getTextOfLatestToast());
        assertEquals(6, presets.getAdapter().getItemCount());
    }

    @Test
    public void pickingASentenceFromTheLibrary() throws Exception {
        // Started before the activity, so the sentence requests have a server.
        server = StandInServer.start();
        start(fromMain());
        click(activity.et_input.getRootView(), R.id.tv_juzi);
        assertEquals(View.VISIBLE, activity.layout_juzi.getVisibility());
        JuZiFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the fragment whose category argument is "唯美".
            if (f instanceof JuZiFragment && "唯美".equals(f.getArguments().getString("category"))) first = (JuZiFragment) f;
        }
        RecyclerView sentences = first.getView().findViewById(R.id.recyclerview);
        Screens.idleUntil(() -> sentences.getAdapter().getItemCount() > 0, 5000);
        // The category is URL-encoded in the request, and the first page is 1.
        assertTrue(server.requests().contains("api.example/textpicapp/getJuzi?category=%E5%94%AF%E7%BE%8E&page=1"));
        // Clicking the whole row of sentence 1 fills both the input and the preview.
        clickItem(sentences, 1, 0);
        assertEquals("星星落进湖里，月亮睡在山后。", activity.et_input.getText().toString());
        assertEquals("星星落进湖里，月亮睡在山后。", activity.et_input_1.getText().toString());
        // The second page follows at the end of the list.
        sentences.scrollBy(0, 100000);
        Screens.idleUntil(() -> sentences.getAdapter().getItemCount() == 12, 5000);
    }

    @Test
    public void confirmingPlacesATextStickerAndAnEmptyTextIsRefused() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tv_text).getRootView(), R.id.tv_text);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The text editor is started with MainActivity.REQUEST_TEXT.
        assertEquals(MainActivity.REQUEST_TEXT, started.requestCode);
        start(started.intent);
        click(activity.et_input.getRootView(), R.id.iv_ok);
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        // An empty input only shows "请输入文字" and keeps the screen open.
        assertFalse(activity.isFinishing());
        activity.et_input.setText("你好世界");
        click(activity.et_input.getRootView(), R.id.iv_ok);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Confirming finishes with RESULT_OK and leaves the text in AppUrls.currentStickerText.
        assertEquals("你好世界", AppUrls.currentStickerText.getText());
        // The result carries no data. The sticker checked below shows the same text as
        // AppUrls.currentStickerText.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null);
        ViewGroup stickers = main.findViewById(R.id.layout_stickers);
        assertEquals(1, stickers.getChildCount());
        assertEquals("你好世界", ((EffectTextView) ((TextStickerView) stickers.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void reEditingRestoresTheSticker() {
        // A fresh EffectTextView's param serves as the base, so only the fields set below differ
        // from the defaults.
        EffectTextParam param = new EffectTextView(RuntimeEnvironment.getApplication()).getEffectParam();
        param.align = 2;
        param.textSize = 30;
        param.clipNum = 3;
        param.clipDefaultOffset = 2.5f;
        param.drawStrokeState = 2;
        param.strokeWidth = 20;
        param.orientation = 1;
        AppUrls.currentStickerText = new StickerText("旧的文字", "旧的文字", param);
        // The edit extra makes the activity load AppUrls.currentStickerText instead of starting
        // empty.
        start(fromMain().putExtra("edit", true));
        assertEquals("旧的文字", activity.et_input.getText().toString());
        assertEquals("旧的文字", activity.et_input_1.getText().toString());
        // Align 2 gives right gravity, checked after masking out the vertical bits.
        assertEquals(Gravity.RIGHT, activity.et_input.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        // With orientation 1 the horizontal input's scroll view is INVISIBLE.
        assertEquals(View.INVISIBLE, activity.scrollView_input.getVisibility());
        assertEquals(30, preview().textSize);
        assertEquals(20, preview().strokeWidth);
        assertEquals(30, ((IndicatorSeekBar) tab(EditTextAlignFragment.class).getView().findViewById(R.id.seekbar_size)).getProgress());
        assertEquals(20, ((IndicatorSeekBar) tab(EditTextStrokeFragment.class).getView().findViewById(R.id.seekbar_radius)).getProgress());
        View clip = tab(EditTextClipFragment.class).getView();
        assertEquals(3, ((IndicatorSeekBar) clip.findViewById(R.id.seekbar_clip_num)).getProgress());
        // The clip offset 2.5 shows as 25 on its bar, ten steps per unit.
        assertEquals(25, ((IndicatorSeekBar) clip.findViewById(R.id.seekbar_default_mode_offset)).getProgress());
        // With vertical text the clip tab shows the manual vertical option.
        assertEquals(View.VISIBLE, clip.findViewById(R.id.tv_state_manual_vertical).getVisibility());
    }
}
