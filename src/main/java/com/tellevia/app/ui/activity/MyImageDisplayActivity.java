/*
 * Shows one stored scan record (one or two images, each with its recognized text) in a pager, and
 * lets the user edit that text, rename the record, delete it, or export it as a PDF to share.
 * onCreate reads the intent extras (a JSON path list, title, both texts and the record id), builds
 * the pages, wires the buttons and then opens the SQLite database whose WenJian table holds the
 * record. The save, rename and delete handlers share the db field and the id, write to WenJian,
 * send an "action.refreshFriend" broadcast and finish the activity. Export runs Save, then
 * createPdf on a worker thread, then showPopupShare on the UI thread, which closes the loading
 * dialog that Save opened.
 */
package com.tellevia.app.ui.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.ocr.ui.camera.CustomDialog;
import com.baidu.ocr.ui.camera.CustomDialogRename;
import com.baidu.ocr.ui.util.ImageLoaderUtil;
import com.baidu.ocr.ui.util.MyDatabaseHelper;
import com.belroVio.libs.utils.ToastUtils;
import com.belroVio.libs.widgets.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tellevia.app.R;
import com.tellevia.app.bean.HomeData;
import com.tellevia.app.utils.FileUtil;
import com.tellevia.app.utils.PdfManager;
import com.tellevia.app.utils.PopupShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MyImageDisplayActivity extends FragmentActivity {
    private TextView tv_title, pageText;
    private TextView tvProofread;
    private EditText recognitionEdit, recognition2Edit;
    private ImageView iv_back;
    private ViewPager viewPager;
    /**
     * Parsed from the JSON extra; entry 0 holds the image paths joined by commas, e.g.
     * "a.jpg,b.jpg".
     */
    private List<String> list;
    /**
     * transparent hides the page counter and clears the background; ischeck is true while the
     * recognition fields are editable.
     */
    private boolean transparent, ischeck;
    private LinearLayout layout;
    /**
     * Initial texts from the intent, shown under the first and second image of each built page.
     */
    private String recognition, recognition2;
    /**
     * Shown by Save and dismissed in showPopupShare.
     */
    private LoadingDialog mDialog;

    MyDatabaseHelper dbhelper;
    /**
     * Opened at the end of onCreate and used by the save, rename and delete handlers and by
     * delWenjian.
     */
    SQLiteDatabase db;
    /**
     * Record _id from the "id" extra, or -1 when the extra is absent.
     */
    private Integer id;
    PopupShare popup;

    /**
     * Set by Save just before createPdf; read by the PDF worker thread and by showPopupShare, so a
     * second export overwrites the path of the first.
     */
    private static String newPath = "";
    private static final String filePath = FileUtil.getFilePath("tellevia") + "/doc";
    Gson gson = new Gson();

    /**
     * Filled from the matching WenJian row in onCreate.
     */
    HomeData homeData = new HomeData();
    CustomDialog dialog;
    /**
     * Set by the delete click so its confirmation thread sees the same path list.
     */
    List<String> imageList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_activity_photo_preview);
        layout = findViewById(R.id.layout);
        pageText = findViewById(R.id.page_text);
        tv_title = findViewById(R.id.tv_title);

        tvProofread = findViewById(R.id.tv_reoofread);

        iv_back = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewPager);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**
         * 获取intent数据
         */
        Intent intent = getIntent();
        // Page to open first, applied by setCurrentItem only after the adapter is attached.
        int position = intent.getIntExtra("Position", 0);

        String images = intent.getStringExtra("List<String>");
        final String title = intent.getStringExtra("title");
        recognition = intent.getStringExtra("recognition");
        recognition2 = intent.getStringExtra("recognition2");

        id = intent.getIntExtra("id", -1);
        tv_title.setText(title);

        // The default is true; 0x00000000 is fully transparent and 0xff000000 is opaque black.
        transparent = intent.getBooleanExtra("Transparent", true);
        if (transparent) {
            pageText.setVisibility(View.GONE);
            layout.setBackgroundColor(0x00000000);
        } else {
            pageText.setVisibility(View.VISIBLE);
            layout.setBackgroundColor(0xff000000);
        }

        list = gson.fromJson(images, new TypeToken<List<String>>() {
        }.getType());


        /**
         * viewpager的适配器
         */
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One page per list entry.
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ScrollView itself as the page key, so identity
                // comparison matches a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The paths always come from entry 0, e.g. "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"];
                // a single path gives a one-element list.
                List<String> paths = Arrays.asList(list.get(0).split(","));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ScrollView scrollView = new ScrollView(MyImageDisplayActivity.this);
                scrollView.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams viewParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout layout = new LinearLayout(MyImageDisplayActivity.this);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(viewParams);
                
              
                ViewGroup.LayoutParams viewParams2 = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout layout1 = new LinearLayout(MyImageDisplayActivity.this);
                layout1.setOrientation(LinearLayout.VERTICAL);
                layout1.setLayoutParams(viewParams2);
                LinearLayout.LayoutParams PhotoParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final ImageView photo = new ImageView(MyImageDisplayActivity.this);
                // FIT_XY stretches the image to the view bounds without keeping its aspect ratio.
                photo.setScaleType(ImageView.ScaleType.FIT_XY);
                photo.setLayoutParams(PhotoParams);
                ImageLoaderUtil.displayImageCenter(photo, paths.get(0),
                        MyImageDisplayActivity.this, 0);
                // recognitionEdit and recognition2Edit are fields reassigned each time a page is
                // built, so the edit, save and share actions act on the fields of the most recently
                // built page.
                recognitionEdit = new EditText(MyImageDisplayActivity.this);
                recognitionEdit.setText(recognition);
                recognitionEdit.setEnabled(false);
                layout1.addView(photo);
                layout1.addView(recognitionEdit);

                // The second block is added to layout before layout1 is added, so with two paths
                // the second image and its text appear above the first.
                if (paths.size() > 1) {
                    ViewGroup.LayoutParams viewParam3 = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LinearLayout layout2 = new LinearLayout(MyImageDisplayActivity.this);
                    layout2.setOrientation(LinearLayout.VERTICAL);
                    layout2.setLayoutParams(viewParam3);


                    LinearLayout.LayoutParams PhotoParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    final ImageView photo2 = new ImageView(MyImageDisplayActivity.this);
                    photo2.setScaleType(ImageView.ScaleType.FIT_XY);
                    photo2.setLayoutParams(PhotoParams1);
                    recognition2Edit = new EditText(MyImageDisplayActivity.this);
                    recognition2Edit.setText(recognition2);
                    recognition2Edit.setEnabled(false);
                    ImageLoaderUtil.displayImageCenter(photo2, paths.get(1),
                            MyImageDisplayActivity.this, 0);
                    layout2.addView(photo2);
                    layout2.addView(recognition2Edit);
                    layout.addView(layout2);
                }


                layout.addView(layout1);
                scrollView.addView(layout);
                container.addView(scrollView);
                // The returned ScrollView is the key that isViewFromObject and destroyItem
                // receive.
                return scrollView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        /**
         * viewpager的监听事件
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is hidden in transparent mode, so it is not updated.
                if (transparent) {
                    return;
                }
                // Positions are zero-based: position 0 of 3 pages shows "1/3".
                pageText.setText((position + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pageText.setText(1 + "/" + list.size());
        viewPager.setCurrentItem(position);
        // The share button exports to PDF first; sharing starts only once the file exists.
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Save();
            }
        });

        //编辑 / 保存识别结果
        findViewById(R.id.btn_reoofread).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First tap enables both fields and shows the save label; the next tap asks to
                // confirm the save.
                if (!ischeck) {
                    ischeck = true;
                    tvProofread.setText("保存");
                    if (recognitionEdit != null)
                        recognitionEdit.setEnabled(true);
                    if (recognition2Edit != null)
                        recognition2Edit.setEnabled(true);
                } else {
                    // ischeck is cleared before the dialog, so if it is closed without confirming,
                    // the next tap goes through the enabling branch again.
                    ischeck = false;

                    dialog = new CustomDialog(MyImageDisplayActivity.this, R.style.dialog_style, R.layout.pub_custom_dialog,
                            "", "是否保存", "取消", "确认", R.color.bg_main, R.color.tab_color, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // updata changes views, so it runs here on the UI thread before the
                            // database work moves to a new thread.
                            updata();
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // A column is written only when its field was created, so a
                                    // one-image record updates only recognition.
                                    ContentValues values = new ContentValues();
                                    if (recognitionEdit != null)
                                        values.put("recognition", recognitionEdit.getText().toString());
                                    if (recognition2Edit != null)
                                        values.put("recognition2", recognition2Edit.getText().toString());

                                    // Updates only the row with this record's _id; both texts take
                                    // whatever is in the fields now.
                                    db.update("WenJian", values, "_id = ?", new String[]{String.valueOf(id)});
                                    Intent intent = new Intent();
                                    intent.setAction("action.refreshFriend");
                                    // Lets receivers registered for "action.refreshFriend" reload
                                    // their data before this screen closes.
                                    sendBroadcast(intent);
                                    finish();
                                }
                            }).start();
                        }
                    });
                    dialog.show();
                }
            }
        });
        //重命名
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog gets the title extra; its confirm callback receives the dialog and
                // the entered text.
                CustomDialogRename customDialog = new CustomDialogRename(MyImageDisplayActivity.this, title,
                        new CustomDialogRename.OnConfirmClick() {
                            @Override
                            public void onClick(final Dialog dialog, final String input) {
                                // The dialog is closed right away and the database write runs on
                                // the CameraThreadPool.
                                dialog.dismiss();
                                CameraThreadPool.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        ContentValues values = new ContentValues();
                                        // Only fileName changes; the images and texts stay as they
                                        // are.
                                        values.put("fileName", input);
                                        db.update("WenJian", values, "_id = ?", new String[]{String.valueOf(id)});
                                        Intent intent = new Intent();
                                        intent.setAction("action.refreshFriend");
                                        sendBroadcast(intent);
                                        finish();
                                        // The toast is shown on the main thread, so this pool
                                        // thread is free again once the task ends.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(MyImageDisplayActivity.this, "修改成功");
                                            }
                                        });
                                    }
                                });

                            }
                        });
                customDialog.show();
            }
        });

        //删除
        findViewById(R.id.btn_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete check reads the same comma-split entry 0 as the pages, and checks
                // that each image exists before offering to delete.
                imageList = Arrays.asList(list.get(0).split(","));
                if (imageList.size() > 1) {
                    // If any image file is already gone, the record is removed at once without
                    // confirmation, and delWenjian closes the screen.
                    if (!FileUtil.fileIsExists(imageList.get(0))) {
                        ToastUtils.showToast(MyImageDisplayActivity.this, "该资源已被删除,无法删除");
                        delWenjian();
                        return;
                    }
                    if (!FileUtil.fileIsExists(imageList.get(1))) {
                        ToastUtils.showToast(MyImageDisplayActivity.this, "该资源已被删除,无法删除");
                        delWenjian();
                        return;
                    }
                } else {
                    if (!FileUtil.fileIsExists(imageList.get(0))) {
                        ToastUtils.showToast(MyImageDisplayActivity.this, "该资源已被删除,无法删除");
                        delWenjian();
                        return;
                    }
                }
                dialog = new CustomDialog(MyImageDisplayActivity.this, R.style.dialog_style, R.layout.pub_custom_dialog,
                        "", "是否删除", "取消", "确认", R.color.bg_main, R.color.tab_color, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                // Deletes the same number of images the page shows, each through
                                // the media URI that FileUtil finds for its path.
                                if (imageList.size() > 1) {
                                    deleteUri(FileUtil.getMediaUriFromPath(MyImageDisplayActivity.this,
                                            new File(imageList.get(0))));
                                    deleteUri(FileUtil.getMediaUriFromPath(MyImageDisplayActivity.this,
                                            new File(imageList.get(1))));
                                } else {
                                    deleteUri(FileUtil.getMediaUriFromPath(MyImageDisplayActivity.this,
                                            new File(imageList.get(0))));
                                }
                                // The record is removed only after the image deletes; delWenjian
                                // then broadcasts and finishes from this worker thread.
                                delWenjian();
                            }
                        }).start();

                    }
                });
                dialog.show();
            }
        });
        // The database opens after the listeners are set, but those handlers run only on later
        // clicks, so db is set by then.
        dbhelper = new MyDatabaseHelper(MyImageDisplayActivity.this, "qnsmw.db",
                null, 1);
        db = dbhelper.getReadableDatabase();
        // Loads the single row for this id; id was read as an int, so it is never null here.
        Cursor cursor = db.rawQuery("select * from WenJian where _id=?", new String[]{id.toString()});
        // With no matching row, homeData keeps its default values.
        if (cursor.moveToFirst()) {
            homeData.setId(id);
            String url = cursor.getString(cursor.getColumnIndex("url"));
            homeData.setUrl(url);

            String type = cursor.getString(cursor.getColumnIndex("type"));
            homeData.setContentType(type);

            String fileName = cursor.getString(cursor.getColumnIndex("fileName"));
            homeData.setFileName(fileName);

            String rec = cursor.getString(cursor.getColumnIndex("recognition"));
            homeData.setRecognition(rec);

            String rec2 = cursor.getString(cursor.getColumnIndex("recognition2"));
            homeData.setRecognition2(rec2);

            String time = cursor.getString(cursor.getColumnIndex("time"));
            homeData.setTime(time);
        }
        cursor.close();
    }

    /**
     * 编辑状态 转 查看状态
     */
    private void updata() {
        // Switches back to view mode: the label reads "编辑" again and both fields are disabled.
        tvProofread.setText("编辑");
        if (recognitionEdit != null)
            recognitionEdit.setEnabled(false);
        if (recognition2Edit != null)
            recognition2Edit.setEnabled(false);

    }

    /**
     * 删除文件记录
     */
    private void delWenjian() {
        try {
            // Deletes by _id through a compiled statement with the id bound as a long.
            SQLiteStatement stmt = db.compileStatement("DELETE FROM WenJian WHERE _id=?");
            stmt.bindLong(1, id);
            stmt.executeUpdateDelete();
            // Queries the id again to check the delete; the outcome is only logged.
            Cursor cursor = db.rawQuery("SELECT * FROM WenJian WHERE _id=?", new String[]{String.valueOf(id)});

            if (cursor.getCount() > 0) {
                Log.d("DB", "数据未删除，检查 SQL 语句");
            } else {
                Log.d("DB", "数据删除成功");
            }
            cursor.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction("action.refreshFriend");
        sendBroadcast(intent);
        finish();
    }

    /**
     * 获取真实路径
     */
    public static String getRealFilePath(final Context context, final Uri uri) {
        // A null uri gives null.
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs are resolved through the MediaStore DATA column of the first matching
            // row.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the column is missing, and data then stays
                    // null.
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        // Null for other schemes, for an empty cursor or for a missing column.
        return data;
    }

    private void createPdf(final ArrayList<String> imageUrllist, final List<String> text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PdfManager builds the PDF at newPath from the image paths and the matching
                // texts, in the same order.
                File file = PdfManager.Pdf(imageUrllist, text, newPath);
                try {
                    // createNewFile makes an empty file only when nothing exists at that path yet,
                    // and returns false otherwise.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The share popup opens only if a file exists at newPath.
                        if (FileUtil.fileIsExists(newPath)) {
                            showPopupShare();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reports each share outcome with a long toast; start events are ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

            Toast.makeText(MyImageDisplayActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(MyImageDisplayActivity.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(MyImageDisplayActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share library as well, so it can finish a share and reach
        // shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the loading dialog, makes sure the doc folder exists, collects the images and texts
     * and names the PDF file before starting the build.
     */
    public void Save() {
        mDialog = LoadingDialog.newInstance();
        mDialog.init(this);
        mDialog.showDialog();

        final File filedoc = new File(filePath);
        if (!filedoc.exists()) {
            filedoc.mkdirs();
        }

        final ArrayList<String> imageUrllist = new ArrayList<>();
        // Order matters: image i goes with text i, first path first, even though a page shows the
        // second image on top.
        List<String> paths = Arrays.asList(list.get(0).split(","));
        final List<String> text = new ArrayList<String>();
        // recognitionEdit must already be set by a built page. recognition2Edit is read only when a
        // second path exists, which is exactly when instantiateItem created it.
        text.add(recognitionEdit.getText().toString());
        imageUrllist.add(paths.get(0));
        if (paths.size() > 1) {
            imageUrllist.add(paths.get(1));
            text.add(recognition2Edit.getText().toString());
        }

        Date date = new Date();
        // The file name uses the local time to the second, with dots between the time fields, so
        // two exports in the same second get the same path.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH.mm.ss");
        String time = dateFormat.format(date);
        newPath = filePath + "/" + time + ".pdf";

        createPdf(imageUrllist, text);
    }

    private void showPopupShare() {
        // The popup gets newPath and shareListener, and is centered on the window's decor view.
        popup = new PopupShare(this, newPath, shareListener);
        popup.setFocusable(true);
        popup.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Back on the popup's content view closes only the popup; other keys are passed on.
        popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The loading dialog closes here, once the PDF exists.
        mDialog.dismissDialog();
    }

    public void deleteUri(Uri uri) {
        if (uri.toString().startsWith("content://")) {
            getContentResolver().delete(uri, null, null);
        } else {
            File file = new File(getRealFilePath(this, uri));
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }
}
