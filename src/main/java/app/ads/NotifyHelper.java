/*
 * Shows rotating reminder notifications from a server-supplied list. parseNotifyContent stores the
 * JSON array under "item" in NotifyContentDataBean. sendPushIfAllowed limits sends by a per-key
 * count and a ten-minute gap, both kept in SPUtils. sendNextNotification picks the next entry by a
 * stored position. showNotification builds a custom-view notification whose layout, icon and tap
 * target follow the entry's type and go fields. Each notification uses id and channel 10284, so
 * each one replaces the one before.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.sylaza.usq7r.o8h.R;
import com.sylaza.usq7r.o8h.activity.SplashActivity;
import com.sylaza.usq7r.o8h.bean.NotifyContentData;
import com.sylaza.usq7r.o8h.bean.NotifyContentDataBean;
import com.sylaza.usq7r.o8h.push.activity.BrowserUrlActivity;

import app.config.AppConfig;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class NotifyHelper {

    /**
     * Set by showNotification so that sendNextNotification can cancel the current notification
     * first; it stays null until one has been shown.
     */
    public static NotificationManager mNotificationManager;

    /**
     * The argument must not be null, because equals is called on it before the try. An empty
     * string is skipped. A parse error or a missing "item" key is caught and printed. A null or
     * empty list leaves the stored bean unchanged, so the last good list stays in use.
     */
    public static void parseNotifyContent(String string) {
        if (!string.equals(""))
            try {
                JSONObject object = new JSONObject(string);
                String jsonListString = object.getString("item");
                List<NotifyContentData> list = new Gson().fromJson(jsonListString,
                        new TypeToken< List< NotifyContentData> >() {}.getType());
                if (list != null && list.size() > 0) {
                    NotifyContentDataBean.setInstance(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void sendPushIfAllowed(Context context) {
        // The cap comes from the wakeupPushMaxNum parameter, default 5; a non-numeric value makes
        // parseInt throw outside any catch.
        int max = Integer.parseInt(AppConfig.getParam("wakeupPushMaxNum", "5"));
        // The counter is keyed by AdUtils.formatDate of the current time, so the count starts
        // again at 0 whenever that string changes.
        int count = SPUtils.getInstance().getInt(
                AdUtils.formatDate(System.currentTimeMillis()),
                0);
        long lastTime = SPUtils.getInstance().getLong("lastPushTime", 0L);
        Log.e("afwafs", "push1" + (count < max));
        // A notification goes out only while the count is below the cap and at least 600000 ms
        // have passed since lastPushTime. For example, with a cap of 5 and 5 already counted under
        // the current key, nothing is sent. The count and the time are written even when
        // sendNextNotification returns early without showing anything.
        if (count < max && (System.currentTimeMillis() - lastTime) >= 10 * 60 * 1000) {
            Log.e("afwafs", "push2");
            sendNextNotification(context);
            SPUtils.getInstance().put(
                    AdUtils.formatDate(
                            System.currentTimeMillis()),
                    count + 1);
            SPUtils.getInstance().put("lastPushTime", System.currentTimeMillis());
        }
    }


    /**
     * 唤醒通知
     *
     * @param context context
     */
    public static void sendNextNotification(Context context) {
        if (context == null) return;
        if (mNotificationManager != null) {
            mNotificationManager.cancel(10284);
        }
        if (NotifyContentDataBean.getInstance() == null) {
            return;
        }
        List<NotifyContentData> notifyContentDataList = NotifyContentDataBean.getInstance().getNotifyContentDataList();
        if (notifyContentDataList == null || notifyContentDataList.size() == 0) {
            return;
        }
        // The stored position only grows and is reduced modulo the list size, so entries cycle in
        // order. A stored 7 with 3 entries shows index 1 and stores 8. A change in list length
        // shifts which entry comes next.
        int nextPosition = SPUtils.getInstance().getInt("notifyPos", 0) % notifyContentDataList.size();
        SPUtils.getInstance().put("notifyPos", SPUtils.getInstance().getInt("notifyPos", 0) + 1);
        NotifyContentData data = notifyContentDataList.get(nextPosition);
        showNotification(context, data);
    }


    public static void showNotification(Context context, NotifyContentData data) {
        if (data == null) {
            return;
        }
        String url = data.getUrl();
        String title = data.getTitle();
        String go = data.getGo();
        String content = data.getContent();
        // type must be a numeric string. It picks the layout: 111–115 the large one, 121–124 the
        // small one, anything else the default. Through getIconRes it also picks the icon.
        int modelType = Integer.parseInt(data.getType());
        Log.e("afwafs", "title=" + title);
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // On Android 8.0 and later the channel has to exist before notify is called. Creating an
        // existing id again only updates its name and description, so this runs on every call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {  // 8.0
            String id = "10284";
            String name = "notification channel";
            String description = "notification description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.setImportance(importance);
            mChannel.setDescription(description);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        mNotificationManager.cancel(10284);
        int layoutId = R.layout.customer_notitfication_layout;
        if (modelType >= 111 && modelType < 116) {
            layoutId = R.layout.customer_notitfication_layout2;
        } else if (modelType >= 121 && modelType < 125) {
            layoutId = R.layout.customer_notitfication_layout2_small;
        }
        RemoteViews customNotitfication = new RemoteViews(context.getPackageName(), layoutId);
        customNotitfication.setTextViewText(R.id.title, title);
        customNotitfication.setTextViewText(R.id.text, content);
        customNotitfication.setImageViewResource(R.id.icon, getIconRes(modelType));
        customNotitfication.setTextColor(R.id.title, ContextCompat.getColor(context, R.color.notify_title_color));
        customNotitfication.setTextColor(R.id.text, ContextCompat.getColor(context, R.color.notify_desc_color));
        Intent mIntent;
        // An empty url opens SplashActivity. A non-empty url opens SplashActivity for go
        // "appBrowser" and BrowserUrlActivity for any other go. url and go must not be null, since
        // equals is called on both.
        if (!url.equals("")) {
            if (go.equals("appBrowser")) {
                mIntent = new Intent(context, SplashActivity.class);
            } else if (go.equals("systemBrowser")) {
                mIntent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("alipay")) {
                mIntent = new Intent(context, BrowserUrlActivity.class);
            } else if (go.equals("weChat")) {
                mIntent = new Intent(context, BrowserUrlActivity.class);
            } else {
                mIntent = new Intent(context, BrowserUrlActivity.class);
            }
        } else {//空值默认则跳主页
            mIntent = new Intent(context, SplashActivity.class);
        }
        mIntent.putExtra("url", url);
        mIntent.putExtra("title", title);
        mIntent.putExtra("go", go);
        //以新任务启动，并清除目标页面之上的页面
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each new
        // notification overwrites the extras that the previous one's tap would deliver.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // 设置通知信息
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "10284");
        notificationBuilder.setAutoCancel(true)
                .setContent(customNotitfication)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())// 通知时间
                .setContentTitle(title) // 通知标题
                .setContentText(content)  // 通知内容
                .setVibrate(new long[]{0})
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setSound(null)
                .setGroup("group")
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setChannelId("10284");
        Notification notification = notificationBuilder.build();
        // 发送通知
        mNotificationManager.notify(10284, notification);
    }

    // 按类型取通知图标
    public static int getIconRes(int type) {
        // Types 1–18, 111–115 and 121–124 each get their own icon. Any other type, such as 0 or
        // 19, falls back to icon_notify_19. The nested switches only split these ranges and change
        // no result.
        switch (type) {
            case 1:
                return R.mipmap.icon_notify_1;
            case 2:
                return R.mipmap.icon_notify_2;
            case 3:
                return R.mipmap.icon_notify_3;
            case 4:
                return R.mipmap.icon_notify_4;
            case 5:
                return R.mipmap.icon_notify_5;
            case 6:
                return R.mipmap.icon_notify_6;
            case 7:
                return R.mipmap.icon_notify_7;
            case 8:
                return R.mipmap.icon_notify_8;
            case 9:
                return R.mipmap.icon_notify_9;
            case 10:
                return R.mipmap.icon_notify_10;
            case 11:
                return R.mipmap.icon_notify_11;
            case 12:
                return R.mipmap.icon_notify_12;
            case 13:
                return R.mipmap.icon_notify_13;
            case 14:
                return R.mipmap.icon_notify_14;
            case 15:
                return R.mipmap.icon_notify_15;
            case 16:
                return R.mipmap.icon_notify_16;
            case 17:
                return R.mipmap.icon_notify_17;
            case 18:
                return R.mipmap.icon_notify_18;
            default:
                switch (type) {
                    case 111:
                        return R.mipmap.icon_notify_111;
                    case 112:
                        return R.mipmap.icon_notify_112;
                    case 113:
                        return R.mipmap.icon_notify_113;
                    case 114:
                        return R.mipmap.icon_notify_114;
                    case 115:
                        return R.mipmap.icon_notify_115;
                    default:
                        switch (type) {
                            case 121:
                                return R.mipmap.icon_notify_121;
                            case 122:
                                return R.mipmap.icon_notify_122;
                            case 123:
                                return R.mipmap.icon_notify_123;
                            case 124:
                                return R.mipmap.icon_notify_124;
                            default:
                                return R.mipmap.icon_notify_19;
                        }
                }
        }
    }
}
