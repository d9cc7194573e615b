/*
 * Hosts a screen where the user types sticker text into a plain EditText while an EffectTextView
 * mirrors it and draws the styled result. Eleven style fragments sit in a tab pager and report
 * user changes through listener objects held here, and each listener pushes the values into the
 * preview and, for layout settings, into the EditText too. The listeners reach specific fragments
 * by list index, so the fragment order built in setupFragments is part of the contract. A sticker
 * already stored in the static AppUrls.currentStickerText seeds the screen in edit mode, and
 * confirming writes a new StickerText back to that same field. A second, lazily built pager of
 * phrase fragments can fill in both views.
 */
package com.alroto.textstickertool.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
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
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.CustomScrollViewPager;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.ui.widget.ObserveScrollView;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.FontUtil;
import com.alroto.textstickertool.utils.OnlineConfigManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class EditTextActivity extends BaseActivity {

    /**
     * The text the user actually types; its gravity, size, spacing, typeface and padding are kept
     * in step with the preview so the caret and line breaks roughly match what is drawn.
     */
    @BindView(R.id.et_input)  EditText et_input;
    /**
     * Preview that owns every effect setting; confirmEdit reads the final effect param and the
     * line-broken text from this view.
     */
    @BindView(R.id.et_input_1)  EffectTextView et_input_1;


    /**
     * Created once in setupFragments and serves the fragments list by position.
     */
    private MyPagerAdapter pagerAdapter;
    @BindView(R.id.view_pager)  CustomScrollViewPager viewPager;
    @BindView(R.id.magic_indicator)  MagicIndicator mIndicator;
    @BindView(R.id.scrollView_input1) ScrollView scrollView_input1;
    /**
     * Only set in edit mode from the stored sticker, otherwise null; setupFragments passes it to
     * each style fragment that takes a param, so it must be assigned before setupFragments runs.
     */
    private EffectTextParam effectParam;
    /**
     * Scroll events from this view are forwarded to scrollView_input1 so the preview scrolls with
     * the typed text.
     */
    @BindView(R.id.scrollView_input) ObserveScrollView scrollView_input;

    @BindView(R.id.layout_style)
    RelativeLayout layout_style;
    @BindView(R.id.layout_juzi)
    RelativeLayout layout_juzi;
    @BindView(R.id.magic_indicator_juzi)
    MagicIndicator indicator_juzi;
    @BindView(R.id.view_pager_juzi)
    CustomScrollViewPager viewPager_juzi;

    /**
     * Tab titles for the style pager; index i must name fragments.get(i), and
     * MyPagerAdapter.getPageTitle indexes this array with pager positions, so both must keep the
     * same length (11).
     */
    private final String[] styleTitles = new String[]{"常用", "排版", "颜色", "渐变", "背景", "荧光", "描边", "阴影", "错位", "字体", "气泡"};
    /**
     * Default phrase categories; setupJuziIndicator replaces this array when the online config
     * supplies a non-empty comma-separated list.
     */
    private String[] juziTitles = new String[]{"唯美","经典","伤感","爱情","暗恋","友情","文艺","正能量","哲理","励志","古风","搞笑","三毛","张爱玲","张小娴","周国平"};
    /**
     * Set on first setup so the phrase pager and its indicator are built only once per activity.
     */
    private boolean juziLoaded;
    /**
     * Style fragments in tab order; listeners below cast entries at fixed indices (1 align, 2
     * color, 3 gradient, 4 background, 5 light, 6 stroke, 7 shadow, 8 clip), so reordering breaks
     * those casts.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private Unbinder unbinder;

    /**
     * Receives whole-param changes from the common tab (index 0) and redistributes them to the
     * other param-driven tabs.
     */
    private EditTextCommonFragment.OnCommonListener commonListener = new EditTextCommonFragment.OnCommonListener() {
        // Tabs 1 and 3 to 8 receive the new param; colour (2), typeface (9) and bubble (10) take
        // no param here, so they are not refreshed.
        @Override
        public void onEffectChanged(EffectTextParam param) {
            ((EditTextAlignFragment) fragments.get(1)).setTextParam(param);
            ((EditTextGradientColorFragment) fragments.get(3)).setTextParamAndRefresh(param);
            ((EditTextBGFragment) fragments.get(4)).setEffectParam(param);
            ((EditTextLightFragment) fragments.get(5)).applyParams(param);
            ((EditTextStrokeFragment) fragments.get(6)).setEffectParams(param);
            ((EditTextShadowFragment) fragments.get(7)).applyEffectParam(param);
            ((EditTextClipFragment) fragments.get(8)).setEffectParam(param);
        }
        @Override
        public void onSave() {
        }
    };

    /**
     * Applies layout choices from the align tab to the preview and mirrors the ones that affect
     * wrapping onto et_input.
     */
    private EditTextAlignFragment.OnEditAlignListener alignListener = new EditTextAlignFragment.OnEditAlignListener() {
        @Override
        public void onFormatChanged(int flag) {
            // Each flag toggles one 0/1 style on the preview: 0 bold, 1 italic, 2 underline, 3
            // strikethrough; e.g. getItalic() returning 0 makes flag 1 set italic to 1, and a
            // second tap sets it back to 0. Other flags do nothing.
            switch (flag) {
                case 0:
                    // bold
                    et_input_1.setBold(et_input_1.getBold() == 0?1:0);
                    break;

                case 1:
                    et_input_1.setItalic(et_input_1.getItalic() == 0?1:0);
                    break;

                case 2:
                    et_input_1.setUnderlined(et_input_1.getUnderlined()==0?1:0);
                    break;

                case 3:
                    et_input_1.setStrikethrough(et_input_1.getStrikethrough()==0?1:0);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onLineSpaceChanged(int value) {
            // The preview stores the extra spacing first and et_input then reads it back, so both
            // use the same value with a multiplier of 0.
            et_input_1.setLineSpacingAdd(value);
            et_input.setLineSpacing(et_input_1.getLineSpacingAdd(),0);
            // Assigning the same text again rebuilds the layout with the new spacing; because
            // setText moves the caret to the start, the next line puts it back at the end.
            et_input.setText(et_input.getText());
            et_input.setSelection(et_input.getText().length());
        }

        @Override
        public void onAlignChanged(int flag) {
            // Align flags map 0 left, 1 center, 2 right for et_input; unknown flags still reach
            // the preview but leave et_input's gravity unchanged.
            et_input_1.setAlign(flag);
            switch (flag) {
                case 0:
                    et_input.setGravity(Gravity.LEFT);
                    break;

                case 1:
                    et_input.setGravity(Gravity.CENTER);
                    break;

                case 2:
                    et_input.setGravity(Gravity.RIGHT);
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onOrientationChanged(int flag) {
            // Flag 0 keeps the typed input visible and aligns the preview scroll with it; any
            // other flag hides the input and resets the preview to the top-left corner.
            hideSoftInputView();
            scrollView_input.setVisibility(flag == 0?View.VISIBLE:View.INVISIBLE);
            scrollView_input1.scrollTo(flag == 0?scrollView_input.getScrollX():0,flag == 0?scrollView_input.getScrollY():0);
            // Existing clipping is dropped before the orientation changes, and the clip tab is
            // then reopened in the matching mode with the preview's current clip state.
            et_input_1.clearClipping();
            et_input_1.setOrientation(flag);
            if(flag == 0){
                ((EditTextClipFragment)fragments.get(8)).openHorizontalClip(et_input_1.getDrawClipState());
            }else {
                ((EditTextClipFragment)fragments.get(8)).openVerticalClip(et_input_1.getDrawClipState());
            }
        }

        @Override
        public void onLetterSpaceChanged(int value) {
            // The preview keeps the raw value; et_input gets it in em units, so 50 becomes 0.5,
            // and only on API 21+ where setLetterSpacing exists.
            et_input_1.setLetterSpacingAdd(value);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                et_input.setLetterSpacing(value / 100.f);
            }
            et_input.setText(et_input.getText());
            et_input.setSelection(et_input.getText().length());
        }

        @Override
        public void onVerticalDirectionChanged(int flag) {
            // Only the preview has a vertical direction; et_input is not changed.
            et_input_1.setVerticalDirection(flag);
        }

        @Override
        public void onSizeChanged(int value) {
            // Size is applied to both views and line spacing is re-applied to et_input, then the
            // text is reset and the caret returned to the end as in onLineSpaceChanged.
            et_input_1.setTextSize(value);
            et_input.setTextSize(value);
            et_input.setLineSpacing(et_input_1.getLineSpacingAdd(), 0);
            et_input.setText(et_input.getText());
            et_input.setSelection(et_input.getText().length());
        }

    };


    /**
     * Builds the preview's main colour from an RGB colour and a separate opacity.
     */
    private ColorPickerView.OnColorSelectedListener colorListener = new ColorPickerView.OnColorSelectedListener() {
        @Override
        public void onColorChanged(int color, int opacity) {
            // The colour's own alpha is discarded and replaced with opacity; e.g. colour
            // 0xFF3366CC with opacity 128 gives 0x803366CC.
            et_input_1.setColorTop(Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void onOpacityChanged(int opacity) {
            // Only the opacity arrives here, so the RGB part is read from the colour tab's picker
            // at index 2.
            int color = ((EditTextColorFragment) fragments.get(2)).colorPickerView.color;
            et_input_1.setColorTop(Color.argb(opacity, Color.red(color), Color.green(color), Color.blue(color)));
        }
    };

    private EditTextGradientColorFragment.OnGradientColorListener gradientListener = new EditTextGradientColorFragment.OnGradientColorListener() {
        @Override
        public void onGradientColorChanged(int position, int startColor, int centerColor, int endColor, int startPosition, int centerPosition, int endPosition) {
            // All seven gradient values are passed through unchanged; the preview decides how
            // positions and colours combine.
            et_input_1.setTopGradient(position, startColor, centerColor, endColor, startPosition, centerPosition, endPosition);
        }
    };

    private EditTextBGFragment.TextBGListener bgListener = new EditTextBGFragment.TextBGListener() {
        @Override
        public void onParamsChanged(int index, int style, int align, int color_index, int color, int alpha, int hor, int ver, int shadow, int size, int width) {
            // Background line settings are forwarded as one call; alpha can also be changed alone
            // through onAlphaChanged.
            et_input_1.setBgLine(index, style, align, color_index, color, alpha, hor, ver, shadow, size, width);
        }

        @Override
        public void onAlphaChanged(int value) {
            et_input_1.setBgLineAlpha(value);
        }
    };

    /**
     * Forwards light (glow) settings from tab 5 to the preview, combining colour and alpha into
     * one ARGB value.
     */
    private EditTextLightFragment.OnEditLightListener lightListener = new EditTextLightFragment.OnEditLightListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            et_input_1.setColorLight(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void onStateChanged(int flag) {
            et_input_1.setDrawLightState(flag);
        }

        @Override
        public void onOffsetXChanged(int x) {
            et_input_1.setLightOffsetX(x);
        }

        @Override
        public void onRadiusChanged(int radius) {
            et_input_1.setLightRadius(radius);
        }

        @Override
        public void onOffsetYChanged(int y) {
            et_input_1.setLightOffsetY(y);
        }

        @Override
        public void onStyleChanged(int style) {
            et_input_1.setLightStyle(style);
        }
    };

    /**
     * Forwards stroke settings from tab 6; the radius callback sets the stroke width and a
     * separate callback sets its blur.
     */
    private EditTextStrokeFragment.EditStrokeListener strokeListener = new EditTextStrokeFragment.EditStrokeListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            et_input_1.setColorStroke(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void onStrokeStateChanged(int flag) {
            et_input_1.setDrawStrokeState(flag);
        }

        @Override
        public void onOffsetXChanged(int offset) {
            et_input_1.setStrokeOffsetX(offset);
        }

        @Override
        public void onRadiusChanged(int radius) {
            et_input_1.setStrokeWidth(radius);
        }

        @Override
        public void onOffsetYChanged(int offset) {
            et_input_1.setStrokeOffsetY(offset);
        }

        @Override
        public void onStyleChanged(int style) {
            et_input_1.setStrokeStyle(style);
        }

        @Override
        public void onRadiusBlurChanged(int radius) {
            et_input_1.setStrokeBlur(radius);
        }
    };

    /**
     * Forwards shadow settings from tab 7; the radius callback sets the shadow width.
     */
    private EditTextShadowFragment.ShadowEditListener shadowListener = new EditTextShadowFragment.ShadowEditListener() {
        @Override
        public void onColorChanged(int color, int alpha) {
            // An alpha of 255 is passed as 254 and every other alpha is kept; e.g. alpha 255 with
            // red 0xFF0000 becomes 0xFEFF0000.
            et_input_1.setColorShadow(Color.argb(alpha == 255 ? 254 : alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void onStateChanged(int flag) {
            et_input_1.setDrawShadowState(flag);
        }

        @Override
        public void onOffsetXChanged(int offset) {
            et_input_1.setShadowOffsetX(offset);
        }

        @Override
        public void onRadiusChanged(int radius) {
            et_input_1.setShadowWidth(radius);
        }

        @Override
        public void onOffsetYChanged(int offset) {
            et_input_1.setShadowOffsetY(offset);
        }
    };

    /**
     * Drives the preview's clipping from tab 8 and, where the clip range can change, sends the new
     * range back to that tab.
     */
    private EditTextClipFragment.OnEditClipListener clipListener = new EditTextClipFragment.OnEditClipListener() {

        @Override
        public void setClipMode(int mode) {
            // Only mode 1 refreshes the tab's line height from the preview's clip range; other
            // modes just set the state.
            et_input_1.setDrawClipState(mode);
            if(mode == 1){
                ((EditTextClipFragment)fragments.get(8)).setLineHeight(et_input_1.getClipRange());
            }
        }

        @Override
        public void setManualOffsetX(int offsetX) {
            et_input_1.setClippingOffsetX(offsetX);
        }

        @Override
        public void clip() {
            // Adds a clipping at the current settings; clipOut adds an erase clipping instead, and
            // clean removes them.
            et_input_1.addClipping();
        }

        @Override
        public void setClipNum(int clipNum) {
            et_input_1.setClipNum(clipNum);
        }

        @Override
        public void setManualStart(int manualStart) {
            // The start is applied first so getClipRange reads the updated range when the tab is
            // refreshed.
            et_input_1.setClippingStart(manualStart);
            ((EditTextClipFragment)fragments.get(8)).setLineHeight(et_input_1.getClipRange());
        }

        @Override
        public void clean() {
            et_input_1.clearClipping();
        }

        @Override
        public void clipOut() {
            et_input_1.addEraseClipping();
        }

        @Override
        public void setDefaultModeOffset(int offset) {
            et_input_1.setClipDefaultOffset(offset);
        }

        @Override
        public void setManualRange(int range) {
            // Same order as setManualStart: set the range on the preview, then read it back for
            // the tab.
            et_input_1.setClippingRange(range);
            ((EditTextClipFragment)fragments.get(8)).setLineHeight(et_input_1.getClipRange());
        }
    };

    private EditTextTypefaceFragment.TypefaceListener typefaceListener = new EditTextTypefaceFragment.TypefaceListener() {

        @Override
        public void applyTypeface(String path) {
            // Delegates to the activity method so the preview and et_input both get the new
            // typeface.
            EditTextActivity.this.applyTypeface(path);
        }
    };

    /**
     * Handles bubble colour, flip and selection from tab 10; selection also picks et_input padding
     * so typed text sits inside the chosen bubble.
     */
    private EditTextBubbleFragment.BubbleListener bubbleListener = new EditTextBubbleFragment.BubbleListener() {
        @Override
        public void onColorChanged(int color,int alpha) {
            et_input_1.setBubbleColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        @Override
        public void onFlip() {
            // Flipping affects only the preview; et_input padding stays as set for the selected
            // bubble.
            et_input_1.toggleBubbleDirection();
        }

        @Override
        public void onBubbleSelected(String path) {
            // Padding values are in dp as left, top, right, bottom and chosen by name prefix; e.g.
            // a name starting with "bubble_015" gives 20, 10, 20, 10. A null name or any prefix
            // not listed falls to the default 15, 10, 15, 10.
            et_input_1.setBubbleName(path);
            if(path!=null&&path.startsWith("bubble_012")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_014")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_015")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_017")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_018")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,20),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_033")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_034")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_035")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_036")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_037")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,13),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_038")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,13));
            }else if(path!=null&&path.startsWith("bubble_039")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15));
            }else if(path!=null&&path.startsWith("bubble_040")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10));
            }else if(path!=null&&path.startsWith("bubble_042")){
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,25),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,25),DensityUtils.dp2px(EditTextActivity.this,10));
            }else{
                et_input.setPadding(DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10),DensityUtils.dp2px(EditTextActivity.this,15),DensityUtils.dp2px(EditTextActivity.this,10));
            }
        }
    };

    /**
     * Empty input shows a toast and keeps the screen open. Otherwise the new sticker is left in
     * the static AppUrls.currentStickerText for the caller, and the screen closes with RESULT_OK.
     */
    private void confirmEdit(){
        // The check uses et_input rather than the preview, so whitespace-only text counts as
        // non-empty and passes.
        String typedText = et_input.getText().toString();
        if(TextUtils.isEmpty(typedText)){
            showToast("请输入文字");
            return;
        }
        // The sticker keeps the raw typed text, the preview's line-broken text (its return is cast
        // to String) and the preview's current effect param.
        AppUrls.currentStickerText = new StickerText( typedText,(String) et_input_1.updateAutoLinedText(),
                et_input_1.getEffectParam());
        setResult(RESULT_OK);
        // Closing goes through onBackPressed so cancel and confirm leave the screen the same way;
        // only confirm sets RESULT_OK first.
        onBackPressed();
    }

    /**
     * Edit mode needs both the "edit" extra and an existing sticker in
     * AppUrls.currentStickerText. Otherwise this is a new text: effectParam stays null and the
     * fragments are built with null params.
     */
    private void initEditState() {
        if (getIntent().hasExtra("edit") && AppUrls.currentStickerText != null) {
            // In edit mode the keyboard stays hidden on entry; a new text instead requests focus
            // on et_input in the else branch.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            effectParam  = AppUrls.currentStickerText.getEffectParam();
            if(effectParam!= null){
                // The effect param is applied before the text so the preview draws the text with
                // its stored effects.
                et_input_1.setEffectParam(effectParam);
            }
            et_input_1.setAutoLinedText(AppUrls.currentStickerText.getAutoLinedText());
            et_input_1.setMyText(AppUrls.currentStickerText.getText());
            et_input.setText(AppUrls.currentStickerText.getText());
            // The typeface path is read from the preview rather than from effectParam, so this
            // line still runs when the stored param is null.
            et_input.setTypeface(FontUtil.getTypeface(et_input_1.getEffectParam().typefacePath));
            et_input.setSelection(et_input.getText().length());
            // Same 0/1/2 to left/center/right mapping as onAlignChanged, restoring et_input to the
            // stored alignment.
            switch (et_input_1.getAlign()){
                case 0:
                    et_input.setGravity(Gravity.LEFT);
                    break;

                case 1:
                    et_input.setGravity(Gravity.CENTER);
                    break;

                case 2:
                    et_input.setGravity(Gravity.RIGHT);
                    break;

                default:
                    break;
            }
            et_input.setTextSize(et_input_1.getMyTextSize());
            et_input.setLineSpacing(et_input_1.getLineSpacingAdd(), 0);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                et_input.setLetterSpacing(et_input_1.getLetterSpacingAdd() / 100.f);
            }
            // Orientation 1 hides the typed input and resets the preview scroll, matching what
            // onOrientationChanged does for any non-zero flag.
            if(et_input_1.getOrientation() == 1){
                scrollView_input.setVisibility(View.INVISIBLE);
                scrollView_input1.scrollTo(0,0);
            }
        } else {
            et_input.requestFocus();
        }
        // Runs for both new and edited text so et_input always starts with the preview's line
        // spacing.
        et_input.setLineSpacing(et_input_1.getLineSpacingAdd(), 0);
        et_input.addTextChangedListener(new TextWatcher() {
            private int lastPosition;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit copies the full current text into the preview, which keeps the two
                // views in sync while typing.
                et_input_1.setMyText(s);
                lastPosition = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The preview follows the input's scroll position through scrollInputView.
        scrollView_input.setScrollListener((x, y, oldx, oldy) -> scrollInputView(x,y,oldx,oldy));
    }

    /**
     * Builds the eleven style tabs in the order the listeners' index casts expect; param-taking
     * fragments receive effectParam, which is null for a new text.
     */
    private void setupFragments(){
        fragments.clear();
        fragments.add(new EditTextCommonFragment().setEffectTextView(et_input_1).setEditText(et_input).setOnCommonListener(commonListener));
        fragments.add(new EditTextAlignFragment().withTextParam(effectParam).withEditAlignListener(alignListener));
        fragments.add(new EditTextColorFragment().setColorListener(colorListener));
        fragments.add(new EditTextGradientColorFragment().setTextParam(effectParam).setOnGradientColorListener(gradientListener));
        fragments.add(new EditTextBGFragment().withEffectParam(effectParam).withListener(bgListener));
        fragments.add(new EditTextLightFragment().withParams(effectParam).withListener(lightListener));
        fragments.add(new EditTextStrokeFragment().withEffectParams(effectParam).setEditStrokeListener(strokeListener));
        fragments.add(new EditTextShadowFragment().withEffectParam(effectParam).withListener(shadowListener));
        // The clip tab also receives the preview's current orientation so it can start in the
        // matching mode.
        fragments.add(new EditTextClipFragment().withEffectParam(effectParam).withListener(clipListener).withOrientation( et_input_1.getOrientation()));
        fragments.add(new EditTextTypefaceFragment().setOnTypefaceListener(typefaceListener));
        fragments.add(new EditTextBubbleFragment().setBubbleListener(bubbleListener));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off for this pager, so tabs change through the indicator titles' click
        // handlers calling setCurrentItem.
        viewPager.setScrollable(false);
        // The limit equals the number of tabs, so every fragment's page stays alive while another
        // tab is shown and listener calls can reach any of them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void setupJuziIndicator(){
        // Set before any other work so a second tap on the phrase tab never rebuilds the pager.
        juziLoaded = true;
        String juzi = OnlineConfigManager.getConfig().getCategory_juzi();
        if(!TextUtils.isEmpty(juzi)){
            // A config value such as "a,b,c" yields three tabs; an empty or null value keeps the
            // built-in titles.
            juziTitles = juzi.split(",");
        }

        indicator_juzi.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_theme));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The pivot keeps the selected title slightly right of center when the title strip
        // scrolls.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter(){
            @Override
            public int getCount() {
                // Reads juziTitles at call time, so it reflects the config override assigned
                // above.
                return juziTitles == null ? 0 : juziTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(DensityUtils.dp2px(context,2));
                lineIndicator.setLineWidth(DensityUtils.dp2px(context,12));
                lineIndicator.setStartInterpolator( new AccelerateInterpolator());
                lineIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                lineIndicator.setColors(Color.WHITE);
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(juziTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title switches the phrase pager to that position;
                        // ViewPagerHelper keeps the indicator in step with swipes too.
                        viewPager_juzi.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        indicator_juzi.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator_juzi, viewPager_juzi);

        // Unlike the style pager, swiping is allowed here.
        viewPager_juzi.setAdapter(new JuZiPagerAdapter(getSupportFragmentManager()));
        viewPager_juzi.setScrollable(true);
    }

    /**
     * Builds the style tab strip over styleTitles and then calls setupFragments, which gives the
     * pager its adapter.
     */
    private void setupStyleIndicator(){
        mIndicator.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_theme));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter(){
            @Override
            public int getCount() {
                return styleTitles == null ? 0 : styleTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineHeight(DensityUtils.dp2px(context,2));
                lineIndicator.setLineWidth(DensityUtils.dp2px(context,12));
                lineIndicator.setStartInterpolator( new AccelerateInterpolator());
                lineIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                lineIndicator.setColors(Color.WHITE);
                return lineIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.WHITE);
                colorTransitionPagerTitleView.setText(styleTitles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, viewPager);
        setupFragments();
    }

    /**
     * The null check covers scroll events that arrive after ButterKnife has unbound and cleared
     * the view fields.
     */
    private void scrollInputView(int x, int y, int oldx, int oldy){
        if(scrollView_input1!=null){
            // Smooth scrolling animates the preview to the same x and y the input scroll view
            // reached.
            scrollView_input1.smoothScrollTo(x,y);
        }
    }

    /**
     * The path goes to the preview as-is and is resolved to a Typeface through FontUtil for
     * et_input.
     */
    private void applyTypeface(String path){
        et_input_1.setTypefacePath(path);
        et_input.setTypeface(FontUtil.getTypeface(path));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // background_time, a field of BaseActivity, is reset to 0 whenever any started activity
        // returns a result.
        background_time = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edittext);
        unbinder = ButterKnife.bind(this);
        initEditState();
        setupStyleIndicator();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }

    @OnClick({R.id.iv_cancel, R.id.iv_ok,R.id.tv_juzi,R.id.tv_style})
    public void onViewClicked(View view) {
        // Cancel closes without calling setResult, so no RESULT_OK is set; confirm may keep the
        // screen open if the text is empty.
        switch (view.getId()) {
            case R.id.iv_cancel:
                hideSoftInputView();
                onBackPressed();
                break;
            case R.id.iv_ok:
                hideSoftInputView();
                confirmEdit();
                break;
            case R.id.tv_juzi:
                // The phrase layout is shown over the style controls and built on first use; the
                // style button only hides it again, leaving the style layout untouched.
                layout_juzi.setVisibility(View.VISIBLE);
                if(!juziLoaded){
                    setupJuziIndicator();
                }
                break;
            case R.id.tv_style:
                layout_juzi.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Builds a new JuZiFragment for each position, tied to both the preview and et_input so a
     * picked phrase can reach the two views.
     */
    public class JuZiPagerAdapter extends FragmentPagerAdapter {
        public JuZiPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Uses juziTitles as it stands when the adapter asks, which after setup includes any
            // config override.
            return juziTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return JuZiFragment.newInstance(juziTitles[position]).setEffectTextView(et_input_1).setEffectEditText(et_input);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return juziTitles[position];
        }
    }

    /**
     * Serves the prebuilt fragments list; getPageTitle depends on styleTitles being at least as
     * long as that list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return styleTitles[position];
        }
    }
}
