/*
 * Shows either a freshly matted cutout or a network template in a container, lets the user switch
 * templates and replace layer pictures, and saves the result as a PNG. The start and
 * startWithTemplate methods put a "pic" or an "entity" extra on the intent. initView sends that
 * extra through dispatchIntentSource: a picture path is matted first and then shown plain, while a
 * template is rendered once the container has been laid out. applyTemplate is the shared drawing
 * path; resultBitmap holds the matte output, and hasUnsavedChanges decides whether leaving asks
 * for confirmation. Saving asks for permission, hides layer controls, captures the container on an
 * IO thread and then opens the saved file.
 */
package com.valsavia.imagematting.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.kongzue.dialogx.util.TextInfo;
import com.my.imagecutout.BitmapSaver;
import com.my.imagecutout.BitmapUtils;
import com.my.imagecutout.HandlerUtils;
import com.my.imagecutout.ImageCallback;
import com.my.imagecutout.ImageLoader;
import com.my.imagecutout.ImagePicker;
import com.my.imagecutout.MattingProcessor;
import com.my.imagecutout.NameGenerator;
import com.my.imagecutout.PermissionCallback;
import com.my.imagecutout.PermissionRequester;
import com.my.imagecutout.ScreenUtil;
import com.my.imagecutout.StoragePaths;
import com.my.imagecutout.StringUtils;
import com.my.imagecutout.TemplateRenderer;
import com.my.imagecutout.ViewUtils;
import com.valsavia.imagematting.base.BaseFullScreenActivity;
import com.valsavia.imagematting.customview.LayerView;
import com.valsavia.imagematting.databinding.ActivityModuleApplyBinding;
import com.valsavia.imagematting.entity.JsonNetTemplateTypeEntity;
import com.valsavia.imagematting.entity.NetTemplateEntity;
import com.yjwl.backgroundofmatting.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ModuleApplyActivity extends BaseFullScreenActivity<ActivityModuleApplyBinding> {

    /**
     * Set whenever the container content changes: in applyTemplate, in the render callback, and
     * when a layer picture is swapped. It is cleared when the save task reports back and after the
     * first template render. onBackPressed only shows the exit dialog while it is true.
     */
    public boolean hasUnsavedChanges;
    /**
     * Assigned only from a valid matte result in cutout mode, so template sessions leave it unset.
     * Saving uses it directly when it is the container's only shown image.
     */
    public Bitmap resultBitmap;
    /**
     * Fragments behind the template dialog's pager. They are kept across openings of the dialog so
     * the old ones can be removed from the fragment manager before new ones are built.
     */
    public ArrayList<Fragment> pageFragments;

    /**
     * Opens the screen in cutout mode. A non-empty "pic" extra takes priority over "entity" in
     * dispatchIntentSource.
     */
    public static void start(Context context, String cutoutPath) {
        Intent intent = new Intent(context, ModuleApplyActivity.class);
        intent.putExtra("pic", cutoutPath);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in template preview mode through the serializable "entity" extra. It is
     * only read when there is no non-empty "pic" extra.
     */
    public static void startWithTemplate(Context context, NetTemplateEntity entity) {
        Intent intent = new Intent(context, ModuleApplyActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f;
    }

    @Override
    public void initView() {
        setBackClick(binding.ivBack);
        // Each branch sets up the screen for one mode. The tvChange visibility chosen here later
        // decides which folder a save goes to.
        dispatchIntentSource(new ModuleSourceListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public void onPicPath(String picPath) {
                binding.tvTitle.setText("人像抠图");
                binding.tvChange.setVisibility(View.VISIBLE);
                binding.tvChange.setOnClickListener(v -> onChangeClicked(v));

                // onStart and onComplete bracket the loading indicator. The save and change
                // buttons are enabled only once a valid bitmap arrives, so a failed matte leaves
                // them as the layout sets them.
                MattingProcessor.matte(picPath, new MattingProcessor.MattingCallback() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (BitmapUtils.isInvalid(bitmap)) {
                            ToastUtils.showShort("处理失败！");
                            return;
                        }
                        resultBitmap = bitmap;
                        // A null entity makes applyTemplate show the bare cutout, centred at half
                        // the screen width.
                        applyTemplate(null);
                        binding.tvChange.setEnabled(true);
                        binding.tvSave.setEnabled(true);
                    }

                    @Override
                    public void onError() {
                        ToastUtils.showShort("处理失败！");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onTemplate(NetTemplateEntity template) {
                binding.tvTitle.setText("模板预览");
                binding.tvChange.setVisibility(View.GONE);
                binding.tvSave.setEnabled(true);

                // Apply the template once the container has been measured
                binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed first so the template renders only once; later
                        // layout passes would otherwise render it again and wipe any edits.
                        binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        applyTemplate(template);
                        // applyTemplate sets the flag, so it is reset here. Leaving an untouched
                        // preview then needs no confirmation, and later edits set the flag again.
                        hasUnsavedChanges = false;
                    }
                });
            }

            private void onChangeClicked(View v) {
                ViewUtils.checkClick(v);
                loadTemplateList();
            }
        });

        binding.tvSave.setOnClickListener(v -> onSaveClicked(v));
    }

    private void onSaveClicked(View v) {
        ViewUtils.checkClick(v);
        requestSave();
    }

    @Override
    public void onBackPressed() {
        // The OK button ("直接退出") leaves through onExitConfirmed; the grey cancel button keeps the
        // user on the screen.
        if (hasUnsavedChanges) {
            MessageDialog messageDialog = MessageDialog.show(
                    "提示",
                    "还有未保存任务，是否放弃并退出？",
                    "直接退出",
                    "取消");
            TextInfo cancel = new TextInfo();
            cancel.setFontColor(Color.GRAY);
            messageDialog.setCancelTextInfo(cancel)
                    .setOkButton((dialog, v) -> onExitConfirmed(dialog, v));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Calls the superclass back handling directly, skipping this class's override, which would
     * otherwise show the unsaved-changes dialog again.
     */
    private boolean onExitConfirmed(MessageDialog dialog, View v) {
        super.onBackPressed();
        return false;
    }

    public final void requestSave() {
        // Posting through HandlerUtils runs the permission-and-save sequence later, not inside the
        // click handler itself.
        HandlerUtils.post(() -> saveWithPermission());
    }

    private void saveWithPermission() {
        HandlerUtils.requestPermission(new PermissionCallback() {
            @Override
            public void onSuccess() {
                showLoading();
                // Layer controls are hidden before the capture so they are not drawn into the
                // saved image.
                disableLayerEditing();
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {

                    @Override
                    public String doInBackground() throws Throwable {
                        // Waits half a second so the controls hidden above have time to redraw
                        // before the container is captured.
                        Thread.sleep(500);
                        Bitmap bitmap;
                        // A single child with a valid cutout means the plain cutout is shown, save it as is
                        if (binding.container.getChildCount() == 1 && !BitmapUtils.isInvalid(resultBitmap)) {
                            bitmap = resultBitmap;
                        } else {
                            // Otherwise the whole container is captured, template background and
                            // layers included.
                            bitmap = ImageUtils.view2Bitmap(binding.container);
                        }
                        View childAt = binding.container.getChildAt(0);
                        // The identity check skips clipping for the raw cutout, because that
                        // bitmap is not a capture of the container.
                        if (childAt != null && bitmap != resultBitmap) {
                            // Keeps a vertically centred band of the captured container as tall as
                            // the first child. For example, a 1600 px high bitmap and a 1000 px child
                            // give a clip from y 300 to 1300. A taller child leaves the bitmap
                            // unchanged.
                            if (childAt.getHeight() < bitmap.getHeight()) {
                                int y = childAt.getHeight();
                                bitmap = ImageUtils.clip(bitmap
                                        , 0, Math.max(0, (bitmap.getHeight() - y) / 2)
                                        , bitmap.getWidth(), y);
                            }
                        }
                        String dir;
                        // tvChange is visible only in cutout mode, so cutout results go to
                        // DIR_CUTOUT and template results go to DIR_DEFAULT.
                        if (binding.tvChange.getVisibility() == View.VISIBLE) {
                            dir = StoragePaths.DIR_CUTOUT;
                        } else {
                            dir = StoragePaths.DIR_DEFAULT;
                        }
                        // onSuccess treats an empty returned string as a failed save and a
                        // non-empty one as the path of the saved file.
                        String name = NameGenerator.generate() + ".png";
                        File out = new File(dir, name);
                        return BitmapSaver.save(bitmap, out);
                    }

                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        hasUnsavedChanges = false;
                        if (StringUtils.isNotEmpty(result)) {
                            ToastUtils.showShort("保存成功！");
                            // Opens the file that was just written, using the path the save
                            // returned.
                            WorkSpaceActivity.openImageWithViewer(new File(result), context);
                        } else {
                            ToastUtils.showShort("保存失败！");
                        }
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                // In this branch loading was never shown and layer controls were never hidden, so
                // there is nothing to undo.
                ToastUtils.showShort("权限未授予！");
            }
        });
    }

    /**
     * At most one callback runs. When neither extra is present, neither runs and the screen keeps
     * its layout defaults.
     */
    public final void dispatchIntentSource(ModuleSourceListener listener) {
        Intent intent = getIntent();
        String picPath = intent.getStringExtra("pic");
        if (StringUtils.isNotEmpty(picPath)) {
            listener.onPicPath(picPath);
        } else {
            NetTemplateEntity entity = (NetTemplateEntity) intent.getSerializableExtra("entity");
            if (entity != null) {
                listener.onTemplate(entity);
            }
        }
    }

    public final void applyTemplate(NetTemplateEntity entity) {
        // The flag is set before either branch, so even showing the plain cutout again counts as a
        // change.
        hasUnsavedChanges = true;
        // The plain branch needs a valid cutout. A null entity without a valid cutout still goes
        // on to TemplateRenderer.
        if (entity == null && !BitmapUtils.isInvalid(resultBitmap)) {
            // Clearing the container leaves this ImageView as its only child, which lets saving
            // use resultBitmap directly.
            binding.container.removeAllViews();
            ImageView imageView = new ImageView(context);
            // The width is half the screen and the height wraps the content; for example, a 1080
            // px wide screen gives a 540 px wide view.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth() / 2, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imageView.setLayoutParams(params);
            binding.container.addView(imageView);

            ImageLoader.getInstance().display(context, resultBitmap, imageView);
            return;
        }

        // The renderer fills the container from the entity and the cutout, then reports back
        // through these callbacks.
        TemplateRenderer.render(context, entity, binding.container, resultBitmap, new TemplateRenderer.RenderCallback() {
            @Override
            public void onRendered() {
                hasUnsavedChanges = true;
            }

            @Override
            public void onLayerAdded(LayerView layerView) {
                // For each layer the renderer reports, a bottom dialog offers two choices: tj
                // places a picked image as it is, and t9 mattes it first.
                BottomDialog.show(new OnBindView<BottomDialog>(R.layout.a1) {
                    @Override
                    public void onBind(BottomDialog dialog, View rootView) {
                        rootView.findViewById(R.id.tj)
                                .setOnClickListener(v -> pickImage(dialog, layerView, v));
                        rootView.findViewById(R.id.t9)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        ImagePicker.pick(ModuleApplyActivity.this, new ImageCallback<String>() {
                                            @Override
                                            public void onResult(String data) {
                                                MattingProcessor.matte(data, new MattingProcessor.MattingCallback() {
                                                    @Override
                                                    public void onStart() {
                                                        showLoading();
                                                    }

                                                    @Override
                                                    public void onSuccess(Bitmap bitmap) {
                                                        // An invalid matte result leaves the layer unchanged
                                                        // and shows no message.
                                                        if (!BitmapUtils.isInvalid(bitmap)) {
                                                            hasUnsavedChanges = true;
                                                            layerView.setPicture(new BitmapDrawable(getResources(), bitmap));
                                                        }
                                                    }

                                                    @Override
                                                    public void onError() {
                                                        // Matting failed, fall back to the original picture
                                                        ImageLoader.getInstance().load(context, data,
                                                                drawable -> applyDrawable(layerView, drawable));
                                                    }

                                                    @Override
                                                    public void onComplete() {
                                                        hideLoading();
                                                    }
                                                });
                                            }
                                        }, false, true);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onRenderFailed() {
                // After a failed render, controls are hidden on any LayerViews already added, so
                // nothing stays in editing mode.
                disableLayerEditing();
            }
        });
    }

    /**
     * Only direct children of the container are checked; LayerViews nested deeper keep their
     * controls.
     */
    public final void disableLayerEditing() {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childAt = binding.container.getChildAt(i);
            if (childAt instanceof LayerView) {
                ((LayerView) childAt).setControlsVisible(false);
            }
        }
    }

    /**
     * The dialog is dismissed before the picker opens. The picked image replaces the layer's
     * picture without being matted.
     */
    private void pickImage(BottomDialog dialog, LayerView layerView, View v) {
        dialog.dismiss();
        ImagePicker.pick(this, new ImageCallback<String>() {
            @Override
            public void onResult(String data) {
                ImageLoader.getInstance().load(context,
                        data, drawable -> applyDrawable(layerView, drawable));
            }
        }, false, true);
    }

    private void applyDrawable(LayerView layerView, Drawable drawable) {
        // A null drawable, for example from a failed load, is ignored and the flag stays
        // unchanged.
        if (drawable == null) return;
        hasUnsavedChanges = true;
        layerView.setPicture((BitmapDrawable) drawable);
    }

    public final void loadTemplateList() {
        // The fetched types go to showTemplateDialog, which shows a toast instead of the dialog
        // when the list is null or empty.
        PermissionRequester.fetchTemplates(types -> showTemplateDialog(types));
    }

    private void showTemplateDialog(List<JsonNetTemplateTypeEntity> types) {
        if (types == null || types.size() == 0) {
            ToastUtils.showShort("模板数据加载失败！");
            return;
        }
        // The dialog cannot be cancelled from outside, so it closes only through the io or ip
        // buttons.
        BottomDialog.show(new OnBindView<BottomDialog>(R.layout.a5) {
            @Override
            public void onBind(BottomDialog dialog, View rootView) {
                SlidingTabLayout tablayout = rootView.findViewById(R.id.qe);
                ViewPager viewPager = rootView.findViewById(R.id.vl);
                rootView.findViewById(R.id.io).setOnClickListener(v -> dialog.dismiss());
                // so applies a null entity again and goes back to the plain cutout, while the
                // dialog stays open.
                rootView.findViewById(R.id.so).setOnClickListener(v -> onClearClicked(v));
                rootView.findViewById(R.id.ip).setOnClickListener(v -> dialog.dismiss());

                // Drop fragments left over from a previous opening of this dialog
                if (pageFragments == null) {
                    pageFragments = new ArrayList<>();
                } else {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    for (Fragment pageFragment : pageFragments) {
                        fragmentTransaction.remove(pageFragment);
                    }
                    // commitNow removes the old fragments at once. FragmentPagerAdapter looks up
                    // existing fragments by tag, and if old ones were still attached it would
                    // reuse them instead of calling getItem.
                    fragmentTransaction.commitNow();
                    pageFragments.clear();
                }

                ArrayList<String> titles = new ArrayList<>();
                for (JsonNetTemplateTypeEntity type : types) {
                    // One fragment is built per type, loading from that type's JSON URL. Pages and
                    // tab titles come from the same loop, so their indices always match.
                    ModuleFragment moduleFragment = ModuleFragment.getInstance(type.getJsonUrl());
                    // Choosing a template applies it at once and leaves the dialog open.
                    moduleFragment.setListener(entity -> onTemplateChosen(entity));
                    pageFragments.add(moduleFragment);
                    titles.add(type.getTabName());
                }
                viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public int getCount() {
                        return pageFragments.size();
                    }

                    @NonNull
                    @Override
                    public Fragment getItem(int position) {
                        return pageFragments.get(position);
                    }
                });
                // The title array has the same length as pageFragments, so every pager page gets a
                // tab title.
                tablayout.setViewPager(viewPager, titles.toArray(new String[0]));
            }

            private void onTemplateChosen(NetTemplateEntity entity) {
                applyTemplate(entity);
            }

            private void onClearClicked(View v) {
                applyTemplate(null);
            }
        }).setCancelable(false);
    }

    /**
     * Callback pair for dispatchIntentSource: onPicPath gets a non-empty picture path, and
     * onTemplate gets a non-null entity.
     */
    public interface ModuleSourceListener {
        void onPicPath(String path);

        void onTemplate(NetTemplateEntity entity);
    }
}
