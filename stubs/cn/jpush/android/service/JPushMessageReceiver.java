// Stand-in for JPush's message receiver (cn.jpush.android.service.JPushMessageReceiver, not
// served): a BroadcastReceiver that turns the push broadcasts (JPushInterface's actions and
// extras) into calls of the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(action)) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
            message.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, notificationOf(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, notificationOf(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_CLICK_ACTION.equals(action)) {
            onMultiActionClicked(context, intent);
        } else if (JPushInterface.ACTION_COMMAND_RESULT.equals(action)) {
            CmdMessage message = new CmdMessage();
            message.cmd = intent.getIntExtra(JPushInterface.EXTRA_CMD, 0);
            message.errorCode = intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0);
            message.msg = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            onCommandResult(context, message);
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }
}
