/*
 * Prepares the offline H5 bundle on local storage. The lazily created singleton's copyFileDist
 * runs only while dist.zip is missing from the local path. It creates the directory, copies
 * dist.zip there from assets with copyAssetsFile, and unzips it in place. Because the zip is left
 * beside the extracted files, later calls find it and return true without copying again.
 */
package com.calrevo.hyj.project.manager;

import android.content.Context;
import android.util.Log;

import com.tencent.biz.common.util.ZipUtils;
import com.calrevo.hyj.project.utils.Contants;
import com.calrevo.hyj.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import per.sue.gear2.utils.GearLog;

public class LocalFileManager {

    private static LocalFileManager instance;

    private LocalFileManager() {

    }

    public static LocalFileManager getInstance() {
        if (instance == null) {
            synchronized (LocalFileManager.class) {
                if (instance == null) {
                    instance = new LocalFileManager();
                }
            }
        }
        return instance;
    }


    //copy h5本地文件
    public boolean copyFileDist(Context context) {
        String destDir = Contants.LoadURL.LOCAL_PATH + "dist.zip";
        Log.d("xxxx", "destDir  " + destDir);
        File file = new File(destDir);
        if (!file.exists()) {//判断是否存在指定的zip压缩包
            //创建文件夹
            if (FileUtil.createfile(Contants.LoadURL.LOCAL_PATH)) {//创建文件目录，在文件目录创建之后才能将文件复制到相应目录下面(复制到指定目录之前)
                //从assets复制到指定目录
                if (copyAssetsFile(context, "dist.zip", destDir)) {//复制压缩包到指定目录
                    //开始解压缩
                    if (ZipUtils.unZipFolder(destDir, Contants.LoadURL.LOCAL_PATH) > 0) {//解压缩
                        File file1 = new File(Contants.LoadURL.LOCAL_PATH);
                        FileUtil.deleteFolder(file1);
                        return false;
                    }
                }
            }
        }
        return true;
    }


    //本地离线文件拷贝到相应的存储区域
    public boolean copyAssetsFile(Context context, String fileName, String fileDist) {
        try {
            InputStream in = context.getAssets().open(fileName);//Android的流 InputStream
            FileOutputStream fos = new FileOutputStream(new File(fileDist));

            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = in.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }

            fos.flush();
            in.close();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        new File(fileDist).exists();
        GearLog.e("xxxx", "assets copy to " + fileDist);
        return true;

    }

    public boolean downloadLocalPackage(String url) {
        return true;
    }
}
