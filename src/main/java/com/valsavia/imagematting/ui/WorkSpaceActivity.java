/*
 * Shows the saved work images in a full-screen page and lets the user open or delete each one.
 * initView builds a WorkSpaceDelegate whose delete listener opens a bottom sheet with two actions:
 * delete the file after a confirmation, or view it in an external app. Loading always goes through
 * requestStoragePermission, which requests permission, lists the image files of the work directory
 * on an IO thread, reverses them and hands them to the delegate. If permission is missing at
 * start, a retry view calls back into that same path, and a deletion reuses it with needRefresh
 * set so the list reloads.
 */
package com.valsavia.imagematting.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialogx.dialogs.BottomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.my.imagecutout.DefaultTemplateProvider;
import com.my.imagecutout.HandlerUtils;
import com.my.imagecutout.OnShowListener;
import com.my.imagecutout.PermissionCallback;
import com.my.imagecutout.StoragePaths;
import com.my.imagecutout.WorkFileUtils;
import com.valsavia.imagematting.base.BaseFullScreenActivity;
import com.valsavia.imagematting.databinding.ActivityWorkSpaceBinding;
import com.valsavia.imagematting.delegate.WorkSpaceDelegate;
import com.yjwl.backgroundofmatting.R;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * 作品空间Activity
 */
public class WorkSpaceActivity extends BaseFullScreenActivity<ActivityWorkSpaceBinding> {
    /**
     * Assigned in initView; the load callback checks it for null before touching the list.
     */
    public WorkSpaceDelegate delegate;

    /**
     * Starts the page with a plain intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WorkSpaceActivity.class);
        context.startActivity(intent);
    }

    /**
     * 重新请求权限并加载作品
     */
    private void retryPermissionRequest() {
        // Passes false, so no loading indicator is shown for a retry, though hideLoading still
        // runs once loading succeeds.
        requestStoragePermission(false); // 再次请求权限
    }

    /**
     * 使用系统 Intent 打开图片
     * @param file 待打开的图片文件
     */
    public static void openImageWithViewer(File file, Context context) {
        // Checked first so a missing file ends with a toast and never reaches FileProvider.
        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // 构造 Uri
        Uri fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        // 构造打开图片的 Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The generic image MIME type lets any installed image viewer match the intent.
        intent.setDataAndType(fileUri, "image/*");
        // The content URI belongs to this app's provider, so the receiving app needs this grant to
        // read it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 检查是否有应用能够处理此 Intent
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            // Only reached when some activity resolves the intent, which avoids
            // ActivityNotFoundException.
            context.startActivity(intent);

        } else {
            Toast.makeText(context, "无法找到适合打开图片的应用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initView() {
        setBackClick(binding.ivBack);

        // The delegate calls this listener with the chosen file, and the dialog handlers below
        // capture that file.
        delegate = new WorkSpaceDelegate(this, new WorkSpaceDelegate.OnDeleteListener() {
            @Override
            public void showDeleteDialog(File file) {
                BottomDialog.show(new OnBindView<BottomDialog>(R.layout.a7) {
                    @Override
                    public void onBind(BottomDialog dialog, View view) {
                        // Dismisses the sheet before showing the confirmation, so two dialogs are
                        // never stacked.
                        view.findViewById(R.id.st).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();


                                showConfirmDialog("是否删除该作品？",
                                        "删除", (di, which) -> {
                                            // After deleting, the whole list is reloaded with
                                            // needRefresh true, which shows a loading indicator
                                            // while it is read again.
                                            WorkFileUtils.deleteFile(file);
                                            // 刷新数据
                                            requestStoragePermission(true);
                                        },
                                        "取消", (di, which) -> {
                                            // 用户取消删除，无需额外处理
                                        });

                            }
                        });

                        // Closes the sheet, then opens the file through the system viewer.
                        view.findViewById(R.id.tt).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                openImageWithViewer(file, WorkSpaceActivity.this);
                            }
                        });
                    }

                });
            }
        });

        delegate.setOnRetryListener(refreshView -> retryPermissionRequest());
        delegate.setVisible(false);
        // 检查权限
        if (HandlerUtils.hasPermission()) {
            // 权限已授予，直接刷新
            delegate.refresh();
        } else {
            // 权限未授予，显示重试视图
            delegate.setEmptyView(DefaultTemplateProvider.createRetryView(context, this::retryPermissionRequest));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h;
    }


    /**
     * 请求权限并加载作品列表
     */
    public final void requestStoragePermission(boolean needRefresh) {
        // The permission call with the callback is issued only once the OnShowListener fires.
        HandlerUtils.requestPermission(new OnShowListener() {
            @Override
            public void onShow() {
                HandlerUtils.requestPermission(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        // Loading is shown only on a refresh, but hideLoading below runs on every
                        // successful load.
                        if (needRefresh) {
                            showLoading();
                        }
                        // 使用 ThreadUtils 在子线程加载数据
                        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<File>>() {

                            // Runs off the main thread; the listed order is reversed, so a list a,
                            // b, c is shown as c, b, a.
                            @Override
                            public List<File> doInBackground() throws Throwable {
                                // 列出工作目录下的图片文件
                                List<File> imageFiles = WorkFileUtils.listFiles(StoragePaths.WORK_DIR, WorkFileUtils::isImage, true);
                                // 反转顺序
                                Collections.reverse(imageFiles);
                                return imageFiles;
                            }

                            @Override
                            public void onSuccess(List<File> result) {
                                // Called before the null check, so the indicator is dismissed even
                                // when no delegate exists.
                                hideLoading();
                                if (delegate == null) {
                                    return;
                                }
                                // Old items are cleared first, so a deletion that empties the
                                // folder shows the empty view instead of stale entries.
                                delegate.clearData();
                                delegate.refreshList();
                                // A null or empty result both lead to the empty view.
                                if (result == null || result.size() == 0) {
                                    delegate.setEmptyView(DefaultTemplateProvider.createEmptyView(context));
                                } else {
                                    delegate.setData(result);
                                }
                            }
                        });

                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // A denial only shows a toast and leaves the current list unchanged.
                        ToastUtils.showShort("权限未授予！");
                    }
                });
            }
        });
    }
}
