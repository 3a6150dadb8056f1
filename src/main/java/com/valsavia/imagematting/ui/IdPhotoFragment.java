/*
 * Lets the user pick an ID photo size, crop a gallery image to that size's proportions, preview it
 * matted onto a colored background in a bottom dialog, switch between three backgrounds and save
 * the result as a JPEG. A tap on a size entity goes through a permission request, then
 * PictureSelector with forced cropping, then mattingImage, and only a non-null bitmap opens the
 * dialog. Each background button in the dialog calls mattingImage again on the same cropped file
 * and swaps which of three tip views is visible. Save reads that tip visibility and passes it to
 * saveBitmap, which mattes once more off the main thread and writes the file. The tip visibility
 * is the only shared record of the chosen background.
 */
package com.valsavia.imagematting.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.my.imagecutout.BitmapUtils;
import com.my.imagecutout.FileHelper;
import com.my.imagecutout.HandlerUtils;
import com.my.imagecutout.ImageCallback;
import com.my.imagecutout.ImageEngineFactory;
import com.my.imagecutout.ImageLoader;
import com.my.imagecutout.ImageWriter;
import com.my.imagecutout.MattingHelper;
import com.my.imagecutout.PermissionCallback;
import com.my.imagecutout.StringUtils;
import com.my.imagecutout.StoragePaths;
import com.my.imagecutout.VipConfig;
import com.my.imagecutout.ViewUtils;
import com.valsavia.imagematting.base.BaseFragment;
import com.valsavia.imagematting.base.BaseRecyclerViewManager;
import com.valsavia.imagematting.databinding.FragmentIdPhotoBinding;
import com.valsavia.imagematting.delegate.IdPhotoDelegate;
import com.valsavia.imagematting.entity.IdPhotoEntity;
import com.xvx.sdk.payment.utils.PayUtils;
import com.xvx.sdk.payment.vo.OrderBeanV2;
import com.yjwl.backgroundofmatting.R;

import java.io.File;
import java.util.List;

/**
 * mattingImage and saveBitmap carry the background work for the whole screen, and each one keeps
 * the loading indicator up for its full run.
 */
public class IdPhotoFragment extends BaseFragment<FragmentIdPhotoBinding> {
    
    /**
     * 构造器
     */
    public IdPhotoFragment() {
        // The layout resource goes to BaseFragment; mBinding, mContext and the loading and media
        // helpers used below are inherited, not declared here.
        super(R.layout.af);
    }
    
    /**
     * 获取页面实例
     *
     * @return 页面实例
     */
    public static Fragment getInstance() {
        // Returns a new fragment on every call; no instance is cached or reused.
        return new IdPhotoFragment();
    }
    
    /**
     * 扣图
     *
     * @param path     单图路径
     * @param color    背景色
     * @param callback 回调
     */
    final void mattingImage(String path, int color,
                            ImageCallback<Bitmap> callback) {
        // The indicator is shown before the task is queued and is dismissed in both onSuccess and
        // onFail, so every outcome closes it, including a null result.
        showLoading();
        // ThreadUtils runs doInBackground on its IO pool and delivers onSuccess or onFail on the
        // main thread, so the callback may update views directly.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
            @Override
            public Bitmap doInBackground() throws Throwable {
                // A thrown exception goes to onFail, while a null return reaches onSuccess as
                // null, and the two end with the same toast.
                return MattingHelper.matting(path, color);
            }
            
            @Override
            public void onSuccess(Bitmap result) {
                dismissLoading();
                // On a null bitmap the callback is never invoked, so callers that change views
                // only inside the callback keep their previous image and tip state.
                if (result == null) {
                    ToastUtils.showShort("转换失败!");
                    return;
                }
                callback.onResult(result);
            }

            // Any exception from MattingHelper ends here, so the caller's callback is also skipped
            // on this path.
            @Override
            public void onFail(Throwable t) {
                dismissLoading();
                ToastUtils.showShort("转换失败!");
            }
        });
    }
    
    /**
     * 保存图片
     *
     * @param white  是否白底
     * @param blue   是否蓝色
     * @param entity 证件照实体
     */
    final void saveBitmap(String path,
                          IdPhotoEntity entity,
                          boolean white,
                          boolean blue) {
        // Unlike mattingImage, this takes no callback; the user sees the outcome only as a toast,
        // and a successful save also triggers a media refresh.
        showLoading();
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                // The image is matted again from path rather than reusing the bitmap on screen.
                // White takes priority over blue, and when both flags are false the third color is
                // used, the same value the red button passes to mattingImage.
                Bitmap mattingBitmap = MattingHelper.matting(path,
                        white ? Color.WHITE
                                : Color.parseColor(blue ? "#438edb" : "#fe0101"));
                // The concatenation binds only to the else branch of the ternary, so a null entity
                // yields the fallback name alone, with no color part, timestamp or extension.
                // Example: name A, white false, blue true, millis 1000 gives A_蓝底_1000.jpg.
                String fileName = entity == null ? "一寸" : entity.getName()
                        + (white ? "_白底_" : blue ? "_蓝底_"
                        : "_红底_") + System.currentTimeMillis() + ".jpg";
                // The millisecond suffix keeps repeated saves of the same size and color from
                // sharing a file name in StoragePaths.picturesDir.
                File imageFile = new File(StoragePaths.picturesDir, fileName);
                FileHelper.createFile(imageFile);
                // BitmapUtils.toBytes encodes the matted bitmap and ImageWriter reports the write
                // as a boolean; only a true result returns the absolute path.
                if (ImageWriter.writeBytes(imageFile,
                        BitmapUtils.toBytes(mattingBitmap))) {
                    return imageFile.getAbsolutePath();
                }
                // An empty string marks a failed write for onSuccess, which then shows the same
                // failure toast as an exception would.
                return "";
            }
            
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // Only a non-empty path reaches refreshMediaSystem; the empty marker from a failed
                // write falls through to the failure toast.
                if (StringUtils.isNotEmpty(result)) {
                    refreshMediaSystem(result);
                    ToastUtils.showShort("保存成功!");
                } else {
                    ToastUtils.showShort("保存失败!");
                }
            }

            // An exception thrown anywhere in doInBackground, whether in matting, file creation or
            // writing, ends here, and nothing is handed to refreshMediaSystem.
            @Override
            public void onFail(Throwable t) {
                dismissLoading();
                ToastUtils.showShort("保存失败!");
            }
        });
    }
    
    @Override
    public void initView() {
        addStatusBarMargin(mBinding.tvTitle);
        // The delegate owns the list and reports taps through this listener. Everything after a
        // tap is nested inside these anonymous classes so that entity, cutPath and photo stay
        // captured for the dialog built later.
        BaseRecyclerViewManager rvManager = new IdPhotoDelegate(this,
                new IdPhotoDelegate.OnIdPhotoClickListener() {
                    @Override
                    public void onPhotoClick(IdPhotoEntity entity) {
                        // The gallery flow is not started directly inside the click callback but
                        // queued through HandlerUtils.post.
                        HandlerUtils.post(() -> pickFromGallery(entity));
                    }
                    
                    private void pickFromGallery(final IdPhotoEntity entity) {
                        // The gallery opens only from onSuccess; onDenied shows a toast and the
                        // tap has no other effect.
                        HandlerUtils.requestPermission(new PermissionCallback() {
                            // The crop box takes the entity's pixel width and height as its ratio,
                            // for example 295 by 413 for the first entry, so the cropped file
                            // already has the target proportions before matting.
                            @Override
                            public void onSuccess() {
                                //图片选择
                                PictureSelector.create(getActivity()).openGallery(PictureMimeType.ofImage())
                                        .imageEngine(ImageEngineFactory.create())
                                        .withAspectRatio(entity.getWidth(), entity.getHeight())
                                        .isEnableCrop(true).maxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            // With maxSelectNum(1) at most one item is expected,
                                            // and getCutPath returns the path of the cropped
                                            // image, not the original.
                                            @Override
                                            public void onResult(List<LocalMedia> result) {
                                                // size is tested before get(0), so an empty list
                                                // never reaches the index and a null first item is
                                                // rejected the same way.
                                                if (result.size() == 0 || result.get(0) == null) {
                                                    ToastUtils.showShort("资源无效！");
                                                } else {
                                                    // cutPath is reused by every background button and
                                                    // by save, so all later matting starts from this one
                                                    // cropped file.
                                                    String cutPath = result.get(0).getCutPath();
                                                    //抠蓝底
                                                    mattingImage(cutPath, Color.parseColor("#438edb"),
                                                            new ImageCallback<Bitmap>() {
                                                                // The dialog opens only after this first matting
                                                                // succeeds; on failure mattingImage shows its toast
                                                                // and no dialog appears.
                                                                @Override
                                                                public void onResult(Bitmap photo) {
                                                                    // Each pick binds a fresh dialog with its own photo,
                                                                    // cutPath and entity, so two dialogs never share tip
                                                                    // views or paths.
                                                                    BottomDialog.show(
                                                                            new OnBindView<BottomDialog>(R.layout.a2) {
                                                                                // Matting runs again from the cropped file on every
                                                                                // press, even when the blue background is already
                                                                                // showing.
                                                                                private void matteBlueBackground(String path,
                                                                                                                 ImageView iwPhoto,
                                                                                                                 View vWhite,
                                                                                                                 View vBlue,
                                                                                                                 View vRed,
                                                                                                                 View clicked) {
                                                                                    ViewUtils.checkClick(clicked);
                                                                                    // The tips change only inside the result callback,
                                                                                    // so a failed matting leaves the previous image and
                                                                                    // tip in place.
                                                                                    mattingImage(path, Color.parseColor("#438edb"),
                                                                                            bitmap -> showBlueResult(iwPhoto,
                                                                                                    vWhite,
                                                                                                    vBlue,
                                                                                                    vRed,
                                                                                                    bitmap));
                                                                                }
                                                                                
                                                                                // Follows the same flow as the blue variant, and the
                                                                                // color passed here is the one saveBitmap picks when
                                                                                // both of its flags are false.
                                                                                private void matteRedBackground(String path,
                                                                                                                ImageView iwPhoto,
                                                                                                                View vWhite,
                                                                                                                View vBlue,
                                                                                                                View vRed,
                                                                                                                View clicked) {
                                                                                    ViewUtils.checkClick(clicked);
                                                                                    mattingImage(path, Color.parseColor("#fe0101"),
                                                                                            bitmap -> showRedResult(iwPhoto,
                                                                                                    vWhite,
                                                                                                    vBlue,
                                                                                                    vRed,
                                                                                                    bitmap));
                                                                                }
                                                                                
                                                                                // vRed is not passed on, because saveBitmap infers
                                                                                // the red background from neither the white nor the
                                                                                // blue tip being visible.
                                                                                private void onSaveClick(String path,
                                                                                                         IdPhotoEntity entity,
                                                                                                         View vWhite,
                                                                                                         View vBlue,
                                                                                                         View clicked) {
                                                                                    ViewUtils.checkClick(clicked);
                                                                                    // When VIP checks are enabled and the order state
                                                                                    // reports no VIP, the purchase screen opens and
                                                                                    // nothing is written.
                                                                                    if (VipConfig.isEnabled() && OrderBeanV2.hasPayNoViP()) {
                                                                                        //未购买vip提示购买
                                                                                        PayUtils.gotoBuyViPUI(getActivity());
                                                                                    } else {
                                                                                        // The saved background follows the tip visibility at
                                                                                        // the moment of the tap, not the last color
                                                                                        // requested. A press whose matting is still running
                                                                                        // or has failed therefore does not change what is
                                                                                        // saved.
                                                                                        saveBitmap(path,
                                                                                                entity,
                                                                                                vWhite.getVisibility() == View.VISIBLE,
                                                                                                vBlue.getVisibility() == View.VISIBLE);
                                                                                    }
                                                                                }
                                                                                
                                                                                // This mattes onto Color.WHITE,
                                                                                // and its result marks the white tip as current.
                                                                                private void matteWhiteBackground(String path,
                                                                                                                  ImageView iwPhoto,
                                                                                                                  View vWhite,
                                                                                                                  View vBlue,
                                                                                                                  View vRed,
                                                                                                                  View clicked) {
                                                                                    ViewUtils.checkClick(clicked);
                                                                                    mattingImage(path, Color.WHITE,
                                                                                            bitmap -> showWhiteResult(iwPhoto,
                                                                                                    vWhite,
                                                                                                    vBlue,
                                                                                                    vRed,
                                                                                                    bitmap));
                                                                                }
                                                                                
                                                                                // Each show method leaves exactly one of the three
                                                                                // tips visible, and onSaveClick reads that state to
                                                                                // choose the saved background.
                                                                                private void showWhiteResult(ImageView iwPhoto,
                                                                                                             View vWhite,
                                                                                                             View vBlue,
                                                                                                             View vRed,
                                                                                                             Bitmap bitmap) {
                                                                                    ImageLoader.getInstance().display(mContext, bitmap, iwPhoto);
                                                                                    vWhite.setVisibility(View.VISIBLE);
                                                                                    vBlue.setVisibility(View.GONE);
                                                                                    vRed.setVisibility(View.GONE);
                                                                                }
                                                                                
                                                                                // Mirrors showWhiteResult, leaving only the red tip
                                                                                // visible, which makes saveBitmap pick its third
                                                                                // color.
                                                                                private void showRedResult(ImageView iwPhoto,
                                                                                                           View vWhite,
                                                                                                           View vBlue,
                                                                                                           View vRed,
                                                                                                           Bitmap bitmap) {
                                                                                    ImageLoader.getInstance().display(mContext, bitmap, iwPhoto);
                                                                                    vWhite.setVisibility(View.GONE);
                                                                                    vBlue.setVisibility(View.GONE);
                                                                                    vRed.setVisibility(View.VISIBLE);
                                                                                }
                                                                                
                                                                                // Mirrors showWhiteResult, leaving only the blue tip
                                                                                // visible, so a later save passes blue as true.
                                                                                private void showBlueResult(ImageView iwPhoto,
                                                                                                            View vWhite,
                                                                                                            View vBlue,
                                                                                                            View vRed,
                                                                                                            Bitmap bitmap) {
                                                                                    ImageLoader.getInstance().display(mContext, bitmap, iwPhoto);
                                                                                    vWhite.setVisibility(View.GONE);
                                                                                    vBlue.setVisibility(View.VISIBLE);
                                                                                    vRed.setVisibility(View.GONE);
                                                                                }
                                                                                
                                                                                // onBind sets no tip visibility, so until the first
                                                                                // color press succeeds the tips keep the state the
                                                                                // layout gives them. A save made in that state uses
                                                                                // that visibility.
                                                                                @Override
                                                                                public void onBind(BottomDialog dialog,
                                                                                                   View v) {
                                                                                    ImageView iwPhoto = v.findViewById(R.id.iw);
                                                                                    View vWhiteTip = v.findViewById(R.id.va);
                                                                                    View vBlueTip = v.findViewById(R.id.uz);
                                                                                    View vRedTip = v.findViewById(R.id.v8);
                                                                                    // The first image shown is the result of the matting
                                                                                    // that opened the dialog, made with the same color
                                                                                    // the blue button uses.
                                                                                    ImageLoader.getInstance().display(mContext, photo, iwPhoto);
                                                                                    // Every listener captures the tip views found above,
                                                                                    // so presses update only this dialog's views and
                                                                                    // always matte the same cutPath.
                                                                                    v.findViewById(R.id.v_)
                                                                                            .setOnClickListener(clicked -> matteWhiteBackground(cutPath,
                                                                                                    iwPhoto,
                                                                                                    vWhiteTip,
                                                                                                    vBlueTip,
                                                                                                    vRedTip,
                                                                                                    clicked));
                                                                                    v.findViewById(R.id.uy)
                                                                                            .setOnClickListener(clicked -> matteBlueBackground(cutPath,
                                                                                                    iwPhoto,
                                                                                                    vWhiteTip,
                                                                                                    vBlueTip,
                                                                                                    vRedTip,
                                                                                                    clicked));
                                                                                    v.findViewById(R.id.v7)
                                                                                            .setOnClickListener(clicked -> matteRedBackground(cutPath,
                                                                                                    iwPhoto,
                                                                                                    vWhiteTip,
                                                                                                    vBlueTip,
                                                                                                    vRedTip,
                                                                                                    clicked));
                                                                                    // Save receives entity only to build the file name;
                                                                                    // the background comes from the white and blue tips
                                                                                    // alone.
                                                                                    v.findViewById(R.id.tr)
                                                                                            .setOnClickListener(clicked -> onSaveClick(cutPath,
                                                                                                    entity,
                                                                                                    vWhiteTip,
                                                                                                    vBlueTip,
                                                                                                    clicked));
                                                                                }
                                                                            });
                                                                }
                                                            });
                                                }
                                            }
                                            
                                            // Cancelling the gallery leaves the screen unchanged,
                                            // with no toast and no matting.
                                            @Override
                                            public void onCancel() {
                                                //do nothing
                                            }
                                        });
                            }
                            
                            // A denial ends the flow after the toast, so the gallery never opens
                            // for this tap.
                            @Override
                            public void onDenied(List<String> denied) {
                                ToastUtils.showShort("权限未授予");
                            }
                        });
                    }
                });
        // The pixel width and height of each entity become the crop ratio in pickFromGallery, and
        // the name becomes the saved file's prefix; the order of the addItem calls is the list
        // order.
        rvManager.addItem(new IdPhotoEntity("一寸", "25*35MM", 295, 413, 1));
        rvManager.addItem(new IdPhotoEntity("二寸", "35*49MM", 413, 579, 0));
        rvManager.addItem(new IdPhotoEntity("小一寸", "22*32MM", 260, 378, 0));
        rvManager.addItem(new IdPhotoEntity("大一寸", "33*48MM", 390, 567, 0));
        rvManager.addItem(new IdPhotoEntity("小二寸", "33*45MM", 413, 531, 1));
        rvManager.addItem(new IdPhotoEntity("大二寸", "35*53MM", 413, 626, 0));
    }
}
