/*
 * Books a reminder for a timed session in the device calendar through the Calendar content
 * provider, then reports the booking. addCalendarEvent first finds or creates the app's own
 * calendar account. It treats an event with the same title and time as already booked; otherwise
 * it inserts the event and an alert reminder. Both success paths hand off to addAppointSucceed.
 * That method either posts a sticky EventBus MessageEvent at once or, for a non-web nonzero id,
 * calls the server through requestAddAppoint, which posts its own sticky event on success.
 * deleteCalendarEvent removes events by title.
 */
package com.zendelia.funlife.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import com.zendelia.funlife.bean.seckill.SeckillBean;
import com.zendelia.funlife.constant.Constants;
import com.zendelia.funlife.constant.MessageEvent;
import com.zendelia.funlife.net.RequestAgent;
import com.zendelia.funlife.net.UrlPath;

import java.util.Calendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * 日历提醒（预约）
 */
public class CalendarReminderUtils {

    private static final String CALENDARS_NAME = "quduosheng";
    /**
     * The account name is what checkCalendarAccount matches on, so changing it makes the lookup
     * miss an account created under the old name and add another.
     */
    private static final String CALENDARS_ACCOUNT_NAME = "熊猫有品";
    private static final String CALENDARS_ACCOUNT_TYPE = "com.android.quduosheng";
    private static final String CALENDARS_DISPLAY_NAME = "熊猫有品";

    /**
     * Content URIs of the provider's calendars, events and reminders tables.
     */
    private static final String CALENDER_URL = "content://com.android.calendar/calendars";
    private static final String CALENDER_EVENT_URL = "content://com.android.calendar/events";
    private static final String CALENDER_REMINDER_URL = "content://com.android.calendar/reminders";

    /**
     * 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
     * 获取账户成功返回账户id，否则返回-1
     *
     * @param context
     * @return
     */
    private static int checkAndAddCalendarAccount(Context context) {
        // Looks up the app's account first and inserts one only when none is found, so repeated
        // bookings reuse one calendar.
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // Queries again instead of using addId, so the id returned comes from the same
                // lookup later calls use; it can still be -1 if the new row is not matched.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }

    /**
     * 检查是否存在现有账户，存在则返回账户id，否则返回-1
     *
     * @param context
     * @return
     */
    private static int checkCalendarAccount(Context context) {
        // Reads every calendar ordered by access level ascending and returns the _ID of the first
        // row whose ACCOUNT_NAME equals the app's account name.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_URL), null,
                null, null, "calendar_access_level ASC ")) {

            if (cursor == null) {
                return -1;
            }

            int count = cursor.getCount();
            // 存在现有账户，查找本应用账户的id返回
            if (count > 0) {
                while (cursor.moveToNext()) {
                    String accountName = cursor.getString(cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));
                    LogUtils.e("accountName:", accountName);
                    if (CALENDARS_ACCOUNT_NAME.equals(accountName)) {
                        LogUtils.e("熊猫有品ID:" + cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID)));
                        return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
                    }
                }
            } else {
                return -1;
            }
        }

        // Reached when calendars exist but none belongs to this app's account.
        return -1;
    }

    /**
     * Inserts a local calendar owned by the app and returns the new row id parsed from the result
     * URI, or -1 when the insert returns null.
     */
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDER_URL);
        // The provider accepts calendar inserts only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER together with the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 添加日历事件
     *
     * @param context
     * @param title   日历事件标题
     * @param minutes 提前提醒分钟数
     */
    public static void addCalendarEvent(Context context, String title, String description, long reminderTime, int minutes, int id, String returnId, boolean isWeb) {
        LogUtils.e("开始预约");
        // A null context returns before any provider call, with no toast or success event.
        if (context == null) {
            return;
        }

        try {
            int calId = checkAndAddCalendarAccount(context);
            LogUtils.e("accountId:" + calId);
            // calId is -1 when the account could neither be found nor created.
            if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
                ToastUtils.shortToast("添加日历失败");
                return;
            }

            //判断当前场次是否已经预约过
            if (checkSameTimeCalendarEvent(context, title, reminderTime, reminderTime)) {
                // A duplicate counts as already booked, so the success handling still runs but no
                // second row is inserted; the check passes reminderTime as both start and end to
                // match the event built below.
                addAppointSucceed(context, id, returnId, isWeb);
                return;
            }
            LogUtils.e("添加日历事件");
            // Start and end are both reminderTime, so the event has zero length; the Calendar
            // round trip returns the same milliseconds.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(reminderTime);//设置开始时间
            long start = mCalendar.getTime().getTime();

            mCalendar.setTimeInMillis(reminderTime);//设置终止时间
            long end = mCalendar.getTime().getTime();

            ContentValues event = new ContentValues();
            event.put("title", title);
            event.put("description", description);
            // Ties the event to the app's own calendar found above.
            event.put("calendar_id", calId); //插入账户的id
            //开始时间
            event.put(CalendarContract.Events.DTSTART, start);
            //结束时间
            event.put(CalendarContract.Events.DTEND, end);

            event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有提醒
            // The event time zone is fixed here, apart from the device default used when the
            // account was created.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");//设置时区
            Uri newEvent = context.getContentResolver().insert(Uri.parse(CALENDER_EVENT_URL), event); //添加事件
            // A failed event insert returns silently, with no toast and no success event.
            if (newEvent == null) { //事件添加失败直接返回
                return;
            }

            /***************添加事件的提醒***************/
            ContentValues values = new ContentValues();
            // The reminder is linked through the id parsed from the new event's URI and alerts the
            // given number of minutes before the start.
            values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent)); //事件id
            values.put(CalendarContract.Reminders.MINUTES, minutes); //提前minutes分钟有提醒
            values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            Uri uri = context.getContentResolver().insert(Uri.parse(CALENDER_REMINDER_URL), values);
            // The event row already exists at this point and is kept, so a repeat call with the
            // same title and time takes the already-booked branch.
            if (uri == null) { //添加事件提醒失败直接返回
                ToastUtils.shortToast("预约失败");
                LogUtils.e("预约失败");
            } else {
                LogUtils.e("预约成功事件提醒uri:" + uri);
                addAppointSucceed(context, id, returnId, isWeb);
            }
        } catch (Exception e) {
            // Any exception from the provider calls, such as a SecurityException when calendar
            // permission is missing, is only printed; no toast or event follows.
            e.printStackTrace();
        }
    }

    /**
     * 预约完成之后的通知或接口请求
     *
     * @param context
     * @param seckillId
     * @param returnId
     */
    public static void addAppointSucceed(Context context, int seckillId, String returnId, boolean isWeb) {
        // Nonzero id with isWeb posts SUBSCRIBE_SUCCESS, nonzero id without isWeb asks the server,
        // and id 0 posts SUBSCRIBE_ACTIVITY_SUCCESS whatever isWeb is.
        if (seckillId != 0) { //如果id非0，非web时请求接口
            if (isWeb) {
                MessageEvent messageEvent = MessageEvent.getInstance();
                messageEvent.mCode = Constants.SUBSCRIBE_SUCCESS; //通知H5预约成功
                messageEvent.mData = returnId; //秒杀returnId
                // A sticky post keeps the latest event of this type, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(messageEvent);
            } else {
                requestAddAppoint(seckillId, returnId);
            }
        } else {
            MessageEvent messageEvent = MessageEvent.getInstance();
            messageEvent.mCode = Constants.SUBSCRIBE_ACTIVITY_SUCCESS;
            messageEvent.mData = returnId; //秒杀returnId
            EventBus.getDefault().postSticky(messageEvent);
        }
    }

    /**
     * 请求添加预约
     *
     * @param seckillId
     * @param returnId
     */
    public static void requestAddAppoint(int seckillId, String returnId) {
        // Queues the server call for this session; only onSuccess posts an event,
        // SUBSCRIBE_DETAIL_SUCCESS with the returned SeckillBean in extraData, and onFail does
        // nothing.
        RequestAgent.getRetrofit().create(UrlPath.Spike.class)
                .getAppoint(seckillId)
                .enqueue(new MyCallBack<SeckillBean>() {

                    @Override
                    public void onFail(int ret, String errMsg, String dataString) {

                    }

                    @Override
                    public void onSuccess(SeckillBean data) {
                        MessageEvent messageEvent = MessageEvent.getInstance();
                        messageEvent.mCode = Constants.SUBSCRIBE_DETAIL_SUCCESS; //预约成功
                        messageEvent.mData = returnId;
                        messageEvent.extraData = data; //秒杀实体
                        EventBus.getDefault().postSticky(messageEvent);
                    }
                });
    }

    /**
     * 检查是否存在日期相同的事件
     *
     * @param context
     * @param title
     * @param startTime
     * @param endTime
     * @return true为重复
     */
    public static boolean checkSameTimeCalendarEvent(Context context, String title, long startTime, long endTime) {
        // Returns false for a null context or a null cursor.
        if (context == null) {
            return false;
        }
        // Scans every event row in the provider, not only the app's calendar.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null,
                null, null, null)) {
            if (cursor == null) {
                return false;
            }

            int count = cursor.getCount();
            if (count > 0) { //存在现有事件
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String titleTemp = cursor.getString(cursor.getColumnIndex("title"));

                    //查询是否有重复的预约（场次相同）
                    if (!StringUtils.isEmpty(title) && title.equals(titleTemp)) {

                        // If a title-matching row has a null dtstart or dtend, parseLong throws
                        // NumberFormatException, which this method does not catch.
                        long startTempTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("dtstart")));
                        long endTempTime = Long.parseLong(cursor.getString(cursor.getColumnIndex("dtend")));
                        if (startTime == startTempTime && endTime == endTempTime) { //日期相同，已经预约、重复预约
                            LogUtils.e("已有该场次预约");
                            return true;
                        }
                    }
                    cursor.moveToNext();
                }

            }
        }

        return false;
    }

    /**
     * Deletes, across all calendars, each event whose title equals title; a null or empty title
     * deletes nothing, and exceptions are not caught here.
     */
    public static void deleteCalendarEvent(Context context, String title) {
        if (context == null) {
            return;
        }

        try (Cursor cursor = context.getContentResolver().query(Uri.parse(CALENDER_EVENT_URL), null,
                null, null, null)) {
            if (cursor == null) {
                return;
            }

            int count = cursor.getCount();
            if (count > 0) { //存在现有事件
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String titleTemp = cursor.getString(cursor.getColumnIndex("title"));

                    //删除相同场次
                    if (!StringUtils.isEmpty(title) && title.equals(titleTemp)) {
                        // Calendars._ID and Events._ID are both the "_id" column, so this reads
                        // the event row's id.
                        int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));//取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A result of -1 stops the scan and leaves any later matching rows in
                        // place.
                        if (rows == -1) { //事件删除失败
                            return;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        }
    }
}
