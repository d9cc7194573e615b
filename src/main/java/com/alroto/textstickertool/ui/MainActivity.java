/*
 * Lays out a canvas whose size comes from the size panel and scales it down to fit the workspace,
 * stacking a background, a drawing and a layer of stickers in it. Screens started for a result
 * pass their output back through AppUrls' static fields, and onActivityResult turns that output
 * into a new sticker or, when editing is set, updates that sticker in place. Only one sticker
 * shows its frame at a time; that sticker is tracked in current. Drawing mode lays a drawing board
 * and a pen panel over the canvas until finishDrawing keeps the result, and save renders
 * everything into one bitmap at the full canvas size.
 */
package com.alroto.textstickertool.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alroto.cropimage.CropImageParams;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.c.LayoutListener;
import com.alroto.textstickertool.c.StickerItem;
import com.alroto.textstickertool.c.StickerMenu;
import com.alroto.textstickertool.model.EffectImageParam;
import com.alroto.textstickertool.model.PenSet;
import com.alroto.textstickertool.ui.fragment.EditBackgroundBottomSheetDialogFragment;
import com.alroto.textstickertool.ui.fragment.EditDrawingBoardColorFragment;
import com.alroto.textstickertool.ui.sticker.IconStickerView;
import com.alroto.textstickertool.ui.sticker.ImageStickerView;
import com.alroto.textstickertool.ui.sticker.StickerText;
import com.alroto.textstickertool.ui.sticker.StickerView;
import com.alroto.textstickertool.ui.sticker.TextStickerView;
import com.alroto.textstickertool.ui.widget.BackgroundFrameLayout;
import com.alroto.textstickertool.ui.widget.ColorPickerView;
import com.alroto.textstickertool.ui.widget.DrawingBoardImageView;
import com.alroto.textstickertool.ui.widget.IconImageView;
import com.alroto.textstickertool.ui.widget.RoundedImageView;
import com.alroto.textstickertool.ui.widget.RoundedRelativeLayout;
import com.alroto.textstickertool.ui.widget.SizeToolPanel;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.ImageLoader;
import com.alroto.textstickertool.utils.ImageUtils;
import com.alroto.textstickertool.utils.PermissionRequester;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.huantansheng.easyphotos.EasyPhotos;

/**
 * The canvas: a background of the chosen size with text, icon and picture stickers and a drawing on it.
 * Starts the screens that make the stickers and places what they return.
 */
public class MainActivity extends BaseActivity implements StickerMenu.MenuListener, LayoutListener,
        SizeToolPanel.SizeToolPanelListener, ColorPickerView.OnColorSelectedListener {

    /**
     * Request codes tell onActivityResult which screen returned; the result of REQUEST_PHOTO
     * starts EditImageActivity, whose own result comes back as REQUEST_IMAGE.
     */
    static final int REQUEST_TEXT = 1;
    static final int REQUEST_ICON = 2;
    static final int REQUEST_SEARCH = 3;
    static final int REQUEST_PHOTO = 4;
    static final int REQUEST_IMAGE = 5;

    RoundedRelativeLayout layoutCanvas;
    BackgroundFrameLayout bgView;
    ImageView ivDrawing;
    FrameLayout layoutStickers;
    ColorPickerView iconColorPicker;
    View layoutDrawTools;
    TextView tvEraser;

    /**
     * Non-null only in drawing mode, between startDrawing and finishDrawing; the undo, redo,
     * eraser and clear cases act on it directly.
     */
    DrawingBoardImageView drawingBoard;
    /** The finished drawing, drawn over the background at the canvas size. */
    Bitmap drawing;
    /** The StickerText of each text sticker, for editing and copying. */
    private final Map<TextStickerView, StickerText> texts = new HashMap<>();
    /** The sticker whose edit screen is open; null when a new sticker is being made. */
    private StickerView editing;
    /**
     * The sticker whose frame is shown, set by onShowing and cleared by onDismiss; the icon colour
     * picker acts on it.
     */
    private StickerView current;
    /** One size panel, shown again each time, so its bars keep the size the user set. */
    private BottomSheetDialog sizeDialog;
    /**
     * Handles the runtime permission request made in save; it gets the system's answer through
     * onRequestPermissionsResult below.
     */
    private final PermissionRequester permissionRequester = new PermissionRequester(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        layoutCanvas = findViewById(R.id.layout_canvas);
        bgView = findViewById(R.id.bg_view);
        ivDrawing = findViewById(R.id.iv_drawing);
        layoutStickers = findViewById(R.id.layout_stickers);
        iconColorPicker = findViewById(R.id.icon_color_picker);
        layoutDrawTools = findViewById(R.id.layout_draw_tools);
        tvEraser = findViewById(R.id.tv_eraser);
        // Every id here goes to onViewClicked, which tells them apart by id; the workspace is
        // included so that a tap on empty space deselects the current sticker.
        int[] buttons = {R.id.tv_more, R.id.tv_web, R.id.tv_save, R.id.tv_text, R.id.tv_icon, R.id.tv_search,
                R.id.tv_cutout, R.id.tv_photo, R.id.tv_background, R.id.tv_size, R.id.tv_draw, R.id.tv_undo,
                R.id.tv_redo, R.id.tv_eraser, R.id.tv_clear, R.id.tv_draw_done, R.id.layout_workspace};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        iconColorPicker.setOnColorSelectedListener(this);
        // Each layout of the workspace fits the canvas again: a new canvas size, or the draw tools
        // shown or hidden.
        findViewById(R.id.layout_workspace).addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> fitCanvas());
        // The size panel starts at full width and a square.
        onSizeChanged(App.mScreenWidth, App.mScreenWidth);
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                startActivity(new Intent(this, AboutMoreActivity.class));
                break;
            case R.id.tv_web:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("url", AppSettings.getWebsite()));
                break;
            case R.id.tv_save:
                save();
                break;
            case R.id.tv_text:
                // editing is cleared so the result is added as a new text sticker instead of
                // replacing the one edited last.
                editing = null;
                startActivityForResult(new Intent(this, EditTextActivity.class), REQUEST_TEXT);
                break;
            case R.id.tv_icon:
                startActivityForResult(new Intent(this, IconStickerActivity.class), REQUEST_ICON);
                break;
            case R.id.tv_search:
            case R.id.tv_cutout:
                // fromBg 0: the chosen picture is cut out in the crop screen; other: it is styled in EditImageActivity.
                startActivityForResult(new Intent(this, SearchRichActivity.class)
                        .putExtra("fromBg", view.getId() == R.id.tv_cutout ? 0 : 1), REQUEST_SEARCH);
                break;
            case R.id.tv_photo:
                // setCount(1) lets the album return a single photo, which onActivityResult reads
                // at index 0.
                EasyPhotos.createAlbum(this, false, ImageLoader.getInstance()).setCount(1).setMenuEnabled(false).start(REQUEST_PHOTO);
                break;
            case R.id.tv_background:
                EditBackgroundBottomSheetDialogFragment sheet = new EditBackgroundBottomSheetDialogFragment();
                sheet.setCanvas(layoutCanvas, bgView);
                sheet.show(getSupportFragmentManager(), "background");
                break;
            case R.id.tv_size:
                if (sizeDialog == null) {
                    SizeToolPanel panel = new SizeToolPanel(this);
                    panel.setOnSizeChangedListener(this);
                    sizeDialog = new BottomSheetDialog(this);
                    sizeDialog.setContentView(panel);
                }
                // The dialog is built once and only shown afterwards, so the panel and its
                // listener are set up a single time.
                sizeDialog.show();
                break;
            case R.id.tv_draw:
                startDrawing();
                break;
            case R.id.tv_undo:
                drawingBoard.undo();
                break;
            case R.id.tv_redo:
                drawingBoard.redo();
                break;
            case R.id.tv_eraser:
                // The board's eraser state is flipped and the label is then set from the new
                // state, so the label always follows the board.
                drawingBoard.setEraserActive(!drawingBoard.isEraserActive());
                tvEraser.setText(drawingBoard.isEraserActive() ? "画笔" : "橡皮");
                break;
            case R.id.tv_clear:
                drawingBoard.clear();
                break;
            case R.id.tv_draw_done:
                finishDrawing();
                break;
            case R.id.layout_workspace:
                if (current != null) current.dismiss();
                break;
        }
    }

    /** Canvas size in px; the stickers, the background gradient and the crop screen read it from AppUrls. */
    @Override
    public void onSizeChanged(int w, int h) {
        // Both sides are clamped to at least 1 px because this size feeds Bitmap.createBitmap,
        // which rejects 0, and the divisions in fitCanvas; for example, 0 x 500 becomes 1 x 500.
        AppUrls.canvasWidth = Math.max(1, w);
        AppUrls.canvasHeight = Math.max(1, h);
        ViewGroup.LayoutParams lp = layoutCanvas.getLayoutParams();
        lp.width = AppUrls.canvasWidth;
        lp.height = AppUrls.canvasHeight;
        layoutCanvas.setLayoutParams(lp);
    }

    /** A canvas bigger than the workspace is shown scaled down to fit. */
    private void fitCanvas() {
        View workspace = findViewById(R.id.layout_workspace);
        ViewGroup.LayoutParams lp = layoutCanvas.getLayoutParams();
        // The workspace-to-canvas ratio is taken on each axis and capped at 1, so a small canvas
        // is never enlarged; a 1080 x 1500 workspace with a 2160 x 1080 canvas gives min(1, 0.5,
        // 1.39) = 0.5. Only the view's scale changes, not its layout size, so renderCanvas still
        // works at full size.
        float scale = Math.min(1f, Math.min(workspace.getWidth() * 1f / lp.width, workspace.getHeight() * 1f / lp.height));
        layoutCanvas.setScaleX(scale);
        layoutCanvas.setScaleY(scale);
    }

    private void addSticker(StickerView sticker) {
        sticker.attach(this);
        layoutStickers.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A new sticker starts with its frame shown.
        onShowing(sticker);
    }

    @Override
    public <V extends View & StickerItem> void onShowing(V view) {
        // Every child of the sticker layer is cast to StickerView, so only stickers may be added
        // to it; every sticker except the new selection hides its frame.
        for (int i = 0; i < layoutStickers.getChildCount(); i++) {
            View other = layoutStickers.getChildAt(i);
            if (other != view) ((StickerView) other).dismiss();
        }
        current = (StickerView) view;
        // The picker shows only for an icon sticker, because onColorChanged and onOpacityChanged
        // act only on icons.
        iconColorPicker.setVisibility(view instanceof IconStickerView ? View.VISIBLE : View.GONE);
    }

    @Override
    public <V extends View & StickerItem> void onDismiss(V view) {
        // If a sticker is dismissed while another one is current, the selection and the picker
        // stay as they are.
        if (current == view) {
            current = null;
            iconColorPicker.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCopyClick(View contentView) {
        // The content view's parent is its sticker, which carries the rotation, translation and
        // scale copied below.
        StickerView source = (StickerView) contentView.getParent();
        StickerView copy;
        if (source instanceof TextStickerView) {
            TextStickerView text = new TextStickerView(this);
            text.setTextSticker(texts.get(source));
            // The copy is mapped to the same StickerText object as the source.
            texts.put(text, texts.get(source));
            copy = text;
        } else if (source instanceof IconStickerView) {
            IconImageView icon = (IconImageView) contentView;
            IconStickerView iconSticker = new IconStickerView(this);
            iconSticker.setImageBitmap(icon.getBitmap());
            iconSticker.setTintColor(icon.getTintColor());
            iconSticker.setAlphaValue(icon.getAlphaValue());
            copy = iconSticker;
        } else {
            RoundedImageView image = (RoundedImageView) contentView;
            ImageStickerView imageSticker = new ImageStickerView(this);
            imageSticker.setEffectImageParam(image.getEffectImageParam());
            imageSticker.setImages(image.getBitmap(), image.getBitmapBlured());
            copy = imageSticker;
        }
        copy.setRotation(source.getRotation());
        // The copy is offset 40 px right and down so it does not sit exactly on top of the source.
        copy.setTranslationX(source.getTranslationX() + 40);
        copy.setTranslationY(source.getTranslationY() + 40);
        addSticker(copy);
        // The scale is set in a posted task, which runs on the main thread only after this method
        // has returned and the copy has been added.
        copy.post(() -> copy.setScale(source.getScale()));
    }

    @Override
    public void onEditClick(View contentView) {
        StickerView sticker = (StickerView) contentView.getParent();
        if (sticker instanceof TextStickerView) {
            // editing records the sticker so that onActivityResult updates it instead of adding a
            // new one; its data goes out through the AppUrls statics that the edit screen reads.
            editing = sticker;
            AppUrls.currentStickerText = texts.get(sticker);
            startActivityForResult(new Intent(this, EditTextActivity.class).putExtra("edit", true), REQUEST_TEXT);
        } else if (sticker instanceof ImageStickerView) {
            editing = sticker;
            RoundedImageView image = (RoundedImageView) contentView;
            AppUrls.currentEffectParam = image.getEffectImageParam();
            AppUrls.editingBitmap = image.getBitmap();
            AppUrls.blurredBitmap = image.getBitmapBlured();
            startActivityForResult(new Intent(this, EditImageActivity.class).putExtra("edit", true), REQUEST_IMAGE);
        }
        // An icon sticker is edited in place with the colour picker shown while it is selected.
    }

    @Override
    public <V extends View & StickerItem> boolean onRemove(V view) {
        // Drops the sticker's StickerText, which does nothing for non-text stickers, and clears
        // the selection if this sticker held it.
        texts.remove(view);
        onDismiss(view);
        return true;
    }

    @Override
    public void onColorChanged(int color, int alpha) {
        if (current instanceof IconStickerView) {
            ((IconStickerView) current).setTintColor(color);
            ((IconStickerView) current).setAlphaValue(alpha);
        }
    }

    @Override
    public void onOpacityChanged(int alpha) {
        if (current instanceof IconStickerView) ((IconStickerView) current).setAlphaValue(alpha);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clearing this means BaseActivity's hot-start check in onResume, which runs after this
        // method, does not count time spent in a child screen as time in the background.
        background_time = 0;
        StickerView target = editing;
        // editing is taken and cleared before the result code is checked, so a cancelled edit
        // leaves no stale target behind for the next request.
        editing = null;
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_TEXT:
                // With a target, the existing text sticker gets the new StickerText and is laid
                // out again; without one, a new sticker is made and added.
                TextStickerView text = target instanceof TextStickerView ? (TextStickerView) target : new TextStickerView(this);
                text.setTextSticker(AppUrls.currentStickerText);
                texts.put(text, AppUrls.currentStickerText);
                if (target == null) addSticker(text); else text.requestLayout();
                break;
            case REQUEST_ICON:
                IconStickerView icon = new IconStickerView(this);
                icon.setImageBitmap(AppUrls.iconBitmap);
                addSticker(icon);
                break;
            case REQUEST_SEARCH:
                // An effect_image_param extra means the picture was styled and left in AppUrls;
                // without it, the cropped picture in CropImageParams.bitmap is placed with no
                // effect params.
                if (data != null && data.hasExtra("effect_image_param")) {
                    placeImage(null, (EffectImageParam) data.getSerializableExtra("effect_image_param"),
                            AppUrls.editingBitmap, AppUrls.blurredBitmap);
                } else {
                    placeImage(null, null, CropImageParams.bitmap, null);
                }
                break;
            case REQUEST_PHOTO:
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // The picked photo's uri goes on to EditImageActivity; its result returns as
                // REQUEST_IMAGE while editing is null, so it becomes a new sticker.
                startActivityForResult(new Intent(this, EditImageActivity.class).putExtra("uri", photos.get(0).uri), REQUEST_IMAGE);
                break;
            case REQUEST_IMAGE:
                // target is the image sticker opened from onEditClick, or null when the picture
                // came from the album.
                placeImage(target, AppUrls.currentEffectParam, AppUrls.editingBitmap, AppUrls.blurredBitmap);
                break;
        }
    }

    private void placeImage(StickerView target, EffectImageParam param, Bitmap source, Bitmap blurred) {
        // Nothing is placed when there is no picture.
        if (source == null) return;
        ImageStickerView image = target instanceof ImageStickerView ? (ImageStickerView) target : new ImageStickerView(this);
        // The view shows the blurred copy only when the param's blur radius is set before the pictures.
        if (param != null) image.setEffectImageParam(param);
        image.setImages(source, blurred);
        if (target == null) addSticker(image); else image.requestLayout();
    }

    /** Drawing mode: a drawing board over the canvas, started from the last drawing, with the pen panel. */
    private void startDrawing() {
        // A second tap while drawing does nothing, so the canvas never holds more than one board.
        if (drawingBoard != null) return;
        // The selected sticker's frame is hidden before the board covers the canvas.
        if (current != null) current.dismiss();
        drawingBoard = new DrawingBoardImageView(this);
        // The board starts from the last kept drawing, or else from a new bitmap of the canvas
        // size whose pixels all start transparent.
        drawingBoard.setImageBitmap(drawing != null ? drawing
                : Bitmap.createBitmap(AppUrls.canvasWidth, AppUrls.canvasHeight, Bitmap.Config.ARGB_8888));
        // The saved pen is stored as JSON in AppSettings and is applied through onPenChanged,
        // which does nothing unless drawingBoard is already set, as it is here.
        if (!TextUtils.isEmpty(AppSettings.getPenSet())) {
            PenSet pen = HttpUtils.getGson().fromJson(AppSettings.getPenSet(), PenSet.class);
            onPenChanged(pen.getStyle(), pen.getStrokeWidth(), pen.getBlurWidth(), pen.getSpace(), pen.getColor(), pen.getAlpha());
        }
        layoutCanvas.addView(drawingBoard, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutDrawTools.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_tools).setVisibility(View.GONE);
        tvEraser.setText("橡皮");
        // commitNow attaches the pen panel right away rather than on a later pass.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_pen, new EditDrawingBoardColorFragment().setListener(this)).commitNow();
    }

    private void finishDrawing() {
        // A null result leaves the previous drawing in place.
        Bitmap edited = drawingBoard.getLastEditedBitmap();
        if (edited != null) {
            drawing = edited;
            ivDrawing.setImageBitmap(drawing);
        }
        layoutCanvas.removeView(drawingBoard);
        drawingBoard = null;
        // The pen panel saves the pen when its view goes, so the next drawing starts from it.
        getSupportFragmentManager().beginTransaction()
                .remove(getSupportFragmentManager().findFragmentById(R.id.layout_pen)).commitNow();
        layoutDrawTools.setVisibility(View.GONE);
        findViewById(R.id.layout_tools).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPenChanged(int style, int size, int blur, int space, int color, int alpha) {
        if (drawingBoard == null) return;
        drawingBoard.setStyle(style);
        drawingBoard.setEraserSize(size);
        drawingBoard.setBlurWidth(blur);
        drawingBoard.setSpace(space);
        // The panel's alpha replaces the colour's own alpha; for example, colour 0xFFFF0000 with
        // alpha 128 gives 0x80FF0000.
        drawingBoard.setDrawingColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** The picture at the canvas size: background, drawing, then each sticker's content without frame and icons. */
    Bitmap renderCanvas() {
        Bitmap out = Bitmap.createBitmap(AppUrls.canvasWidth, AppUrls.canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The sticker layer is hidden while the canvas draws, so sticker frames and icons stay out
        // of the picture. It is shown again within the same main-thread step, so the screen never
        // shows the gap.
        layoutStickers.setVisibility(View.INVISIBLE);
        // View.draw does not apply the view's own scale set by fitCanvas, so the output keeps the
        // full canvas size.
        layoutCanvas.draw(canvas);
        layoutStickers.setVisibility(View.VISIBLE);
        for (int i = 0; i < layoutStickers.getChildCount(); i++) {
            StickerView sticker = (StickerView) layoutStickers.getChildAt(i);
            View content = sticker.getChildAt(0);
            canvas.save();
            // This moves the origin to where the sticker sits in the canvas: the layer's offset
            // inside the canvas plus the sticker's x and y, which include its translation.
            canvas.translate(layoutStickers.getLeft() + sticker.getX(), layoutStickers.getTop() + sticker.getY());
            // The rotation turns about the sticker's pivot and the scale centres on the content's
            // pivot, measured in the sticker's coordinates.
            canvas.rotate(sticker.getRotation(), sticker.getPivotX(), sticker.getPivotY());
            canvas.scale(sticker.getScale(), sticker.getScale(),
                    content.getX() + content.getPivotX(), content.getY() + content.getPivotY());
            sticker.drawContent(canvas);
            canvas.restore();
        }
        return out;
    }

    /** Android 5 to 9 write to the gallery only with the storage permission, so it is asked for first. */
    private void save() {
        permissionRequester.requestPermissions("保存图片需要存储权限", new PermissionRequester.PermissionCallback() {
            @Override
            public void onGranted(String... permissions) {
                // Any open drawing is kept first so that its strokes are in the saved picture.
                if (drawingBoard != null) finishDrawing();
                ImageUtils.saveBitmapToGallery(MainActivity.this, renderCanvas(), null);
            }

            @Override
            public void onDenied(String... permissions) {
                showToast("保存图片需要存储权限");
            }
        }, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded so the requester can call onGranted or onDenied for its own
        // request.
        permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
