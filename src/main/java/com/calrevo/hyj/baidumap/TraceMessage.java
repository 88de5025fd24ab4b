/*
 * Drives Baidu trace collection for one entity through a single shared instance, and setContext
 * must be called first because start, stop and the start-trace callback all use the stored
 * Context. startTracel reads a BaiduEvent and takes one of two paths. One path starts tracing and
 * gathering and adds a repeating Timer that asks for gathering again. The other path stops them
 * and cancels that Timer. The shared traceListener handles the SDK callbacks: after binding it
 * adds the entity, after a successful trace start it registers a receiver for screen and GPS
 * status broadcasts, and after each gather start it updates the entity.
 */
package com.calrevo.hyj.baidumap;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.api.entity.AddEntityRequest;
import com.baidu.trace.api.entity.AddEntityResponse;
import com.baidu.trace.api.entity.AroundSearchResponse;
import com.baidu.trace.api.entity.BoundSearchResponse;
import com.baidu.trace.api.entity.DeleteEntityResponse;
import com.baidu.trace.api.entity.DistrictSearchResponse;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.LocRequest;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.entity.PolygonSearchResponse;
import com.baidu.trace.api.entity.SearchResponse;
import com.baidu.trace.api.entity.UpdateEntityRequest;
import com.baidu.trace.api.entity.UpdateEntityResponse;
import com.baidu.trace.model.OnCustomAttributeListener;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.baidu.trace.model.TraceLocation;
import com.calrevo.hyj.event.BaiduEvent;
import com.calrevo.hyj.receiver.TrackReceiver;
import com.calrevo.hyj.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//集成轨迹功能，需要的类和方法
public class TraceMessage {
    public final String TAG = TraceMessage.class.getName();
    //1、 LBSTraceClient对象
    public LBSTraceClient mClient = null;
    //2、Trace对象
    public Trace mTrace = null;
    //3、轨迹服务ID
    public long serviceId = 202721;
    //4、Entity标识
    public String entityName = "xx";
    //5、是否需要对象存储服务，默认为：false
    boolean isNeedObjectStorage = false;

    // 定位周期(单位:秒)
    int gatherInterval = 20;
    // 打包回传周期(单位:秒)
    int packInterval = 20;
    // 6、位置请求
    private LocRequest locRequest = null;
    // 7、电源管理
    private PowerManager.WakeLock wakeLock = null;
    // 8、广播接收器
    private TrackReceiver trackReceiver = null;
    // 9 电源管理
    private PowerManager powerManager = null;
    private Context context;

    /**
     * Created eagerly when the class loads. The field is public and not final, so any code can
     * replace the object that getInstance returns.
     */
    public static TraceMessage instance = new TraceMessage();

    /**
     * Private, so other classes reach the object through getInstance. The fields keep their
     * defaults until startTracel runs.
     */
    private TraceMessage() {
    }

    public static TraceMessage getInstance() {
        return instance;
    }

    /**
     * Returns this so calls can be chained, e.g. getInstance().setContext(ctx).startTracel(event).
     * The stored context later builds each LBSTraceClient, looks up the power service and
     * registers the receiver.
     */
    public TraceMessage setContext(Context context) {
        this.context = context;
        return this;
    }


    /**
     * Holds the last event passed to startTracel. Every listener callback reads its ids and
     * columns from this field, so callbacks see the newest event rather than the one that started
     * the trace.
     */
    private BaiduEvent mBaiduEvent;

    /**
     * Does nothing unless serviceId is non-empty and passes StringUtil.isInteger, which lets later
     * code call Long.parseLong on it. isOpenId 1 starts and isOpenId 2 stops; any other value
     * changes nothing.
     */
    public void startTracel(BaiduEvent mBaiduEvent) {
        this.mBaiduEvent = mBaiduEvent;
        if (StringUtil.isEmpty(this.mBaiduEvent.serviceId)) return;
        if (!StringUtil.isInteger(this.mBaiduEvent.serviceId)) return;
        switch (mBaiduEvent.isOpenId) {
            case 1:
                // A first start, or an event whose entity_name differs from the stored name,
                // builds a new client and trace through start. The same name with an existing
                // client only asks for gathering again. For example, stored "truck1" and event
                // "truck1" just call startGather.
                if (mClient == null) start(mBaiduEvent);
                else {
                    // entityName can be null after start copies a null entity_name. Resetting it
                    // to "xx" keeps equals from throwing.
                    if (entityName == null) entityName = "xx";
                    if (entityName.equals(mBaiduEvent.entity_name)) mClient.startGather(traceListener);
                    else start(mBaiduEvent);
                }
                // Runs after either branch. schedule creates its timer only once, so repeated
                // start events don't stack timers.
                schedule();
                break;
            case 2:
                if (mClient != null) {
                    if (entityName == null) entityName = "xx";
                    // The same entity with a live client only stops gathering and keeps the trace
                    // service. Otherwise stop builds a fresh client and stops both trace and
                    // gathering.
                    if (entityName.equals(mBaiduEvent.entity_name)) mClient.stopGather(traceListener);
                    else stop(mBaiduEvent);
                } else stop(mBaiduEvent);
                // schedule checks both fields for null, so cancelling and clearing them here lets
                // the next start event create a new timer.
                if (timer != null)
                    timer.cancel();
                if (timerTask != null)
                    timerTask.cancel();
                timer = null;
                timerTask = null;
                break;
        }
    }

    /**
     * 定时重新开启采集
     */
    private Timer timer ;
    private TimerTask timerTask ;
    /**
     * Period of the repeating task in milliseconds. At 5000 ms, gathering is requested every five
     * seconds.
     */
    private static long timeOfMinute = 5000;
    /**
     * Creates one Timer whose task runs at once (delay 0) and then every timeOfMinute ms. Each run
     * calls startGather on whatever client mClient holds at that moment, on the Timer's own
     * background thread. The null checks stop a second call from adding another task while the
     * first timer exists.
     */
    public void schedule() {

        if (timer == null) {
            timer = new Timer();
            if (timerTask == null) {
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        if (mClient != null) {
                            mClient.startGather(traceListener);
                        }
                    }
                };
                //delay: 开始定时任务的延迟时间
                //period: 设置重复的时间间隔
                timer.schedule(timerTask, 0, timeOfMinute);
            }
        }

    }

    /**
     * Replaces any earlier client with a new one built from the stored context. The Trace takes
     * its service id from the mBaiduEvent field and its entity name from the parameter;
     * startTracel passes the same event for both. The steps run in order: set the intervals, start
     * the trace, then ask for gathering. onStartTraceCallback asks for gathering again.
     */
    public void start(BaiduEvent mBaiduEvent) {
        //1、实例化LBSTraceClient对象
        mClient = new LBSTraceClient(context);
        entityName = mBaiduEvent.entity_name;

        //实例化Trace
        if (!StringUtil.isEmpty(this.mBaiduEvent.serviceId)) {
            mTrace = new Trace(Long.parseLong(this.mBaiduEvent.serviceId), entityName, isNeedObjectStorage);
            //3、定位周期和打包周期设置
            //设置定位周期(位置上传时间间隔), gatherInterval（单位：秒）
            mClient.setInterval(gatherInterval, packInterval);

            //启动轨迹服务
            mClient.startTrace(mTrace, traceListener);
            //开启采集
            mClient.startGather(traceListener);
        }

    }

    /**
     * Mirrors start: a new client with the same 20 s intervals stops the trace and then gathering.
     * The entity name comes from the event's capityName rather than entity_name. It is also stored
     * in entityName for the next comparison in startTracel.
     */
    public void stop(BaiduEvent mBaiduEvent) {
        //1、实例化LBSTraceClient对象
        mClient = new LBSTraceClient(context);
        entityName = mBaiduEvent.capityName;

        //实例化Trace
        if (!StringUtil.isEmpty(this.mBaiduEvent.serviceId)) {
            mTrace = new Trace(Long.parseLong(this.mBaiduEvent.serviceId), entityName, isNeedObjectStorage);

            //3、定位周期和打包周期设置
            //设置定位周期(位置上传时间间隔), gatherInterval（单位：秒）
            mClient.setInterval(gatherInterval, packInterval);

            //停止轨迹服务
            mClient.stopTrace(mTrace, traceListener);
            //关闭采集
            mClient.stopGather(traceListener);
        }

    }


    /**
     * One listener is passed to every startTrace, stopTrace, startGather and stopGather call,
     * including the timer's. Its callbacks all read the current mBaiduEvent.
     */
    OnTraceListener traceListener = new OnTraceListener() {
        /**
         * 绑定服务回调接口
         * @param errorNo
         * 错误编码
         * @param message
         * 消息内容
         */
        @Override
        public void onBindServiceCallback(int errorNo, String message) {
            // captainID and projectID become the custom columns of the new entity.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("captainID", mBaiduEvent.captainID);
            hashMap.put("projectID", mBaiduEvent.projectID);
            //2、绑定服务之后创建一个entity
            AddEntityRequest request = new AddEntityRequest();
            if (!StringUtil.isEmpty(mBaiduEvent.serviceId)) {
                request.setServiceId(Long.parseLong(mBaiduEvent.serviceId));
                request.setEntityName(mBaiduEvent.entity_name);
                request.setEntityDesc(mBaiduEvent.entity_desc);
                request.setColumns(hashMap);
                mClient.addEntity(request, onEntityListener);
                // Registered on each bind callback as the source of extra track attributes. Only
                // non-empty values among capityName, driverID, driverName, projectName and
                // carStatus go into the map. For example, an event with only driverID set yields a
                // one-entry map.
                mClient.setOnCustomAttributeListener(new OnCustomAttributeListener() {
                    @Override
                    public Map<String, String> onTrackAttributeCallback() {
                        if (mBaiduEvent != null) {
                            Map<String, String> currentColumns = new HashMap<>();
                            if (!StringUtil.isEmpty(mBaiduEvent.capityName)) {
                                currentColumns.put("capityName", mBaiduEvent.capityName);
                            }
                            if (!StringUtil.isEmpty(mBaiduEvent.driverID)) {
                                currentColumns.put("driverID", mBaiduEvent.driverID);
                            }
                            if (!StringUtil.isEmpty(mBaiduEvent.driverName)) {
                                currentColumns.put("driverName", mBaiduEvent.driverName);
                            }
                            if (!StringUtil.isEmpty(mBaiduEvent.projectName)) {
                                currentColumns.put("projectName", mBaiduEvent.projectName);
                            }
                            if (!StringUtil.isEmpty(mBaiduEvent.carStatus)) {
                                currentColumns.put("carStatus", mBaiduEvent.carStatus);
                            }


                            return currentColumns;
                        }
                        return null;
                    }

                    @Override
                    public Map<String, String> onTrackAttributeCallback(long locTime) {
                        return null;
                    }
                });
            }
        }

        /**
         * 开启轨迹服务回调接口
         * @param errorNo
         * 错误编码
         * @param message
         * 消息内容
         */
        @Override
        public void onStartTraceCallback(int errorNo, String message) {
            // The receiver is registered when errorNo is 0 or any value from 10003 up; the message
            // is never read. Gathering is requested afterwards in every case.
            if (errorNo == 0 || errorNo >= 10003) {

                // Screen off, screen on, user present and the SDK's GPS status action are all
                // routed to TrackReceiver.
                IntentFilter filter = new IntentFilter();
                filter.addAction(Intent.ACTION_SCREEN_OFF);
                filter.addAction(Intent.ACTION_SCREEN_ON);
                filter.addAction(Intent.ACTION_USER_PRESENT);
                filter.addAction("com.baidu.trace.action.GPS_STATUS");
                // The wake lock and receiver are made once, as TrackService makes them.
                if (wakeLock == null) {
                    // A partial wake lock keeps the CPU running while the screen is off. It is
                    // only created here and passed to TrackReceiver.
                    powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "track upload");
                }
                if (trackReceiver == null) {
                    trackReceiver = new TrackReceiver(wakeLock);
                }
                //注册监听
                context.registerReceiver(trackReceiver, filter);
            }
            mClient.startGather(traceListener);
        }

        /**
         * 停止轨迹服务回调接口
         * @param errorNo
         * 错误编码
         * @param message
         * 消息内容
         */
        @Override
        public void onStopTraceCallback(int errorNo, String message) {
            // 停止成功后，直接移除广播接收器
            if ((errorNo == 0 || errorNo == 11004) && trackReceiver != null) {
                //移除相关广播

                context.unregisterReceiver(trackReceiver);

            }
        }

        /**
         * 开启采集回调接口
         *
         * @param errorNo
         *            状态码
         * @param message
         *            消息内容
         */
        @Override
        public void onStartGatherCallback(int errorNo, String message) {
            // Each start-gather callback sends an update. This keeps the entity's name,
            // description and captainID and projectID columns in line with the latest event.
            UpdateEntityRequest request = new UpdateEntityRequest();
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("captainID", mBaiduEvent.captainID);
            hashMap.put("projectID", mBaiduEvent.projectID);
            //更新entity
            if (!StringUtil.isEmpty(mBaiduEvent.serviceId)) {
                // Guarded by the emptiness check above so parseLong never sees an empty id.
                request.setServiceId(Long.parseLong(mBaiduEvent.serviceId));
                request.setEntityName(mBaiduEvent.entity_name);
                request.setEntityDesc(mBaiduEvent.entity_desc);
                request.setColumns(hashMap);
                mClient.updateEntity(request, onEntityListener);
            }
        }

        /**
         * 停止采集回调接口
         * @param errorNo
         * 错误编码
         * @param message
         * 消息内容
         */
        @Override
        public void onStopGatherCallback(int errorNo, String message) {
        }

        /**
         * 轨迹服务推送接口
         * @param messageNo
         * 消息编号
         * @param message
         * 消息内容
         */
        @Override
        public void onPushCallback(byte messageNo, PushMessage message) {

        }

        // Required by the interface. The object storage setup result is ignored, since
        // isNeedObjectStorage is false for every Trace built here.
        @Override
        public void onInitBOSCallback(int errorNo, String message) {
        }
    };

    //Entity操作回调
    OnEntityListener onEntityListener = new OnEntityListener() {

        /**
         * 创建Entity回调接口
         * @param addEntityResponse
         * 创建Entity请求的响应
         */

        @Override
        public void onAddEntityCallback(AddEntityResponse addEntityResponse) {
            // Each entity callback only defers to the base OnEntityListener. Add and update
            // responses are not inspected, so a failed entity request leaves no trace in this
            // class.
            super.onAddEntityCallback(addEntityResponse);
        }

        /**
         * 更新Entity回调接口
         * @param updateEntityResponse
         * 更新Entity请求的响应
         */
        @Override
        public void onUpdateEntityCallback(UpdateEntityResponse updateEntityResponse) {
            super.onUpdateEntityCallback(updateEntityResponse);
        }

        /**
         * 删除Entity回调接口
         * @param deleteEntityResponse
         * 删除Entity请求的响应
         */
        @Override
        public void onDeleteEntityCallback(DeleteEntityResponse deleteEntityResponse) {
            super.onDeleteEntityCallback(deleteEntityResponse);
        }

        /**
         * 查询列表
         * @param entityListResponse
         * 查询Entity请求的响应
         */
        @Override
        public void onEntityListCallback(EntityListResponse entityListResponse) {
            super.onEntityListCallback(entityListResponse);
        }

        /**
         * 查询Entity回调接口
         * @param searchResponse
         * 查询Entity请求的响应
         */
        @Override
        public void onSearchEntityCallback(SearchResponse searchResponse) {
            super.onSearchEntityCallback(searchResponse);
        }

        /**
         * 范围搜索回调接口
         * @param boundSearchResponse
         * 对自定义区域搜索的相应
         */
        @Override
        public void onBoundSearchCallback(BoundSearchResponse boundSearchResponse) {
            super.onBoundSearchCallback(boundSearchResponse);
        }

        /**
         * 周边搜索回调接口
         * @param aroundSearchResponse
         * 对自定义区域周边搜索的响应
         */
        @Override
        public void onAroundSearchCallback(AroundSearchResponse aroundSearchResponse) {
            super.onAroundSearchCallback(aroundSearchResponse);
        }

        /**
         * 多边形区域搜索回调接口
         * @param polygonSearchResponse
         * 对多边形区域搜索的响应
         */
        @Override
        public void onPolygonSearchCallback(PolygonSearchResponse polygonSearchResponse) {
            super.onPolygonSearchCallback(polygonSearchResponse);
        }

        /**
         * 行政区域搜索回调接口
         * @param districtSearchResponse
         * 行政区域搜索的请求响应
         */
        @Override
        public void onDistrictSearchCallback(DistrictSearchResponse districtSearchResponse) {
            super.onDistrictSearchCallback(districtSearchResponse);
        }

        /**
         * 位置变更回调接口
         * @param location
         * 位置信息
         */
        @Override
        public void onReceiveLocation(TraceLocation location) {
            // Location results also pass straight to the base class, like the other entity
            // callbacks.
            super.onReceiveLocation(location);
        }
    };


}
