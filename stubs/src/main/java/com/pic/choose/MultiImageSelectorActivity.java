// Stand-in for MultiImageSelector's picker screen (com.pic.choose): hands over to the system image picker.
package com.pic.choose;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Opens the system picker (ACTION_GET_CONTENT, else ACTION_PICK; with the camera offered too when
 * asked), copies each chosen image into the cache folder and returns their paths in
 * MultiImageSelector.EXTRA_RESULT. Declared in the app's manifest.
 */
public class MultiImageSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    private int mMaxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent args = getIntent();
        mMaxCount = Math.max(1, args.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9));
        if (savedInstanceState != null) {
            return;
        }
        // The library shows its own grid of the device's images and returns their original storage
        // paths. This stub hands over to the system picker and returns paths of copies in the
        // cache folder instead.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (pick.resolveActivity(getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        if (args.getBooleanExtra(MultiImageSelector.EXTRA_SELECT_MULTI, true) && mMaxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (args.getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true)) {
            Intent chooser = Intent.createChooser(pick, null);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
            pick = chooser;
        }
        startActivityForResult(pick, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = resultCode == RESULT_OK && data != null ? collect(data) : new ArrayList<>();
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        }
        finish();
    }

    private ArrayList<String> collect(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            // The system picker does not cap how many images are selected, so any beyond the
            // maximum are dropped here without notice. The library stops the user from selecting
            // past the count.
            for (int i = 0; i < clip.getItemCount() && paths.size() < mMaxCount; i++) {
                addCopy(clip.getItemAt(i).getUri(), paths);
            }
        } else if (data.getData() != null) {
            addCopy(data.getData(), paths);
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // the camera's small picture, when no output file was given
            File file = newFile(".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                paths.add(file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    /** A local file path for the image: file: URIs as they are, others copied into the cache. */
    private void addCopy(Uri uri, ArrayList<String> paths) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            paths.add(uri.getPath());
            return;
        }
        File file = newFile(".img");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            paths.add(file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File newFile(String suffix) {
        File dir = new File(getCacheDir(), "multi_image_selector");
        dir.mkdirs();
        return new File(dir, "img_" + System.nanoTime() + suffix);
    }
}
