/*
 * Keeps a process-wide map from each ad to a timing task, so the ad stays referenced for a limited
 * time. add stores the entry and schedules the task after the current timeout. When the task runs,
 * or when remove is called first, the entry is dropped and the scheduled task is cancelled.
 */
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import com.bytedance.sdk.openadsdk.mediation.thread.TaskScheduler;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMBaseAd;
import com.bytedance.sdk.openadsdk.mediation.config.ConfigManager;
import com.bytedance.sdk.openadsdk.mediation.config.ObjectRefsConfig;

import java.util.concurrent.ConcurrentHashMap;

public class PAGMObjectRefs {

    private final static ConcurrentHashMap<PAGMBaseAd, ObjectTimingTask> tasks = new ConcurrentHashMap<>();
    /**
     * Shared by all ads and overwritten from config on every add; the default is 20000 ms.
     */
    private static long timeoutMillis = 20 * 1000;

    public static void add(PAGMBaseAd ad) {
        if (ad == null) {
            return;
        }
        // A repeat add keeps the first task and its original deadline.
        if (tasks.containsKey(ad)) {
            return;
        }
        ObjectTimingTask task = new ObjectTimingTask(ad);
        tasks.put(ad, task);
        // 设置超时时间
        ObjectRefsConfig config = ConfigManager.getInstance().getObjectRefsConfig();
        if (config != null) {
            setTimeoutMillis(config.timeoutMillis());
        }
        // A config value of zero or below is stored but not scheduled, so that ad stays in the map
        // until remove is called.
        if (timeoutMillis > 0) {
            TaskScheduler.postDelayed(task, timeoutMillis);
        }
    }

    public static void remove(PAGMBaseAd ad) {
        if (ad == null) {
            return;
        }
        ObjectTimingTask task = tasks.remove(ad);
        if (task == null) {
            return;
        }
        TaskScheduler.cancel(task);
    }

    private static void setTimeoutMillis(long timeout) {
        // 大于等于 Integer.MAX_VALUE 的认为是无效值，不予以修改
        if (timeout >= Integer.MAX_VALUE) {
            return;
        }
        timeoutMillis = timeout;
    }

    private static class ObjectTimingTask implements Runnable {
        private final PAGMBaseAd ad;
        public ObjectTimingTask(PAGMBaseAd ad) {
            this.ad = ad;
        }

        @Override
        public void run() {
            remove(ad);
        }
    }
}
