/*
 * Bridges the Flutter method channel "lib_wifi" to Android Wi-Fi control. onAttachedToEngine
 * registers a Wi-Fi state receiver, builds the WifiHelper, a main-thread Handler and a daily log
 * file, and then hands every channel call to onMethodCall. onMethodCall stores each call's Result
 * in pendingResults under the method name. Each branch then answers at once, or passes the Result
 * to a permission callback, a delayed connect runnable or connectWifi. Permissions are requested
 * one at a time through requestPermissions, and onRequestPermissionsResult finds the stored
 * callback by request code. The command and passthrough socket clients are held in fields, written
 * to through their own executors and closed on disconnect.
 */
package wifi;

import task.ConnectTask;
import command.CommandClient;

import passthrough.PassthroughClient;
import helper.WifiHelper;
import helper.WifiConnection;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.PluginRegistry.ActivityResultListener;
import io.flutter.plugin.common.PluginRegistry.RequestPermissionsResultListener;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import app.device.StateReceiver;
import usb.OtgManager;
import app.work.TaskRunnable;
import app.dispatch.ActionRunnable;
import thread.NamedThreadFactory;
import delayed.ConnectDelayedRunnable;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PatternMatcher;

import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/** WifiPlugin：Android端的 Wi-Fi 插件核心类 */
public class WifiPlugin implements FlutterPlugin, MethodCallHandler, ActivityAware, ActivityResultListener, RequestPermissionsResultListener {
    /**
     * The same instance is registered in onAttachedToEngine and unregistered in
     * onDetachedFromEngine, so the unregister call matches the registration.
     */
    public final StateReceiver wifiStateReceiver = new StateReceiver(this, 2);        // Wi-Fi状态变化监听
    public MethodChannel methodChannel;                // 与Flutter的方法通信通道
    public Application application;                    // 上下文（Application）
    public FlutterActivity activity;                        // Activity引用
    public WifiHelper wifiHelper;                       // Wi-Fi操作类
    public Handler handler;                            // 主线程Handler
    public MethodCall lastCall;                        // 当前MethodCall
    /**
     * Starts at 222 and is incremented after each request, so each pending request gets its own
     * key in permissionCallbacks; 111 is handled separately, in onActivityResult.
     */
    public int requestCode = 222;                      // 权限请求码
    /**
     * Holds only the latest method name. Because pendingResults is keyed by that name, a second
     * call to the same method replaces the earlier Result in the map.
     */
    public String currentMethod = "";                  // 当前执行的方法名
    public final HashMap<String, Result> pendingResults = new HashMap<>(); // 异步结果缓存
    /**
     * The only permission that checkPermissions filters for the Wi-Fi flows is fine location.
     */
    public final ArrayList<String> locationPermissions = new ArrayList<>(Collections.singletonList(Manifest.permission.ACCESS_FINE_LOCATION)); // 需要的权限
    public final HashMap<Integer, PermissionCallback> permissionCallbacks = new HashMap<>(); // 权限请求回调
    /**
     * Cleared together with passthroughMessages when the device is disconnected.
     */
    public final ConcurrentLinkedQueue<Object> commandMessages = new ConcurrentLinkedQueue<>();// CMD Socket 收到的数据队列
    public final Object commandLock = new Object();
    public boolean drainingCommands = false;
    public final ConcurrentLinkedQueue<Object> passthroughMessages = new ConcurrentLinkedQueue<>();// 透传 Socket 收到的数据队列
    public final Object passthroughLock = new Object();
    public boolean drainingPassthrough = false;            // 是否正在转发透传数据
    /**
     * Set by cancelFindOrConnectSpecialSSID and consumed once by connectWifi, which resets it and
     * answers false. It is also reset by startConnectWIFIDevice, by disconnect and on engine
     * detach.
     */
    public boolean cancelled = false;                      // 是否取消操作
    /**
     * Both single-thread executors are shut down in onDetachedFromEngine.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));// 普通线程池
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3)); // 后台连接线程池
    /**
     * Set back to false by closeCommandClient.
     */
    public boolean linkEstablished = false;                                //热点是否连接成功
    public final ConnectionListener connectionListener = new ConnectionListener(this);// 连接监听器
    /**
     * Fires "flutter_lib_wifi" with the client as the new value when it starts and as the old
     * value when it closes, so listeners can tell the two apart by which side is null.
     */
    public final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);// 属性变化通知
    public CommandClient mWifiHandleClient;                 // Wi-Fi Handleclient客户端
    public PassthroughClient passThroughWifiHandleClient;//透传客户端
    public WifiConnection wifiConnection;

    /**
     * 请求权限方法
     *
     * @param permissions 请求的权限列表
     * @param callback    回调函数，权限授予后调用
     */
    public final void requestPermissions(ArrayList<String> permissions, PermissionCallback callback) {
        // An empty list means nothing is left to ask for: the callback gets a null permission and
        // true.
        if (permissions.isEmpty()) {
            // 权限已经授予，无需再请求，直接调用回调函数
            callback.onPermissionResult(null, true);
            return;
        }
        // 获取权限数组，这里仅处理第一个权限
        String[] requested = {permissions.remove(0)};
        // 将回调函数存储到 HashMap 中，通过 requestCode 关联
        permissionCallbacks.put(requestCode, new ConnectAttemptCallback(this, callback, permissions));
        // 请求权限
        activity.requestPermissions(requested, requestCode);
        // 递增请求码
        requestCode++;
    }

    /**
     * 处理权限请求的结果
     *
     * @param requestCode  权限请求的代码
     * @param permissions  权限数组
     * @param grantResults 授予结果数组
     * @return 如果成功处理权限请求结果，则返回 true；否则返回 false
     */
    @Override
    public final boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Returns true whenever a stored callback exists and grantResults is non-empty, even if
        // the user denied; the granted flag goes to the callback instead.
        boolean success = false;

        // 获取与请求代码相关联的回调
        PermissionCallback callback = permissionCallbacks.get(requestCode);

        if (callback != null && grantResults.length > 0) {
            // 记录用户的授权结果
            NativeLog.log("授予了 " + permissions[0] + " ? " + (grantResults[0] == PackageManager.PERMISSION_GRANTED), true);
            int i = grantResults[0];
            // 检查是否成功授予了权限
            success = i == PackageManager.PERMISSION_GRANTED;
            // 调用回调，传递授权结果
            callback.onPermissionResult(permissions[0], success);
            // From here on, success means "handled", not "granted".
            success = true;
        }

        return success;
    }

    /**
     * 调用连接Wi-Fi(特定的Wi-Fi Ssid)的方法
     *
     * @param plugin       插件实例
     * @param result       连接指定的Wi-Fi时的回调
     * @param ssid         连接指定的Wi-Fi
     * @param wifiPwd      连接指定的Wi-Fi密码
     */
    public static void connectWifi(WifiPlugin plugin, Result result, String ssid, String wifiPwd) {
        // The cancel flag is checked before any work and cleared as it is used, so only one
        // connect attempt is refused per cancel.
        if (plugin.cancelled) {
            plugin.cancelled = false;
            plugin.pendingResults.remove(plugin.currentMethod);
            result.success(false);
            return;
        }
        WifiManager currentManager = plugin.wifiHelper.wifiManager;
        if (currentManager != null) {
            // The comparison is case-insensitive against the SSID wrapped in quotes.
            String name = currentManager.getConnectionInfo().getSSID();
            // getSSID gives the name in double quotes.
            if (name != null && name.equalsIgnoreCase("\"" + ssid + "\"")) {
                NativeLog.log("已经是当前Wi-Fi了，不用再调用连接指定Wi-Fi了", true);
                // When the device is already on the target network, the command client starts and
                // this method returns without answering the Result, which stays in pendingResults.
                plugin.startCommandClient();
                return;
            }
        }
        // On Android 10 and above, ConnectTask goes into a WifiNetworkCallback passed to
        // requestNetwork with a 10000 ms timeout. The request matches the SSID literally, uses a
        // WPA2 passphrase and drops the internet capability, so a hotspot without internet access
        // can still satisfy it.
        ConnectTask connectTask = new ConnectTask(plugin, result);
        // 如果是android 10(SDK 29)及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 构建连接策略(这里只构造 热点名称的连接 和 指定密码)
            ConnectivityManager cm = (ConnectivityManager)
                    plugin.application.getSystemService(Context.CONNECTIVITY_SERVICE);

            // 构造网络规范
            WifiNetworkSpecifier wifiSpecifier = new WifiNetworkSpecifier.Builder().setSsidPattern(new PatternMatcher(ssid, PatternMatcher.PATTERN_LITERAL)).setWpa2Passphrase(wifiPwd).build();

            // 构造网络请求
            NetworkRequest request = new NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI)           // Wi-Fi传输类型
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)  // 去掉互联网能力要求
                    .setNetworkSpecifier(wifiSpecifier).build();

            // 发起连接请求
            cm.requestNetwork(request, new WifiNetworkCallback(plugin, cm, connectTask), 10000);

        } else {
            // Below Android 10 the network is added through WifiManager directly: Wi-Fi is turned
            // on if it is off, the quoted configuration is added, the new id is enabled with
            // disableOthers set to true, and a reconnect is triggered. A successful add does not
            // answer the Result here.
            WifiManager wifiManager = plugin.wifiHelper.wifiManager;

            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = "\"" + ssid + "\"";
            // The WPA2 passphrase, quoted the same way.
            config.preSharedKey = "\"" + wifiPwd + "\"";
            // addNetwork returns -1 when the configuration is rejected; the caller then gets false.
            int netId = wifiManager.addNetwork(config);
            if (netId == -1) {
                plugin.pendingResults.remove(plugin.currentMethod);
                result.success(false);
                return;
            }
            // 启动连接指定的wifi
            wifiManager.enableNetwork(netId, true);

            // 重新触发连接
            wifiManager.reconnect();
        }
    }

    // 添加隐私协议状态检测
    public static boolean isPrivacyPolicyAgreed(Context context) {
        // Reads the shared_preferences plugin's store, whose keys carry the "flutter." prefix.
        // Either of the two keys being true counts as agreed; a null context or any Throwable
        // counts as not agreed.
        if (context == null) return false;
        try {
            SharedPreferences prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
            return prefs.getBoolean("flutter.isPrivacyPolicyAgreed", false)
                    || prefs.getBoolean("flutter.privacyPolicyKey", false);
        } catch (Throwable ignored) {
            return false;
        }
    }

    // 请求码为111的页面返回后，重新检查定位权限
    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 111 is consumed. Returning to this app re-runs the location check with
        // WifiMethodCallback, and other codes return false so other listeners can handle them.
        if (requestCode == 111) {
            checkPermissions(locationPermissions, new WifiMethodCallback(this));
            return true;
        }
        return false;
    }

    // Wi-Fi权限检测方法
    public final void checkPermissions(ArrayList<String> permissions, PermissionCallback callback) {
        // 过滤掉已经授予的权限
        ArrayList<String> list = new ArrayList<>();
        // Null entries and permissions already granted are skipped. A fresh list is built so that
        // requestPermissions' remove(0) never shrinks locationPermissions.
        for (String permission : permissions) {
            if (permission != null && application.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }

        // 如果没有待请求的权限，则直接调用回调
        if (list.isEmpty()) {
            // Everything is already granted: the callback gets a null permission and true, and no
            // system dialog is shown.
            callback.onPermissionResult(null, true);
            return;
        }
        // 请求漏掉的权限
        requestPermissions(list, callback);
    }

    // 获取当前的Wi-Fi的 Ssid和Bssid
    public final HashMap<String, String> getCurrentWifiInfo() {

        // 检查隐私协议是否同意
        if (!isPrivacyPolicyAgreed(application)) {
            // Without consent the connection info is never read; callers get an empty map.
            NativeLog.log("未同意隐私协议，不访问 SSID/BSSID", true);
            return new HashMap<>(); // 返回空数据
        }

        WifiInfo wifiInfo = wifiHelper.wifiManager.getConnectionInfo();

        HashMap<String, String> result = new HashMap<>();

        if (wifiInfo != null) {
            String ssid = wifiInfo.getSSID();
            String bssid = wifiInfo.getBSSID();
            // Both values must be present. The SSID is stored as the platform returns it, quotes
            // included.
            if (ssid != null && bssid != null) {
                result.put("ssid", ssid);
                result.put("bssid", bssid);
            }
        }

        // 如果获取不到Wi-Fi信息，显示结果
        if (result.isEmpty()) {
            // An empty map is still returned to the caller after logging.
            NativeLog.log("获取不到Wi-Fi信息,出了点问题", true);
        }
        return result;
    }

    /**
     * 启动Command客户端
     */
    public final void startCommandClient() {
        // 首次使用时创建单例客户端
        if (CommandClient.instance == null) {
            // The client is a process-wide singleton created once. Debug mode is on, it gets its
            // own single-thread executor that immediately receives BackgroundTask(0), and only
            // then is it published to CommandClient.instance.
            CommandClient created = new CommandClient();
            created.debugMode = true;
            ExecutorService service = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
            created.executor = service;
            service.submit(new BackgroundTask(0));
            CommandClient.instance = created;
        }
        CommandClient client = CommandClient.instance;
        // The listener is reassigned on every call. After TaskRunnable is queued, the change
        // notification carries this client as the new value.
        mWifiHandleClient = client;

        // 将当前的连接监听器分配给客户端
        client.connectionListener = connectionListener;

        // 使用 OtgManager 执行连接任务
        if (OtgManager.executor == null) {
            // The shared cached pool is created lazily on first use; TaskRunnable(client, 11) is
            // then run on it.
            OtgManager.executor = Executors.newCachedThreadPool();
        }
        // 添加连接事件
        OtgManager.executor.execute(new TaskRunnable(client, 11));

        // 触发属性变化通知，表示连接已经开始
        changeSupport.firePropertyChange("flutter_lib_wifi", null, mWifiHandleClient);
    }

    /**
     * 关闭Command客户端
     */
    public final void closeCommandClient() {
        // Does nothing if no command client was started. The field keeps its reference after
        // closing.
        if (mWifiHandleClient != null) {
            mWifiHandleClient.close();  // 执行关闭操作
            changeSupport.firePropertyChange("flutter_lib_wifi", mWifiHandleClient, null);  // 通知客户端已断开连接
            linkEstablished = false;  // 标记连接已断开
        }
    }

    /**
     * 关闭透传客户端
     */
    public final void closePassThroughClient() {
        // Unlike closeCommandClient, this leaves linkEstablished unchanged.
        if (passThroughWifiHandleClient != null) {
            passThroughWifiHandleClient.close();  // 执行关闭操作
            changeSupport.firePropertyChange("flutter_lib_wifi", passThroughWifiHandleClient, null);  // 通知客户端已断开连接
        }
    }

    /*********************下面是Flutter定义的流**********************************/
    //     FlutterPlugin 生命周期方法：插件附加到引擎时调用
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // 获取 Application 上下文
        application = (Application) flutterPluginBinding.getApplicationContext();

        // "android.net.wifi.STATE_CHANGE" is the network state change broadcast of WifiManager.
        IntentFilter wifiStateIntentFilter = new IntentFilter();
        // 监听 Wi-Fi 状态更新的广播动作
        wifiStateIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        // RECEIVER_EXPORTED lets the system broadcast reach this runtime-registered receiver on
        // versions that require an explicit export flag.
        application.registerReceiver(wifiStateReceiver, wifiStateIntentFilter, Context.RECEIVER_EXPORTED);

        // 初始化 Wi-Fi 助手，管理 Wi-Fi 扫描和连接操作
        Context context = application;
        WifiHelper helper = new WifiHelper();
        helper.context = context;
        // The WifiManager comes from the application context, so it does not hold on to an
        // Activity.
        if (helper.wifiManager == null) {
            helper.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
        wifiHelper = helper;

        // 获取主线程的 Looper，用于处理主线程的消息循环
        Looper looper = Looper.getMainLooper();

        // 初始化主线程 Handler，用于在主线程中发送和处理任务
        handler = new Handler(looper);

        // 初始化日志记录器，日志文件路径为应用的内部存储目录
        Context logContext = application;
        // The log file is Documents/Native_<yyyy-MM-dd>.txt under internal storage, using the
        // default locale. The FileHandler appends, so several attaches on the same day share one
        // file.
        try {
            Locale locale = Locale.getDefault();
            String fileName = "Native_" + new SimpleDateFormat("yyyy-MM-dd", locale).format(new Date()) + ".txt";
            File documentsDir = new File(logContext.getFilesDir(), "Documents");
            // When the directory cannot be created, NativeLog is disabled instead of failing
            // the attach.
            boolean ready = documentsDir.exists() || documentsDir.mkdirs();
            NativeLog.enabled = ready;
            if (ready) {
                Logger logger = NativeLog.logger;
                // A handler is added only when the logger has none, so attaching again does not
                // write each record twice.
                if (logger.getHandlers().length == 0) {
                    String dirPath = logContext.getFilesDir().getAbsolutePath() + "/Documents/";
                    String path = new File(dirPath, fileName).getPath();
                    java.util.logging.Handler fileHandler = new FileHandler(path, true);
                    fileHandler.setFormatter(new LogFormatter());
                    logger.addHandler(fileHandler);
                }
                // Records are not passed to parent handlers. Only WARNING and higher levels are
                // written to the file.
                logger.setUseParentHandlers(false);
                logger.setLevel(Level.WARNING);
            }
        } catch (IOException e) {
            // An IOException is only printed; the attach goes on, and the channel is still created
            // below.
            e.printStackTrace();
        }

        // 定义与 Flutter 交互的 MethodChannel
        BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        // The channel name must match the one used on the Dart side.
        methodChannel = new MethodChannel(binaryMessenger, "lib_wifi");

        // 设置方法调用处理器，处理 Flutter 层发来的方法调用
        methodChannel.setMethodCallHandler(this);
    }

    /**
     * The call handler is removed first so that no new calls arrive while the state below is torn
     * down.
     */
    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // 移除方法调用处理器
        methodChannel.setMethodCallHandler(null);
        // 移除广播
        application.unregisterReceiver(wifiStateReceiver);

        // Pending Results are dropped without a reply, and any later permission result finds no
        // callback.
        cancelled = false;
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
        if (backgroundExecutor != null && !backgroundExecutor.isShutdown()) {
            backgroundExecutor.shutdown();
        }
        // 清空引用
        application = null;
        wifiHelper = null;
        mWifiHandleClient = null;
        passThroughWifiHandleClient = null;
        currentMethod = "";
        pendingResults.clear();
        permissionCallbacks.clear();
    }

    // 方法调用处理
    @Override
    @SuppressWarnings("unchecked")
    public final void onMethodCall(MethodCall call, Result result) {
        // Every call is recorded before dispatch, including unknown methods, which are answered
        // notImplemented but stay in the map.
        lastCall = call;
        currentMethod = call.method;
        pendingResults.put(currentMethod, result);
        NativeLog.log("调用原生方法 => " + currentMethod, true);
        // The location check runs first; WifiSettingsCallback mode 0 receives the outcome.
        if (currentMethod.equals("jumpToWIFISetting")) {
            checkPermissions(locationPermissions, new WifiSettingsCallback(this, result, 0));
        } else if (currentMethod.equals("startConnectWIFIDevice")) {
            // isBT2BLE arrives as a string compared case-insensitively with "true", defaulting to
            // "false"; wifiPwd defaults to "".
            Map<String, Object> arguments = ((Map<String, Object>) call.arguments);
            String ssid = (String) arguments.get("ssid");
            String bssid = (String) arguments.get("bssid");
            cancelled = false;
            String w = (String) arguments.getOrDefault("isBT2BLE", "false");
            boolean isBT2BLE = w.equalsIgnoreCase("true");
            String wifiPwd = (String) arguments.getOrDefault("wifiPwd", "");

            // A blank BSSID starts the command client directly and leaves the Result pending. With
            // a BSSID and isBT2BLE, ConnectDelayedRunnable runs on the main handler after 1000 ms;
            // otherwise the call answers false.
            boolean isBlank = wifiHelper.isBlank(bssid);
            if (isBlank) {
                startCommandClient();
            } else {
                if (isBT2BLE) {
                    handler.postDelayed(new ConnectDelayedRunnable(this, result, ssid, wifiPwd), 1000L);
                } else {
                    result.success(false);
                    pendingResults.remove(currentMethod);
                }
            }
        } else if (currentMethod.equals("writeData")) {
            //判断当前是长连接CMD通道还是透传通道
            Map<String, Object> arguments = ((Map<String, Object>) call.arguments);
            // isCMD is unboxed from a Boolean, so a missing key throws NullPointerException.
            byte[] data = (byte[]) arguments.get("data");
            boolean isCMD = (Boolean) arguments.get("isCMD");

            NativeLog.log("是CMD数据？：" + isCMD, false);
            // A CMD write goes to the command client's executor as ActionRunnable code 13, and a
            // passthrough write as code 14. With no client, the data is only logged.
            if (isCMD) {
                if (mWifiHandleClient != null) {
                    mWifiHandleClient.executor.execute(new ActionRunnable(mWifiHandleClient, data, 13));
                } else {
                    NativeLog.log("mCommandWifiClient 为空", true);
                }
            } else {
                if (passThroughWifiHandleClient != null) {
                    passThroughWifiHandleClient.executor.execute(new ActionRunnable(passThroughWifiHandleClient, data, 14));
                } else {
                    NativeLog.log("mPassthroughWifiClient 为空", true);
                }
            }

            // The entry is dropped right after the write is queued; this branch sends no reply.
            pendingResults.remove(currentMethod);
            currentMethod = "";
        } else if (currentMethod.equals("disConnectWIFIDevice")) {
            // Both clients are closed before Dart is told "disConnect". The queues, the cancel
            // flag and wifiConnection are then reset, and the call answers true.
            closeCommandClient();
            closePassThroughClient();
            methodChannel.invokeMethod("onConnectionStateChanged", "disConnect");
            commandMessages.clear();
            passthroughMessages.clear();
            cancelled = false;
            wifiConnection = null;
            pendingResults.remove(currentMethod);
            result.success(true);
        } else if (currentMethod.equals("isWifiEnabled")) {
            // The argument is a bare Boolean, not a map.
            boolean needJump = (Boolean) call.arguments;
            if (wifiHelper.isWifiEnabled()) {
                pendingResults.remove(currentMethod);
                result.success(true);
            } else {
                // When Wi-Fi is off and a jump is wanted, the location check runs first and
                // WifiSettingsCallback mode 1 takes over the Result.
                if (needJump) {
                    checkPermissions(locationPermissions, new WifiSettingsCallback(this, result, 1));
                } else {
                    result.success(false);
                }
            }
        } else if (currentMethod.equals("getCurrentSSID")) {
            // Always answered, with an empty map when Wi-Fi is off or no info is available. A
            // non-empty map is also pushed as an "onScanResult" event before the reply.
            pendingResults.remove(currentMethod);
            //SSID 和 BSSID 返回给Flutter层
            HashMap<String, String> map = new HashMap<>();
            //判断Wi-Fi 是否开启了
            if (wifiHelper.isWifiEnabled()) {
                map = getCurrentWifiInfo();
                if (!map.isEmpty()) {
                    //把当前的Wi-Fi信息通知给Flutter层
                    methodChannel.invokeMethod("onScanResult", map);
                }
            }
            result.success(map);
        } else if (currentMethod.equals("cancelFindOrConnectSpecialSSID")) {
            pendingResults.remove(currentMethod);
            // In this class the flag only affects the next entry into connectWifi.
            cancelled = true;
            result.success(true);
        } else {
            result.notImplemented();
        }
    }

    @Override
    public final void onAttachedToActivity(ActivityPluginBinding binding) {
        // The cast requires the host Activity to be a FlutterActivity; requestPermissions uses
        // this reference to show the system dialog.
        activity = (FlutterActivity) binding.getActivity();// 获取当前 Activity，用于权限请求

        // 注册结果监听器
        binding.addActivityResultListener(this);

        // 添加监听器到集合中
        binding.addRequestPermissionsResultListener(this);
    }

    //    插件分离自Activity时调用
    @Override
    public final void onDetachedFromActivityForConfigChanges() {
        // 移除 Activity 引用
        activity = null;
    }

    //    插件重新分配自Activity时调用
    @Override
    public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        // Restores the Activity reference that was cleared during the configuration change, so
        // permission requests work again.
        activity = (FlutterActivity) binding.getActivity();
    }

    //    插件完全分配自Activity时调用
    @Override
    public final void onDetachedFromActivity() {
        // 移除 Activity 引用
        activity = null;
    }
}
