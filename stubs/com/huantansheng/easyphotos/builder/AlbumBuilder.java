/* Stand-in for the unserved library EasyPhotos (com.huantansheng.easyphotos): written from the app's calls. */
package com.huantansheng.easyphotos.builder;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * start() opens the system's image picker (ACTION_GET_CONTENT, image/*, several at once when more than
 * one may still be chosen) from a PickerFragment added to the activity. The answer is the preselected
 * photos plus the chosen images not among them, at most setCount in all; no answer calls onCancel.
 * The options of EasyPhotos' own album screen (puzzle/clean menus, camera place, file-provider authority,
 * minimum file size, video and GIF switches) have nothing to shape in the system picker, which is asked
 * for images only.
 */
public class AlbumBuilder {

    private final Activity activity;
    private int count = 1;
    private ArrayList<Photo> selected = new ArrayList<>();

    public AlbumBuilder(Activity activity) {
        this.activity = activity;
    }

    public AlbumBuilder setFileProviderAuthority(String authority) {
        return this;
    }

    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public AlbumBuilder setSelectedPhotos(ArrayList<Photo> photos) {
        selected = new ArrayList<>(photos);
        return this;
    }

    public AlbumBuilder setPuzzleMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setCleanMenu(boolean show) {
        return this;
    }

    public AlbumBuilder setVideo(boolean video) {
        return this;
    }

    public AlbumBuilder setGif(boolean gif) {
        return this;
    }

    public AlbumBuilder setCameraLocation(int location) {
        return this;
    }

    public AlbumBuilder setMinFileSize(long minFileSize) {
        return this;
    }

    public void start(SelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (count - selected.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PickerFragment fragment = new PickerFragment();
        fragment.builder = this;
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.launcher.launch(intent);
    }

    private void deliver(ActivityResult result, SelectCallback callback) {
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            callback.onCancel();
            return;
        }
        ArrayList<Uri> chosen = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                chosen.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            chosen.add(data.getData());
        }
        ArrayList<Photo> photos = new ArrayList<>(selected);
        for (Uri uri : chosen) {
            boolean known = false;
            for (Photo photo : photos) {
                known |= uri.equals(photo.uri);
            }
            // The system picker is given no upper limit, so images past setCount are silently
            // dropped here; EasyPhotos' own album stops the user from choosing more than setCount.
            if (!known && photos.size() < count) {
                photos.add(new Photo(uri));
            }
        }
        callback.onResult(photos, false);
    }

    /** Invisible plumbing: receives the picker's answer, then leaves. */
    public static class PickerFragment extends Fragment {
        private AlbumBuilder builder;
        private SelectCallback callback;
        private final ActivityResultLauncher<Intent> launcher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onResult);

        private void onResult(ActivityResult result) {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (builder != null) {
                builder.deliver(result, callback);
            }
        }
    }
}
