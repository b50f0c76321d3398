package com.velronor.simitheme.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.velronor.simitheme.R;
import com.velronor.simitheme.app.AppConstant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：通过邮件发送崩溃日志
 */
public class EmailUtils {

    /**
     * Hands the user's feedback text, and the files of the crash folder, SiMi/SimiCrash on
     * external storage, as attachments, to the device's mail app. With no crash file the mail app
     * still opens, with the subject and the text. The recipient is left for the user to fill in.
     */
    public static void sendSimiCrash(String text) {
        Context context = Utils.getContext();
        File crashDir = new File(AppConstant.BaseSystemTempFolderPath, AppConstant.BaseSimiCrashFolderName);
        ArrayList<Uri> crashUris = new ArrayList<>();
        List<File> crashFiles = RxFileUtils.listFilesInDir(crashDir, true);
        for (File crashFile : crashFiles) {
            if (crashFile.isFile()) {
                crashUris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", crashFile));
            }
        }

        Intent intent;
        if (crashUris.isEmpty()) {
            intent = new Intent(Intent.ACTION_SEND);
        } else if (crashUris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, crashUris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, crashUris);
        }
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + AppConstant.BaseSimiCrashFolderName);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.logd("-- sendSimiCrash: no mail app, " + e.getMessage());
        }
    }
}
