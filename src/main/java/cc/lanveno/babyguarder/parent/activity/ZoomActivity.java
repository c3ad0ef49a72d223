/*
 * Shows one picture full screen: an ImageView is the whole content, and FinalBitmap loads the
 * address from the URL extra into it asynchronously.
 */
package cc.lanveno.babyguarder.parent.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import net.tsz.afinal.FinalBitmap;

/**
 * 全屏查看图片, 地址在 "URL" 中
 */
public class ZoomActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView ivImage = new ImageView(this);
		setContentView(ivImage);
		FinalBitmap.create(this).display(ivImage, getIntent().getStringExtra("URL"));
	}
}
