/*
 * Shows a notice in a popup with the title, date line and HTML body from the passed model. The
 * body is first shown as HTML with no pictures, so the dialog is readable at once. A worker thread
 * then parses the same HTML again with an image getter that downloads and scales every picture.
 * When all pictures are done, it posts the finished text back to the UI thread, where it replaces
 * the first version.
 */
package cc.lanveno.babyguarder.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.ContentModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.parent.utils.DialogUtil;
import cc.lanveno.parent.utils.ImageUtil;
import cc.lanveno.parent.utils.OSUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class InformDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;
	private Button btnClose;

	private Activity activity;
	private ContentModel contentModel;

	public InformDialog(final Activity activity, ContentModel contentModel) {
		super(activity, R.style.DialogTheme2);
		this.activity = activity;
		this.contentModel = contentModel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		OSUtil.NotSafeThread();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_inform);
		initialUI();
		setCanceledOnTouchOutside(false);
		ViewGroup.LayoutParams lay = this.getWindow().getAttributes();
		DialogUtil.setParams(activity, lay);
	}

	private void initialUI() {
		tvTitle = (TextView) findViewById(R.id.dialog_inform_tv_title);
		tvTime = (TextView) findViewById(R.id.dialog_inform_tv_time);
		tvContent = (TextView) findViewById(R.id.dialog_inform_tv_content);
		btnClose = (Button) findViewById(R.id.dialog_inform_btn_close);

		tvTitle.setText(contentModel.getTitle());
		tvTime.setText(contentModel.getDateline());
		// This first pass uses no image getter, so no pictures are downloaded here.
		tvContent.setText(Html.fromHtml(contentModel.getContent()));
		// The pictures are fetched on a worker thread; the text shows them once all have come.
		final Html.ImageGetter imageGetter = new Html.ImageGetter() {

			@Override
			public Drawable getDrawable(String source) {
				// Runs on the worker thread, once per img tag, and blocks until that picture is
				// read or fails. Any failure returns null instead of a drawable.
				URL url;
				try {
					url = new URL(source);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.setConnectTimeout(5000);
					conn.setRequestMethod("GET");
					InputStream inStream = conn.getInputStream();
					Bitmap bitmap = ImageUtil.getInstance().InputStream2Bitmap(inStream);
					// Scale images up to twice the screen width on wider screens
					int kuoDaBeiShu = 1;
					if (activity.getWindowManager().getDefaultDisplay().getWidth() > 480) {
						kuoDaBeiShu = 2;
					}
					int desiredWidth = activity.getWindowManager().getDefaultDisplay().getWidth()
							* kuoDaBeiShu;
					// Height keeps the aspect ratio, using integer division. A 300x200 picture
					// becomes 1440x960 on a 720-pixel-wide screen and 480x320 on a 480-pixel-wide
					// screen.
					int desiredHeight = bitmap.getHeight() * desiredWidth / bitmap.getWidth();
					Bitmap resBitmap = Bitmap.createScaledBitmap(bitmap, desiredWidth,
							desiredHeight, false);
					Drawable drawable = ImageUtil.getInstance().bitmap2Drawable(resBitmap);
					// Html lays the picture out using these bounds, which are set to the
					// drawable's intrinsic size.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
							drawable.getIntrinsicHeight());
					return drawable;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				catch (final Exception e) {
					// Views may only be touched on the UI thread, so the failure message is posted
					// through tvContent.
					tvContent.post(new Runnable() {
						public void run() {
							ApplicationEx.getInstance().showToast(e.getMessage());
						}
					});
				}
				return null;
			}
		};
		new Thread() {
			@Override
			public void run() {
				// Parsing here, off the UI thread, keeps the blocking downloads away from the
				// interface. The result replaces the picture-less version set earlier.
				final Spanned content = Html.fromHtml(contentModel.getContent(), imageGetter, null);
				tvContent.post(new Runnable() {
					public void run() {
						tvContent.setText(content);
					}
				});
			}
		}.start();
		

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});

	}

}
