/*
 * Starts loading the X5 web core through QbSdk and, once view setup reports success, applies two
 * loader settings. Downloading the core is also allowed on connections other than Wi-Fi.
 */
package welmevex.ldqpirh.ffour.util;

import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

/**
 * @Description : tbs类
 */
public class TbsUtil {
    /**
     * 初始化X5内核环境
     *
     * @param context 上下文
     */
    public static void initTbs(Context context) {
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            /**
             * x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
             * @param success 是否成功
             */
            @Override
            public void onViewInitFinished(boolean success) {
                Log.d("TAG", "onViewInitFinished TBS加载结果: " + success);
                // The settings are applied only after a successful load. On failure nothing more
                // is done here, and the log line records the result either way.
                if (success) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("use_speedy_classloader", true);
                    map.put("use_dexloader_service", true);
                    QbSdk.initTbsSettings(map);
                }

            }
        });

        // Runs right after initX5Environment returns, without waiting for either callback.
        QbSdk.setDownloadWithoutWifi(true);
    }

}
