/*
 * Shows a looping loading animation in a popup that a touch outside does not close. The window is
 * sized through DialogUtil against the owning activity.
 */
package cc.lanveno.babyguarder.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.parent.utils.DensityUtil;
import cc.lanveno.parent.utils.DialogUtil;

import com.ant.liao.GifView;

public class LoadingDialog extends Dialog {

	private Activity activity;
	private GifView gif1;

	public LoadingDialog(Activity activity) {
		super(activity, R.style.DialogTheme2);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		WindowManager.LayoutParams lay = this.getWindow().getAttributes();
		DialogUtil.setParams(activity, lay);
		setCanceledOnTouchOutside(false);
		initialUI();
	}

	/**
	 * Must run after setContentView, because it looks the GIF view up in that layout. The
	 * animation is drawn 50 dp square, converted to pixels for the activity's density.
	 */
	public void initialUI() {
		gif1 = (GifView) findViewById(R.id.dialog_loading_gif_1);
		gif1.setGifImage(R.drawable.ic_loading);
		gif1.setShowDimension(DensityUtil.dip2px(activity, 50.0F), DensityUtil.dip2px(activity, 50.0F));
		gif1.setGifImageType(GifView.GifImageType.COVER);
	}
}
