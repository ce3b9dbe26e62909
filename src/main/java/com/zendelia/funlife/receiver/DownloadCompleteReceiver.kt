/*
 * Handles the DownloadManager completion broadcast: it looks up the finished download by id and
 * starts an app that can view that file and MIME type.
 */
package com.zendelia.funlife.receiver

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * When a download of the app finishes, opens the downloaded file (an APK starts the installer).
 */
class DownloadCompleteReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != DownloadManager.ACTION_DOWNLOAD_COMPLETE) return
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
        if (id == -1L) return
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Null when the download did not finish successfully, so nothing opens.
        val uri = manager.getUriForDownloadedFile(id) ?: return
        // NEW_TASK is needed to start an activity from a receiver's context.
        val open = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, manager.getMimeTypeForDownloadedFile(id))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Without a matching app, startActivity would throw.
        if (open.resolveActivity(context.packageManager) != null) {
            context.startActivity(open)
        }
    }
}
