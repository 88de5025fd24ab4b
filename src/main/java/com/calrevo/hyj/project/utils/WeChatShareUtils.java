/*
 * Builds a WeChat file-share request for a file in the share directory and sends it to a chat
 * session through the WeChat open SDK. shareXlsFileToWeChat finds the file by the bean's title. It
 * gets a content URI from getFileUri, which also grants the WeChat package read access to that
 * URI, then wraps the URI in a WXFileObject inside a WXMediaMessage. A new IWXAPI is created and
 * registered on every call. getFileBytes reads a whole file into memory and returns null on any
 * read error.
 */
package com.calrevo.hyj.project.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevo.hyj.project.bean.ShareFileBean;
import com.calrevo.hyj.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WeChatShareUtils {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static void shareXlsFileToWeChat(Context context, ShareFileBean shareFileBean) {
        // The title is appended directly to the share path, so the path constant must end with a
        // separator for the file to resolve inside that directory.
        File file = new File(Contants.LoadURL.SHARE_FILE_PATH + shareFileBean.title);

        // This runs before the existence check, so a missing file yields null here; the method
        // then returns at the next check before that null is used.
        String uriPath = getFileUri(context, file);

        if (!file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }

        WXFileObject wxFileObject = new WXFileObject(uriPath);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = wxFileObject;
        wxMediaMessage.title = shareFileBean.title;
        wxMediaMessage.description = shareFileBean.description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two shares started in
        // the same millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        // WXSceneSession sends the file into a chat conversation.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, APP_ID);
        iwxapi.registerApp(APP_ID);
        // The toast reports that WeChat is not installed, but it appears for any false result from
        // sendReq.
        boolean result = iwxapi.sendReq(req);
        if (!result) {
            ToastUtil.show(context, "微信未安装！", Toast.LENGTH_SHORT);
        }
    }

    public static String getFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.calrevo.hyj.provider", file);
            // WeChat runs as package com.tencent.mm and cannot open this content URI without this
            // read grant.
            context.grantUriPermission("com.tencent.mm", contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return contentUri.toString();
        } else {
            return null;
        }
    }

    /**
     * Sizes the buffer from file.length(). Returns null when the file is missing, is larger than
     * Integer.MAX_VALUE bytes, or ends before that many bytes are read.
     */
    private static byte[] getFileBytes(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            long length = file.length();
            if (length > Integer.MAX_VALUE) {
                throw new IOException("File is too large");
            }
            byte[] bytes = new byte[(int) length];

            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than requested, so it loops until the buffer is full or
            // read returns -1. For example, a 10000-byte file read as 8192 and then 1808 bytes
            // ends with offset 10000.
            while (offset < bytes.length
                    && (numRead = fis.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            if (offset < bytes.length) {
                throw new IOException("Could not completely read file "
                        + file.getName());
            }
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
