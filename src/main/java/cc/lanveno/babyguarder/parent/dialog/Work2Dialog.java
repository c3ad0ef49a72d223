/*
 * Shows one homework entry in a popup that reuses the notice layout. The name, add time and
 * content come straight from the passed model, with no network access. A touch outside is ignored,
 * so only the close button or the back key ends the dialog.
 */
package cc.lanveno.babyguarder.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content3Model;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.parent.utils.DialogUtil;

public class Work2Dialog extends Dialog {

	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;
	private Button btnClose;

	private Activity activity;
	private Content3Model content3Model;

	public Work2Dialog(final Activity activity, Content3Model content3Model) {
		super(activity, R.style.DialogTheme2);
		this.activity = activity;
		this.content3Model = content3Model;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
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

		tvTitle.setText(content3Model.getHomeworkname());
		tvTime.setText(content3Model.getAddtime());
		// The content is set as plain text, so any markup in it shows literally, unlike the HTML
		// body of the notice dialog.
		tvContent.setText(content3Model.getContent());

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});

	}

}
