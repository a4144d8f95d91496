package com.belmedor.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>轻量环境检测。</p>
 *
 * <p>检测项：</p>
 * <ul>
 *   <li>是否可调试（{@link ApplicationInfo#FLAG_DEBUGGABLE}）</li>
 *   <li>是否附加调试器（{@link Debug#isDebuggerConnected()} / {@link Debug#waitingForDebugger()}）</li>
 *   <li>进程是否被 {@code ptrace} 跟踪（{@code /proc/self/status} 中的 {@code TracerPid}）</li>
 *   <li>是否 Root（可执行文件 / 挂载点 / {@code which su}）</li>
 *   <li>是否模拟器（{@link Build} 字段特征 / 基础文件特征 / 运营商名称）</li>
 *   <li>是否存在 Hook 框架迹象（Xposed / Frida / Substrate 等，轻量黑名单匹配）</li>
 * </ul>
 *
 * <p>使用方式：</p>
 * <pre>
 *   EnvDetectUtil.checkOnStart(this);
 * </pre>
 *
 * <p>检测不弹窗、不通知，仅在非调试包且检测到调试器/TracerPid 跟踪时
 * 执行静默自毁（{@code killProcess}）。</p>
 */
public final class EnvDetectUtil {

    /**
     * 环境检测结果封装。
     */
    public static final class EnvInfo {
        public boolean debuggable;
        public boolean debuggerAttached;
        public boolean traced;
        public boolean rooted;
        public boolean emulator;
        public boolean hookFramework;

        public boolean isRisky() {
            return isDebuggerRisk() || rooted || emulator || hookFramework;
        }

        public boolean isDebuggerRisk() {
            return debuggerAttached || traced;
        }

        @Override
        public String toString() {
            return "EnvInfo{" +
                    "debuggable=" + debuggable +
                    ", debuggerAttached=" + debuggerAttached +
                    ", traced=" + traced +
                    ", rooted=" + rooted +
                    ", emulator=" + emulator +
                    ", hookFramework=" + hookFramework +
                    '}';
        }
    }

    // 基础 Root 可执行文件路径集合
    private static final String[] ROOT_BINARY_PATHS = new String[]{
            "/system/app/Superuser.apk",
            "/system/app/SuperSU.apk",
            "/system/xbin/su",
            "/system/bin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/su/bin/su",
            "/magisk/.core/bin/su"
    };

    public static volatile EnvInfo sCachedInfo;

    // ------------------------------------------------------------------
    //  对外入口
    // ------------------------------------------------------------------

    /**
     * 检测并缓存结果；仅在非调试包检测到“正在被调试 / 被追踪”时才会自毁进程。
     */
    public static void checkOnStart(Context ctx) {
        if (ctx == null) return;
        EnvInfo info = detect(ctx);
        sCachedInfo = info;
        if (info.debuggable) {
            // 调试包直接放行
            return;
        }
        if (info.isDebuggerRisk()) {
            killSelf();
        }
    }

    /**
     * 仅做检测，不自毁。
     */
    public static EnvInfo detect(Context ctx) {
        EnvInfo info = new EnvInfo();
        try {
            info.debuggable = isDebuggable(ctx);
            info.debuggerAttached = isDebuggerAttached();
            info.traced = isBeingTraced();
            info.rooted = isDeviceRooted();
            info.emulator = isEmulator(ctx);
            info.hookFramework = isHookFrameworkPresent();
        } catch (Throwable ignore) {
            // 检测过程中任何异常都不应影响主流程
        }
        return info;
    }

    /**
     * 获取缓存的检测结果；无缓存时会做一次检测。
     */
    public static EnvInfo getInfo(Context ctx) {
        if (sCachedInfo != null) return sCachedInfo;
        if (ctx == null) return new EnvInfo();
        sCachedInfo = detect(ctx);
        return sCachedInfo;
    }

    /**
     * 判断是否处在“风险模式”。
     * 默认走内部缓存，避免重复 IO；首次调用会做一次检测。
     */
    public static boolean isRiskyEnvironment(Context ctx) {
        EnvInfo info = getInfo(ctx);
        return info != null && info.isRisky();
    }

    // ------------------------------------------------------------------
    //  具体检测子项
    // ------------------------------------------------------------------

    public static boolean isDebuggable(Context ctx) {
        try {
            return (ctx.getApplicationInfo().flags
                    & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    public static boolean isDebuggerAttached() {
        try {
            return Debug.isDebuggerConnected() || Debug.waitingForDebugger();
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * 读取 {@code /proc/self/status} 中的 {@code TracerPid}，大于 0 即认为进程正被 ptrace。
     */
    public static boolean isBeingTraced() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    String value = line.substring("TracerPid:".length()).trim();
                    int pid = 0;
                    try {
                        pid = Integer.parseInt(value);
                    } catch (NumberFormatException ignore) {
                    }
                    return pid > 0;
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return false;
    }

    public static boolean isDeviceRooted() {
        return checkRootBinaries() || checkRootWhichSu() || checkRootRwPaths();
    }

    public static boolean checkRootBinaries() {
        for (String path : ROOT_BINARY_PATHS) {
            try {
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    public static boolean checkRootWhichSu() {
        Process p = null;
        BufferedReader r = null;
        try {
            p = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            r = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line = r.readLine();
            return line != null;
        } catch (Throwable ignore) {
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (Throwable ignore) {
                }
            }
            if (p != null) {
                try {
                    p.destroy();
                } catch (Throwable ignore) {
                }
            }
        }
        return false;
    }

    /**
     * 读取 {@code /proc/mounts} 的全部行；读取出错时返回已读到的部分。
     */
    public static String[] buildMountLines() {
        List<String> lines = new ArrayList<>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (Throwable ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return lines.toArray(new String[0]);
    }

    /**
     * 对 {@code /proc/mounts} 中 {@code /system} 分区的 {@code rw} 挂载做非侵入匹配。
     */
    public static boolean checkRootRwPaths() {
        for (String line : buildMountLines()) {
            if (line != null) {
                String lower = line.toLowerCase();
                if (lower.contains(" /system ") || lower.contains(" /system\t")) {
                    if (lower.contains("rw")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isEmulator(Context ctx) {
        try {
            if (mayBeEmulatorByBuild()) return true;
            if (mayBeEmulatorByFiles()) return true;
            if (mayBeEmulatorByTelephony(ctx)) return true;
        } catch (Throwable ignore) {
        }
        return false;
    }

    // ------------------------------------------------------------------
    //  模拟器判定子方法
    // ------------------------------------------------------------------

    public static boolean mayBeEmulatorByBuild() {
        String fingerprint = (Build.FINGERPRINT != null) ? Build.FINGERPRINT : "";
        String model = (Build.MODEL != null) ? Build.MODEL : "";
        String manufacturer = (Build.MANUFACTURER != null) ? Build.MANUFACTURER : "";
        String brand = (Build.BRAND != null) ? Build.BRAND : "";
        String device = (Build.DEVICE != null) ? Build.DEVICE : "";
        String product = (Build.PRODUCT != null) ? Build.PRODUCT : "";
        String hardware = (Build.HARDWARE != null) ? Build.HARDWARE : "";
        String board = (Build.BOARD != null) ? Build.BOARD : "";

        if (fingerprint.startsWith("generic")
                || fingerprint.toLowerCase().contains("vbox")
                || fingerprint.toLowerCase().contains("test-keys")) return true;
        if (model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")) return true;
        if (manufacturer.contains("Genymotion")) return true;
        if (brand.startsWith("generic") && device.startsWith("generic")) return true;
        if ("google_sdk".equals(product)) return true;
        if (hardware.contains("goldfish")
                || hardware.contains("ranchu")) return true;
        if (board.toLowerCase().contains("nox")) return true;
        if (product.toLowerCase().contains("sdk")
                || product.toLowerCase().contains("emulator")) return true;

        return false;
    }

    public static boolean mayBeEmulatorByFiles() {
        for (String path : new String[]{
                "/dev/socket/qemud",
                "/dev/qemu_pipe",
                "/system/lib/libc_malloc_debug_qemu.so",
                "/sys/qemu_trace",
                "/system/bin/qemu-props",
                // Genymotion 常见路径
                "/dev/socket/genyd",
                "/dev/socket/baseband_genyd"}) {
            try {
                if (new java.io.File(path).exists()) return true;
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    public static boolean mayBeEmulatorByTelephony(Context ctx) {
        try {
            TelephonyManager tm =
                    (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String op = tm.getNetworkOperatorName();
                if (!TextUtils.isEmpty(op) && "android".equalsIgnoreCase(op)) return true;
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * 依次检查 Xposed、Frida 文件特征与 {@code /proc/self/maps} 中的 Hook 模块特征。
     */
    public static boolean isHookFrameworkPresent() {
        return checkXposed() || checkFridaFiles() || checkSuspiciousMaps();
    }

    public static boolean checkXposed() {
        try {
            throw new Exception("xposed_check");
        } catch (Exception e) {
            StackTraceElement[] stackTrace = e.getStackTrace();
            if (stackTrace != null) {
                for (StackTraceElement element : stackTrace) {
                    String cls = element.getClassName();
                    if (cls != null && (cls.contains("de.robv.android.xposed")
                            || cls.contains("com.saurik.substrate"))) {
                        return true;
                    }
                }
            }
        }
        try {
            Class.forName("de.robv.android.xposed.XposedBridge");
            return true;
        } catch (Throwable ignore) {
        }
        for (String path : new String[]{
                "/system/framework/XposedBridge.jar",
                "/system/lib/libxposed_art.so",
                "/system/lib64/libxposed_art.so"}) {
            try {
                if (new java.io.File(path).exists()) return true;
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    public static boolean checkFridaFiles() {
        for (String path : new String[]{
                "/data/local/tmp/frida-server",
                "/data/local/tmp/re.frida.server",
                "/sdcard/frida-server"}) {
            try {
                if (new java.io.File(path).exists()) return true;
            } catch (Throwable ignore) {
            }
        }
        return false;
    }

    /**
     * 扫描 {@code /proc/self/maps} 中是否存在已注入的 Hook 框架特征模块。
     */
    public static boolean checkSuspiciousMaps() {
        java.io.BufferedReader reader = null;
        try {
            reader = new java.io.BufferedReader(
                    new java.io.FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                String lower = line.toLowerCase();
                if (lower.contains("frida") || lower.contains("xposed")
                        || lower.contains("substrate") || lower.contains("libgadget")) {
                    return true;
                }
            }
        } catch (Throwable ignore) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable ignore) {
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------
    //  静默自毁（无任何用户提示与日志）
    // ------------------------------------------------------------------

    /**
     * 立即结束当前进程。两条路径互为补充，不向用户输出任何信息。
     */
    public static void killSelf() {
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable ignore) {
        }
        try {
            System.exit(0);
        } catch (Throwable ignore) {
        }
    }
}
