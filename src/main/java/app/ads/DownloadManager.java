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

    public static LoadingDialog setDownloadDialog(LoadingDialog ld) {
        downloadDialog = ld;
        return ld;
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
        File downloadFile = new File(downloadFolderPath);
        if (! downloadFile.exists()) {
            downloadFile.mkdirs();
        }

        // Replaces any dialog already stored, so only the newest dialog is dismissed by the
        // listener.
        downloadDialog = new LoadingDialog(activity);
        downloadDialog.setMessage("下载中");
        downloadDialog.show();

        downloadPath = downloadFolderPath + "个人所得税年度自行纳税申报表（A表、简易版、问答版）.pdf";
        BaseDownloadTask baseTask = FileDownloader.getImpl().create(downloadUrl);
        baseTask.setPath(downloadPath);
        baseTask.setListener(downloadListener);
        baseTask.start();

        Log.i("zhenxiang", "---开始下载---namePath=" + downloadPath);
    }

    /**
     * Shared listener used by every task. Completion and error both dismiss the static dialog and
     * set it to null, so a second callback after either would throw a NullPointerException.
     */
    public static FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        public void warn(BaseDownloadTask task) {
            Log.i("zhenxiang", "---下载警告---");
        }

        @Override
        public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        public void completed(BaseDownloadTask task) {
            downloadDialog.dismiss();
            downloadDialog = null;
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
            downloadDialog.dismiss();
            downloadDialog = null;
            ToastUtils.showShort("下载失败，请重试");
            Log.i("zhenxiang", "---下载错误---" + e);
        }
    };
}
