/*
 * Shows one piece of work in a popup as a title, an add time and a picture. The picture address is
 * the service base address plus the model's relative picurl. FinalBitmap loads the picture into
 * the image view, and tapping the image opens ZoomActivity with the same address under the "URL"
 * extra so it can be viewed full size. The close button cancels the dialog.
 */
package cc.lanveno.babyguarder.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content2Model;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.activity.ZoomActivity;
import cc.lanveno.parent.utils.DialogUtil;

import net.tsz.afinal.FinalBitmap;

public class WorkDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvTime;
	private ImageView ivImage;
	private Button btnClose;

	private Activity activity;
	private Content2Model content2Model;
	private FinalBitmap finalBitmap;

	public WorkDialog(final Activity activity, Content2Model content2Model) {
		super(activity, R.style.DialogTheme2);
		this.activity = activity;
		this.content2Model = content2Model;
		// getContext() works here because the Dialog constructor has already run. The loader is
		// then ready before onCreate displays the picture.
		finalBitmap = FinalBitmap.create(getContext());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_work);
		initialUI();
		setCanceledOnTouchOutside(false);
		ViewGroup.LayoutParams lay = this.getWindow().getAttributes();
		DialogUtil.setParams(activity, lay);
	}

	private void initialUI() {
		tvTitle = (TextView) findViewById(R.id.dialog_work_tv_title);
		tvTime = (TextView) findViewById(R.id.dialog_work_tv_time);
		ivImage = (ImageView) findViewById(R.id.dialog_work_iv_1);
		ivImage.setDrawingCacheEnabled(true);
		btnClose = (Button) findViewById(R.id.dialog_inform_btn_close);

		tvTitle.setText(content2Model.getName());
		tvTime.setText(content2Model.getAddtime());
		// FinalBitmap loads the picture in the background, so the dialog can appear before the
		// image does.
		finalBitmap.display(ivImage, "http://service.example/" + content2Model.getPicurl());

		ivImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ZoomActivity.class);
				Bundle bundle = new Bundle();
				// This is the same full address the image view loads, so both screens show the
				// same picture.
				bundle.putString("URL", "http://service.example/" + content2Model.getPicurl());
				intent.putExtras(bundle);
				activity.startActivity(intent);
			}
		});

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});

	}

}
