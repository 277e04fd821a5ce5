/* Stand-in for ImagePicker (repackaged lzy imagepicker, com.imagepicker): the picker screen; lists the MediaStore images, takes a photo, crops, returns the picked ones. */
package com.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.imagepicker.ImagePicker;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_CAMERA = 1001;

    protected boolean multiMode;
    protected int limit;
    protected boolean showCamera;
    protected boolean showGif = true;
    protected boolean crop;
    protected ImageLoader loader;

    private final ArrayList<ImageItem> images = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private TextView done;
    private File photoFile;
    private int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readSettings();
        cellSize = getResources().getDisplayMetrics().widthPixels / 3;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        TextView back = barText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = barText("选择图片");
        title.setGravity(Gravity.CENTER);
        done = barText("完成");
        done.setVisibility(multiMode ? View.VISIBLE : View.INVISIBLE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    deliver(selected);
                }
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        bar.setPadding(pad, pad, pad, pad);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showCamera && position == 0) {
                    takePicture();
                } else {
                    onImageClick(images.get(showCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        loadImages();
        updateDone();
    }

    /** Takes the settings from the shared ImagePicker. */
    protected void readSettings() {
        ImagePicker picker = ImagePicker.getInstance();
        multiMode = picker.isMultiMode();
        limit = picker.getSelectLimit();
        showCamera = picker.isShowCamera();
        crop = picker.isCrop();
        loader = picker.getImageLoader();
    }

    /** Hands the picked images back to the caller and closes. */
    protected void deliver(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void loadImages() {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            if (!showGif && "image/gif".equals(cursor.getString(2))) {
                continue;
            }
            ImageItem item = new ImageItem();
            item.path = cursor.getString(0);
            item.name = cursor.getString(1);
            images.add(item);
        }
        cursor.close();
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike the lzy picker, where a tap in multi mode opens a preview screen and only the corner
     * box toggles the pick, this stub toggles the pick on a tap and has no preview or folder list.
     */
    private void onImageClick(ImageItem item) {
        if (!multiMode) {
            pick(item);
            return;
        }
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    /** A single pick (or a new photo) goes back at once, cropped first when cropping is on. */
    private void pick(ImageItem item) {
        if (multiMode) {
            selected.add(item);
            deliver(selected);
            return;
        }
        ArrayList<ImageItem> result = new ArrayList<>();
        // Unlike the lzy picker, which opens a crop screen where the user moves and scales the
        // frame, this stub cuts the centred area with no user step. The picker offers no way to
        // read the style or saveRectangle settings, so they have no effect here.
        result.add(crop ? cropped(item) : item);
        deliver(result);
    }

    private void takePicture() {
        if (multiMode && selected.size() >= limit) {
            Toast.makeText(this, "最多选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", photoFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && photoFile != null) {
            ImageItem item = new ImageItem();
            item.path = photoFile.getAbsolutePath();
            item.name = photoFile.getName();
            pick(item);
        }
    }

    /**
     * Cuts the largest centred area in the proportions of the crop frame (the whole image when no frame
     * size is set), scales it to the output size when one is set, and saves it as a JPEG in the cache.
     */
    private ImageItem cropped(ImageItem item) {
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) {
            return item;
        }
        ImagePicker picker = ImagePicker.getInstance();
        int width = source.getWidth();
        int height = source.getHeight();
        int frameWidth = picker.getFocusWidth();
        int frameHeight = picker.getFocusHeight();
        if (frameWidth > 0 && frameHeight > 0) {
            if ((long) width * frameHeight > (long) height * frameWidth) {
                width = (int) ((long) height * frameWidth / frameHeight);
            } else {
                height = (int) ((long) width * frameHeight / frameWidth);
            }
        }
        Bitmap out = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2,
                width, height);
        if (picker.getOutPutX() > 0 && picker.getOutPutY() > 0) {
            out = Bitmap.createScaledBitmap(out, picker.getOutPutX(), picker.getOutPutY(), true);
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            out.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return item;
        }
        ImageItem result = new ImageItem();
        result.path = file.getAbsolutePath();
        result.name = file.getName();
        return result;
    }

    private void updateDone() {
        done.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + limit + ")");
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        return view;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(ImageGridActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            cell.setPadding(1, 1, 1, 1);
            if (showCamera && position == 0) {
                TextView camera = new TextView(ImageGridActivity.this);
                camera.setText("拍照");
                camera.setGravity(Gravity.CENTER);
                camera.setTextColor(Color.WHITE);
                camera.setBackgroundColor(Color.parseColor("#666666"));
                cell.addView(camera);
                return cell;
            }
            ImageItem item = images.get(showCamera ? position - 1 : position);
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#DDDDDD"));
            cell.addView(image);
            if (loader != null) {
                loader.loadThumbnail(ImageGridActivity.this, item.path, image, cellSize, cellSize);
            } else {
                Glide.with(ImageGridActivity.this).load(new File(item.path)).into(image);
            }
            if (multiMode) {
                TextView check = new TextView(ImageGridActivity.this);
                boolean checked = selected.contains(item);
                check.setText(checked ? String.valueOf(selected.indexOf(item) + 1) : "");
                check.setGravity(Gravity.CENTER);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(checked ? Color.parseColor("#E7181E") : 0x66000000);
                int size = dp(22);
                cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
