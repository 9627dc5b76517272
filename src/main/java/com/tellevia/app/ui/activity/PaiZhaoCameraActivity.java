/*
 * Shows a full-screen back-camera preview on a SurfaceView, with torch toggling, tap-to-focus, a
 * shutter and a gallery picker, and hands the chosen image's path to CameraIdentifyActivity. The
 * "type" extra read in afterCreate sets the title, banner and shutter icon. It also decides
 * whether a result is forwarded: only "1" and "2" lead onward. The shared camera field is opened
 * in surfaceCreated and released in surfaceDestroyed, so the touch, flash and shutter handlers
 * rely on that surface lifetime. A taken picture is rotated, cropped to a fixed band, saved and
 * passed on before the activity finishes.
 */
package com.tellevia.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.ui.compress.FileCompressionUtil;
import com.belroVio.libs.base.ui.BaseActivity;
import com.belroVio.libs.utils.ToastUtils;
import com.tellevia.app.R;
import com.tellevia.app.utils.FileUtil;
import com.tellevia.app.utils.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class PaiZhaoCameraActivity extends BaseActivity {
    /**
     * Screen height in pixels from afterCreate; it becomes the surface buffer's width.
     */
    private int height;
    /**
     * Screen width in pixels from afterCreate; it becomes the surface buffer's height.
     */
    private int width;
    /**
     * Set by surfaceCreated and reset to null by surfaceDestroyed; null means no open camera,
     * which onTouchEvent checks before focusing.
     */
    private Camera camera;
    /**
     * Torch state for the imv_turn click; it starts false, so the first click turns the torch on.
     */
    private boolean openFlashlight;
    /**
     * Overwritten from the intent's "type" extra, which is null when absent; every comparison puts
     * the constant first, so null simply matches neither "1" nor "2".
     */
    private String type = "";

    @BindView(R.id.camera_preview)
    SurfaceView surfaceview;
    @BindView(R.id.imv_turn)
    ImageView imv_turn;
    @BindView(R.id.camera_shutter)
    ImageButton camera_shutter;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * MIME filter for the gallery pick intent, letting any image type be chosen.
     */
    public static final String PHOTO_TYPE = "image/*";

    @SuppressWarnings("deprecation")
    @Override
    protected void afterCreate() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Only "1" and "2" restyle the screen; any other value, null included, keeps the layout's
        // defaults.
        if ("1".equals(type)) {
            tv_title.setText("拍照阅读");
            ll_top.setBackgroundResource(R.drawable.warm_prompt2);
            camera_shutter.setImageDrawable(mContext.getResources().getDrawable(R.drawable.taking_pictures2));
        } else if ("2".equals(type)) {
            tv_title.setText("拍照翻译");
            ll_top.setBackgroundResource(R.drawable.warm_prompt3);
            camera_shutter.setImageDrawable(mContext.getResources().getDrawable(R.drawable.taking_pictures3));
        }

        // Reads the full display size in pixels through the window manager.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        Log.d("TAG", "width " + width);
        Log.d("TAG", "height " + height);
        SurfaceHolder holder = surfaceview.getHolder();
        // The screen height goes in as the buffer width and the screen width as the buffer height.
        // A 1080 x 1920 display gives a 1920 x 1080 surface, the landscape shape of a preview that
        // surfaceCreated turns by 90 degrees.
        holder.setFixedSize(height, width);
        holder.setKeepScreenOn(true);
        // PUSH_BUFFERS is deprecated and ignored on newer platform versions, which set the type
        // automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The camera is only opened once this callback reports the surface exists; nothing touches
        // the camera before that.
        holder.addCallback(new MySurfaceCallback());

    }

    /**
     * 打开本地图库
     */
    public void getImage() {
        // ACTION_PICK on the external images content URI opens an image chooser; onActivityResult
        // handles any OK result alike, whatever its request code.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_TYPE);
        startActivityForResult(intent, 2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        // A cancelled or failed pick does nothing and the camera screen stays open.
        if (Activity.RESULT_OK == resultCode) {
            Uri contentURI = null;
            if (data != null) {
                contentURI = data.getData();
            }
            //将图片Uri转换为文件
            File file = FileCompressionUtil.uriToFile(mContext, contentURI);
            // Only types "1" and "2" forward the file, with the same Bundle for both; any other
            // type returns without navigating.
            if ("1".equals(type)) {
                bundle = new Bundle();
            } else if ("2".equals(type)) {
                bundle = new Bundle();
            } else {
                return;
            }
            bundle.putString("url", file.getPath());
            bundle.putString("type", type);
            // This path does not call finish itself, unlike the shutter path.
            startActivity(CameraIdentifyActivity.class, bundle);
        }
    }

    /**
     * Ties the camera's lifetime to the preview surface: it opens and configures the camera on
     * create and releases it on destroy.
     */
    private final class MySurfaceCallback implements SurfaceHolder.Callback {

        /**
         * Size changes are not handled; the preview keeps the size chosen in surfaceCreated.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @SuppressWarnings("deprecation")
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                //打开摄像头
                camera = Camera.open();
                //通过Camera对象获得摄像头的参数
                Camera.Parameters parameters = camera.getParameters();
                //照片质量
                parameters.setJpegQuality(100);
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();//获取手机支持的分辨率
                // Stays 0 x 0 when the list is empty or every entry has a negative side, and that
                // pair is then passed to setPreviewSize.
                int width = 0;
                int height = 0;
                // The first entry with non-negative sides wins, so the driver's list order decides
                // the size.
                if (sizes.size() > 0) {
                    for (Camera.Size s : sizes) {
                        if ((s.width < 0 || s.height < 0)) {
                            continue;
                        }
                        width = s.width;
                        height = s.height;
                        break;
                    }
                }
                parameters.setPreviewSize(width, height);
                // The picture size is the same pair as the preview size when the camera takes
                // pictures of that size, else the first picture size it supports.
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                // contains relies on Camera.Size.equals, which compares width and height, so a
                // 1920 x 1080 preview matches a 1920 x 1080 picture size.
                Camera.Size picture = pictureSizes.contains(parameters.getPreviewSize())
                        ? parameters.getPreviewSize() : pictureSizes.get(0);
                parameters.setPictureSize(picture.width, picture.height);
                //设置照相机参数
                camera.setParameters(parameters);
                //旋转90度
                camera.setDisplayOrientation(90);
                //将Camera与SurfaceView绑定
                camera.setPreviewDisplay(surfaceview.getHolder());
                //启动摄像头预览
                camera.startPreview();
            } catch (IOException e) {
                // Only setPreviewDisplay throws IOException here; the failure is just logged, and
                // the open camera is still released in surfaceDestroyed.
                e.printStackTrace();
            } catch (RuntimeException e) {
                // Camera.open throws when the camera is busy or refused, and gives null (failing at
                // getParameters) without a back camera: the screen says so and closes.
                e.printStackTrace();
                ToastUtils.showToast(mContext, "无法打开相机");
                finish();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            //如果camera不为null则释放摄像头
            if (camera != null) {
                // Releasing frees the camera, and setting the field to null makes onTouchEvent
                // skip focusing afterwards.
                camera.release();
                camera = null;
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focuses once per touch, on the down event, and only once the camera is open. Focus is
        // cancelled as soon as it reports, whether or not it succeeded. A camera that is not
        // previewing (a picture is being taken) refuses to focus, and the touch is ignored.
        if (camera != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    public void onAutoFocus(boolean success, Camera camera) {
                        // This camera is the callback parameter, which shadows the field.
                        camera.cancelAutoFocus();
                    }
                });
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // Always falls through to the default handling, so this method does not consume the touch.
        return super.onTouchEvent(event);
    }

    /**
     * One handler serves the four click targets wired up by the binding class.
     */
    @OnClick({R.id.camera_shutter, R.id.imv_turn, R.id.imv_close, R.id.imv_select_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera_shutter:
                takepicture();
                break;
            case R.id.imv_turn:
                // Reads the current parameters so that only the flash mode changes when they are
                // set back.
                Camera.Parameters parameter = camera.getParameters();
                try {
                    // TORCH keeps the flash lit during preview and OFF turns it off; the flag and
                    // icon record which mode was last chosen.
                    if (openFlashlight == false) {
                        //判断是否需要打开闪光灯
                        //开启
                        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        imv_turn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.the_flash));
                        openFlashlight = true;
                    } else {
                        //关闭
                        parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        imv_turn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.the_flash_1));
                        openFlashlight = false;
                    }
                    camera.setParameters(parameter);
                    camera.startPreview();
                } catch (Exception e) {

                }
                break;
            case R.id.imv_close:
                // Closing leaves the camera to be released by surfaceDestroyed when the surface
                // goes away.
                finish();
                break;
            case R.id.imv_select_photo:
                getImage();
                break;
        }
    }

    /**
     * 拍照
     */
    public void takepicture() {
        //调用Camera.takePicture()拍照
        //参数1：ShutterCallback对象，相机捕获图像时的回调对象
        //参数2：PictureCallback对象，当raw图像数据可用时被回调
        //参数3：PictureCallback对象，当jpeg图像数据可用时被回调
        camera.takePicture(null, null, new MyPictureCallback());
    }

    /**
     * Turns the JPEG bytes into a cropped, saved image and moves on, or restarts the preview on
     * failure.
     */
    private final class MyPictureCallback implements Camera.PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            //data就是彩色图片，通过data绘制bitmap即可
            try {
                // decodeByteArray returns null for data it cannot decode, which then fails at
                // getWidth and lands in the catch.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                //旋转90度
                Matrix matrix = new Matrix();
                // These are the sizes before rotation; after the 90-degree turn the new bitmap is
                // hheight wide and hwidth tall.
                int hwidth = bitmap.getWidth();
                int hheight = bitmap.getHeight();
                matrix.setRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, hwidth, hheight, matrix, true);
                Log.d("TAG", "hwidth " + hwidth);
                Log.d("TAG", "bitmap.width() " + bitmap.getWidth());
                Log.d("TAG", "hheight " + hheight);
                Log.d("TAG", "bitmap.height() " + bitmap.getHeight());
                //对图片进行裁剪，取出拍照的小图
                int w = hheight - ScreenUtil.dip2px(40);
                int h = ScreenUtil.dip2px(210);
                // createBitmap throws IllegalArgumentException if the 200dp+210dp region runs past
                // the bitmap's height. The catch below then skips saving and navigation and
                // restarts the preview.
                Bitmap picBitmap = Bitmap.createBitmap(bitmap, ScreenUtil.dip2px(20), ScreenUtil.dip2px(200), w, h);
                //带拍摄的照片保存到本地
                String imagePath = FileUtil.saveBitmap(picBitmap);
                // Restarts the preview that takePicture stopped, before moving on.
                camera.startPreview();
                // With a type other than "1" or "2" the crop is still saved but nothing is
                // started, and finish still closes the screen.
                if ("1".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", imagePath);
                    bundle.putString("type", type);
                    startActivity(CameraIdentifyActivity.class, bundle);
                } else if ("2".equals(type)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", imagePath);
                    bundle.putString("type", type);
                    startActivity(CameraIdentifyActivity.class, bundle);
                }
                finish();
            } catch (Exception e) {
                // On any failure the activity stays open, and the preview that takePicture
                // stopped starts again so another picture can be taken.
                e.printStackTrace();
                camera.startPreview();
            }
        }
    }
}
