/*
 * Declares the native callbacks that requests from the H5 page arrive on. The requests cover
 * orders and their feed-in and feed-out variants, Bluetooth printing, location and map navigation,
 * camera, scanning and speech. They also cover file download and sharing, permission checks and
 * moving between screens. The interface holds no state and fixes no call order. Each method
 * receives what the page sent, either as typed beans such as WebOrder, SGOrder, OrderConfig or
 * ShareFileBean, or as plain strings, ints and booleans. Several methods, for example toInSGOrder,
 * toOrder, toDiscernPlate and toDigger, carry a callbackId string alongside their data.
 */
package com.calrevo.hyj.project.h5.api;

import com.calrevo.hyj.project.bean.Config;
import com.calrevo.hyj.project.bean.NewPrints;
import com.calrevo.hyj.project.bean.OrderConfig;
import com.calrevo.hyj.project.bean.PrintWebBean;
import com.calrevo.hyj.project.bean.ShareFileBean;
import com.calrevo.hyj.project.bean.UMStatistics;
import com.calrevo.hyj.project.bean.WebOrder;
import com.calrevo.hyj.project.module.excavator.bean.Digger;
import com.calrevo.hyj.project.module.mock.bean.SGOrder;

import java.util.List;
import java.util.Map;

/**
 * @Description : h5调用原生接口监听
 */

public interface SystemPluginListener {
    void toVersion();//版本
    void toLocalInfo(String localInfo,int localInfoVersion);//更新本地预加载信息
    void toOutOrder(String outOrder,WebOrder orderBean);//出料申请
    void toInOrder(String inOrder,WebOrder orderBean);//进料
    /**
     * Takes the same SGOrder type as toOutSGOrder, but its first argument is a callback id instead
     * of an order string.
     */
    void toInSGOrder(String callbackId,SGOrder order);//进料
    void toOutSGOrder(String outOrder,SGOrder orderBean);//出料申请
    void toOrder(String callbackId,OrderConfig orderConfig);//下单
    void toUploadOrder();//出料上传
    void toGate(String gate,int i);
    void toOpenBluetooth();//开启蓝牙
    void toGetLocation(String jsonString);//获取经纬度
    void toOpenWXApp(String appid,String originaID);//打开微信程序
    void toFinish();
    void toHome();//h5返回首页
    void toPay();//支付
    void toService(int i);//客服 1:客服热线 2:客服微信
    void finshActivity();//退出app
    void toRePrint(OrderConfig orderConfig);//重新打印
    void toModificationWebOrder();//客户点击修改订单 h5 跳轉回之前頁 不做其他操作
    void toClearWebView();//清除缓存
    void toLogin(String str);//登录跳转
    void toBluetoothPrinter(List<PrintWebBean> webBeans, List<PrintWebBean> selectPrintWebBeans, int type, Config config);//蓝牙打印
    /**
     * Unlike toBluetoothPrinter, this takes only a NewPrints list, with no type code, Config or
     * second selection list.
     */
    void toBluetoothNewPrinter(List<NewPrints> newPrints);
    void toDriver(String userId);//跳转司机信息
    void toAddress(boolean isRefresh);//修改收货信息成功后,刷新通知列表
    void toMapNavigAtion(String latitude,String longitude,String name);//地图导航
    void toMapAddress(String address);// 高德错误时使用百度地图
    void toCameraOpen(int type);//h5是否开启摄像头
    void toRecordText(int type);//语音识别
    void toIsShowBadge(boolean is, int size);//是否显示消息角标
    void toLoadingCompleted();//H5加载完成
    void toIsBleConnect();//h5判断蓝牙是否连接
    void toAbout(String name, String versionName,String message);//h5点击 关于我们
    void toVoice(String text);//h5语音播报
    void toScanSimulation(int scansimulation);//h5模拟扫码操作
    void toUploadImage();//h5上传图片
    void toShowTableBar(boolean isShow);//h5图表底部栏显示
    void toBarColor(Map<String, Map<String, Double>> barColor);//h5底部栏颜色
    void toDiscernPlate(String callbackId);//拉起云零识别车牌
    void toLoginDevice(String callbackId);
    void scanQrCodes(int optionID, int requestCode);//扫码
    void toPicPhoto(int albums,int camera,String callbackId);//拉起相册或者相机 2 相册 3 相机
    void toDownLoadFile(String str,ShareFileBean shareFileBean);//h5下载文件
    void toShareFileWX(String str, ShareFileBean shareFileBean);//h5分享图片
    void toUMStatistics(UMStatistics umStatistics);//h5友盟统计
    void  toIsGranted(String permission,int requestCode);//当前android版本是否获取权限了
    void toOpenUrl(String url,String loadURL);//android打开指定 url
    void toDigger(String callbackId,Digger digger);
    void toOpenNewWebView(String url,String content);
    
}
