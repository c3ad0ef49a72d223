/*
 * Shows one exam's result in a popup. The title and add time come straight from the passed model,
 * and the body text is fetched from a remote service and filled in when the reply arrives. The
 * request carries the logged-in user's id and the exam id. The JSON reply is read through the
 * nested ExamDetail and Content5Model classes, whose field names must match the reply's keys. The
 * close button cancels the dialog.
 */
package cc.lanveno.babyguarder.parent.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content4Model;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.parent.utils.DialogUtil;
import cc.lanveno.parent.utils.OSUtil;

import com.google.gson.Gson;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ExamDialog extends Dialog {

	private TextView tvTitle;
	private TextView tvTime;
	private TextView tvContent;
	private Button btnClose;

	private Activity activity;
	private Content4Model content4Model;

	public ExamDialog(final Activity activity, Content4Model content4Model) {
		super(activity, R.style.DialogTheme2);
		this.activity = activity;
		this.content4Model = content4Model;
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

		tvTitle.setText(content4Model.getExamname());
		tvTime.setText(content4Model.getAddtime());
		// The placeholders are replaced with the current user's uid and this model's exam id, so
		// both must be available before the dialog is created.
		String requestUrl = "http://service.example/mobile.php?act=module&do=ExamResult&name=icard&weid=2&uid=[UID]&examid=[EXAM_ID]"
				.replace("[UID]", ApplicationEx.getInstance().getUserModel().getUid())
				.replace("[EXAM_ID]", content4Model.getExamid());
		FinalHttp f = new FinalHttp();
		// Only onSuccess is overridden, so a failed request leaves the content view as the layout
		// set it.
		AjaxCallBack<String> aj = new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				Gson gson = new Gson();
				try {
					ExamDetail exam_detail = gson.fromJson(t, ExamDetail.class);

					// Semicolons in the reply become line breaks, so "Math 90;English 85" shows as
					// two lines. A missing datas or content object throws and lands in the catch,
					// which blanks the view.
					tvContent.setText(exam_detail.getDatas().getContent().replace(';', '\n'));
				} catch (Exception e) {
					tvContent.setText("");
				}

			}

		};
		f.get(requestUrl, aj);

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancel();
			}
		});

	}

	/**
	 * Mirrors the reply's top-level object; Gson maps its "datas" key onto the datas field.
	 */
	public class ExamDetail {
		public Content5Model datas;

		public Content5Model getDatas() {
			return datas;
		}

		public ExamDetail(Content5Model datas) {
			this.datas = datas;
		}

		public ExamDetail() {
			
		}

		public void setDatas(Content5Model datas) {
			this.datas = datas;
		}

	}

	/**
	 * Mirrors the nested "datas" object; only its "content" key is read.
	 */
	public class Content5Model {

		public String content;

		public Content5Model(String content) {
			this.content = content;
		}

		public Content5Model() {
			
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

	}

}
