package app.ads;

import android.util.Log;

import app.base2.BaseActivity;

import com.blankj.utilcode.util.ToastUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class DownloadManager {

    public static LoadingDialog downloadDialog;

    public static LoadingDialog getDownloadDialog() {
        return downloadDialog;
    }

    public static LoadingDialog setDownloadDialog(LoadingDialog dialog) {
        downloadDialog = dialog;
        return dialog;
    }

    public static String downloadPath;

    /**
     * Returns silently if external storage is unavailable. Every download writes to the same fixed
     * file name, so a second download replaces the first.
     */
    public static void startDownload(final BaseActivity activity, final String downloadUrl) {

        if (activity.getExternalFilesDir(null) == null) {
            return;
        }
        Log.i("zhenxiang", "---开始下载---");
        String downloadFolderPath = activity.getExternalFilesDir(null).getAbsolutePath() + "/Downloads/";
        File downloadFolder = new File(downloadFolderPath);
        if (! downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        // The newest dialog is stored; each task carries its own in its tag for the listener.
        downloadDialog = new LoadingDialog(activity);
        downloadDialog.setMessage("下载中");
        downloadDialog.show();

        downloadPath = downloadFolderPath + "个人所得税年度自行纳税申报表（A表、简易版、问答版）.pdf";
        BaseDownloadTask baseTask = FileDownloader.getImpl().create(downloadUrl);
        baseTask.setPath(downloadPath);
        baseTask.setTag(downloadDialog);
        baseTask.setListener(downloadListener);
        baseTask.start();

        Log.i("zhenxiang", "---开始下载---namePath=" + downloadPath);
    }

    /**
     * Dismisses the task's own dialog, and clears the stored one when it is that dialog.
     */
    public static void dismissDialog(BaseDownloadTask task) {
        ((LoadingDialog) task.getTag()).dismiss();
        if (downloadDialog == task.getTag()) {
            downloadDialog = null;
        }
    }

    /**
     * Shared listener used by every task. Completion and error end a task; a warning ends one
     * that was started again while the same file is still downloading. Each closes its dialog.
     */
    public static FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void warn(BaseDownloadTask task) {
            Log.i("zhenxiang", "---下载警告---");
            dismissDialog(task);
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void completed(BaseDownloadTask task) {
            dismissDialog(task);
            // Shows the saved path with the primary-storage prefix removed.
            ToastUtils.showShort("已保存的目录" + task.getTargetFilePath().replace("/storage/emulated/0", ""));
        }

        @Override
        public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i("zhenxiang", "---开始下载pending---");
        }

        @Override
        public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            Log.i("zhenxiang", "---下载中---" + soFarBytes);
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            dismissDialog(task);
            ToastUtils.showShort("下载失败，请重试");
            Log.i("zhenxiang", "---下载错误---" + e);
        }
    };
}
