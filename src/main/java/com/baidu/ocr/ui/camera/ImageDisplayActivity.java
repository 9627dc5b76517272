/*
 * A full-screen pager over a list of images decoded by Gson from a JSON string, opening at the
 * requested page. Each page is a PhotoView with enable() called that loads its entry through
 * ImageLoaderUtil and closes the screen when tapped, as does the back icon. The Transparent extra
 * picks between a clear background with no page counter and a black background with an n/total
 * counter that onPageSelected keeps current.
 */
package com.baidu.ocr.ui.camera;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.ocr.ui.R;
import com.baidu.ocr.ui.util.ImageLoaderUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ImageDisplayActivity extends FragmentActivity {


    private LinearLayout layout;
    private TextView pageText;
    private TextView tv_title;
    private ImageView iv_back;
    /**
     * Decoded once in onCreate from the List<String> extra; the adapter and the page counter read
     * its size, so that extra must hold a JSON array.
     */
    private List<Object> list;
    private boolean transparent;
    private ViewPager viewPager;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pub_activity_photo_preview);
        layout = findViewById(R.id.layout);
        pageText = findViewById(R.id.page_text);
        tv_title = findViewById(R.id.tv_title);
        iv_back = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewPager);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Starting page, 0 when the extra is missing.
        int position = intent.getIntExtra("Position", 0);
        String strList = intent.getStringExtra("List<String>");
        // A missing extra counts as true.
        transparent = intent.getBooleanExtra("Transparent", true);

        if (transparent) {
            pageText.setVisibility(View.GONE);
            layout.setBackgroundColor(Color.TRANSPARENT);
        } else {
            pageText.setVisibility(View.VISIBLE);
            layout.setBackgroundColor(Color.BLACK);
        }

        // With List<Object> as the target, Gson keeps JSON strings as String, so only entries
        // given as strings load an image below.
        list = gson.fromJson(strList, new TypeToken<List<Object>>() {
        }.getType());


        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view per page; entries that are not strings get a blank page that still
                // closes the screen on tap.
                PhotoView photoView = new PhotoView(ImageDisplayActivity.this);
                photoView.enable();
                Object item = list.get(position);
                if (item instanceof String) {
                    ImageLoaderUtil.displayImageCenter(photoView, (String) item, ImageDisplayActivity.this, 0);
                }
                photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                container.addView(photoView);

                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return photoView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (transparent) {
                    return;
                }
                // Positions start at 0, so the third of five pages shows 3/5; with transparent
                // set, the hidden counter is not updated.
                pageText.setText(position + 1 + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set to page 1 first; when position is non-zero, setCurrentItem fires onPageSelected,
        // which replaces it.
        pageText.setText(1 + "/" + list.size());
        viewPager.setCurrentItem(position);

    }
}
