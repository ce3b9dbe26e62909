// Stand-in for Alibaba UTDevice: UTDevice.getUtdid, a stable device id.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

/** The id is derived from ANDROID_ID (a random one when absent) and kept in SharedPreferences. */
public class UTDevice {
    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("utdevice_stand_in", Context.MODE_PRIVATE);
        String id = sp.getString("utdid", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = androidId != null && !androidId.isEmpty() ? androidId : UUID.randomUUID().toString();
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
                id = Base64.encodeToString(hash, 0, 18, Base64.NO_WRAP);
            } catch (Exception e) {
                id = seed;
            }
            sp.edit().putString("utdid", id).apply();
        }
        return id;
    }
}
