/*
 * Shows a list of saved text-effect presets and lets the user apply one, save the current effect
 * as a new preset, reset to defaults, or delete a preset with a long press. Applying an effect
 * pushes the preset into the shared EffectTextView and mirrors its alignment, size, spacing and
 * typeface onto the shared EditText. Presets are kept as one JSON list in AppSettings, and every
 * save or delete rewrites the whole list. The host must supply the listener, EffectTextView and
 * EditText through the chained setters before the user interacts. The root view is cached across
 * view recreation, and presets are loaded only once, in onActivityCreated after the first
 * inflation.
 */
package com.alroto.textstickertool.ui.fragment;

import com.google.gson.reflect.TypeToken;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.AppUrls;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.model.EffectTextParam;
import com.alroto.textstickertool.ui.adapter.CommonEffectAdapter;
import com.alroto.textstickertool.ui.widget.EffectTextView;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.FontUtil;
import com.alroto.textstickertool.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

public class EditTextCommonFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private Unbinder unbinder;

    /**
     * Host callbacks: onSave fires when the save button is tapped, and onEffectChanged fires only
     * when a preset row is tapped, never from the default button.
     */
    public interface OnCommonListener {
        void onSave();
        void onEffectChanged(EffectTextParam param);
    }

    private EffectTextView effectTextView;
    private EditText editText;

    private OnCommonListener commonListener;

    private List<EffectTextParam> commonEffects;
    private CommonEffectAdapter adapter;

    /**
     * Set on the first inflation and cleared when loading runs, so the presets are read and the
     * adapter is built once per fragment instance, even if the view is recreated.
     */
    private boolean pendingLoad;

    @OnClick({R.id.tv_default, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save: {
                if (commonListener != null) {
                    commonListener.onSave();
                }
                // The host is notified before the save dialog opens, even if the save is then
                // refused for vertical text or cancelled.
                saveCommonEffect();
                break;
            }
            case R.id.tv_default: {
                // A throwaway EffectTextView is created only to read its starting effect, so a
                // reset matches whatever defaults the widget begins with.
                EffectTextView defaultEffectTextView = new EffectTextView(getContext());
                EffectTextParam param = defaultEffectTextView.getEffectParam();
                applyEffectParam(param);
                break;
            }
        }
    }

    private CommonEffectAdapter.OnItemClickListener itemClickListener = new CommonEffectAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            applyEffectParam(adapter.getItem(position));

            if (null != commonListener) {
                commonListener.onEffectChanged(adapter.getItem(position));
            }
        }
    };

    private CommonEffectAdapter.OnItemLongClickListener itemLongClickListener = new CommonEffectAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, final int position) {

            final View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_common_effect, null);
            ((EffectTextView)layout.findViewById(R.id.effectTextView)).setEffectParam(adapter.getItem(position));
            ((EffectTextView)layout.findViewById(R.id.effectTextView)).setMyText("文字特效");

            AlertDialog.Builder builder = new AlertDialog.Builder(EditTextCommonFragment.this.getContext())
                    .setCancelable(true)
                    .setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The deletion is made permanent by serializing the entire
                            // commonEffects list over the stored value; there is no per-item
                            // storage.
                            adapter.removeItem(position);

                            AppSettings.setCommonEffect(HttpUtils.getGson().toJson(commonEffects));

                            showToast("删除成功");
                        }
                    });
            AlertDialog dlg = builder.create();
            dlg.show();
        }
    };

    public EditTextCommonFragment() {
    }

    public EditTextCommonFragment setOnCommonListener(OnCommonListener listener) {
        this.commonListener = listener;
        return this;
    }

    public EditTextCommonFragment setEffectTextView(EffectTextView effectTextView) {
        this.effectTextView = effectTextView;
        return this;
    }

    public EditTextCommonFragment setEditText(EditText editText) {
        this.editText = editText;
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // We postpone heavy procedures to this event
        if (pendingLoad) {
            pendingLoad = false;
            loadCommonEffects();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Kept across onCreateView calls so a recreated view reuses the same hierarchy, and with it
     * the adapter, instead of reloading.
     */
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edittext_common, container, false);
            pendingLoad = true;
        }
        // Binding runs on every onCreateView because onDestroyView unbinds each time.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadCommonEffects() {

        // 初始化一些模板
        if (AppSettings.getStore().getString("common_effect") == null) {
            AppSettings.setCommonEffect(AppUrls.textStyleTemplatesJson);
        }
       commonEffects = HttpUtils.getGson().fromJson(AppSettings.getCommonEffect(), new TypeToken<List<EffectTextParam>>(){
       }.getType());

        // The null fallback guarantees that the adapter and the save path always get a list to
        // work with.
        if (commonEffects == null) {
            commonEffects = new ArrayList<>();
        }

        // A staggered grid with one span is a vertical list whose rows can differ in height.
        recyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new CommonEffectAdapter(commonEffects, itemClickListener, itemLongClickListener);
        recyclerview.setAdapter(adapter);
    }

    private void applyEffectParam(EffectTextParam param) {
        if (effectTextView != null) {
            effectTextView.setEffectParam(param);

            // Alignment codes 0, 1 and 2 map to left, centre and right; any other value leaves the
            // EditText gravity as it was.
            switch (effectTextView.getAlign()) {

                case 0:
                    editText.setGravity(Gravity.LEFT);
                    break;
                case 1:
                    editText.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    editText.setGravity(Gravity.RIGHT);
                    break;
            }

            editText.setTextSize(effectTextView.getMyTextSize());
            editText.setLineSpacing(effectTextView.getLineSpacingAdd(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The letter spacing is stored as hundredths of an em, so 25 becomes 0.25. The
                // version check is needed because setLetterSpacing exists only from API 21.
                editText.setLetterSpacing(((float)effectTextView.getLetterSpacingAdd() / 100));
            }
            editText.setTypeface(FontUtil.getTypeface(param.typefacePath));

            effectTextView.setMyText(effectTextView.getText());
        }
    }

    private void saveCommonEffect() {
        if (effectTextView != null && commonEffects != null) {

            // Orientation 1 is rejected before any dialog opens.
            if (effectTextView.getEffectParam().orientation == 1) {
                showToast("竖排文字不支持保存");
                return;
            }

            // The confirmation dialog previews the current effect on sample text.
            final View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_save_common_effect, null);
            ((EffectTextView)layout.findViewById(R.id.effectTextView)).setEffectParam(effectTextView.getEffectParam());
            ((EffectTextView)layout.findViewById(R.id.effectTextView)).setMyText("文字特效");

            AlertDialog.Builder builder = new AlertDialog.Builder(EditTextCommonFragment.this.getContext())
                    .setCancelable(true)
                            .setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The effect is read when the user confirms, not when the dialog
                            // opens. Inserting at index 0 puts the newest preset first. The list
                            // is then persisted, and the adapter is told that one row was added at
                            // the top.
                            commonEffects.add(0, effectTextView.getEffectParam());

                            AppSettings.setCommonEffect(HttpUtils.getGson().toJson(commonEffects));

                            adapter.insertAtTop();

                            showToast("保存成功");
                        }
                    });
            AlertDialog dlg = builder.create();
            dlg.show();
        }
    }
}
