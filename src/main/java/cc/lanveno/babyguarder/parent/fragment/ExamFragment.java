/*
 * Shows the exam list for the current user's bid in a ListView. onCreateView inflates the layout,
 * and initialUI wires the views and starts the first fetch. databind sends an asynchronous GET and
 * parses the JSON reply with Gson into ExamModel; on a non-empty list it installs a new adapter.
 * Tapping the refresh bar repeats the same request, and tapping a row opens an ExamDialog for the
 * matching element of examModel's data list. The loading dialog is shown before each request,
 * hidden in both callbacks and dismissed when the view is torn down.
 */
package cc.lanveno.babyguarder.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import cc.lanveno.babyguarder.model.Content4Model;
import cc.lanveno.babyguarder.model.ExamModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.adapter.ExamAdapter;
import cc.lanveno.babyguarder.parent.dialog.ExamDialog;
import cc.lanveno.babyguarder.parent.dialog.LoadingDialog;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.share.ItemView;
import cc.lanveno.parent.utils.ListViewUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ExamFragment extends Fragment {
	private View view;
    private ListView lvList;
    private LinearLayout llRefresh;
    /**
     * Holds the last model that loaded successfully. It is replaced only together with the
     * adapter, so a row position indexes the same list the adapter shows.
     */
    private ExamModel examModel;
    /**
     * Created in initialUI, so databind and onDestroyView rely on onCreateView having run first.
     */
    private LoadingDialog loadingDialog;
	
	/**
	 * The bid is filled in once, when the fragment is constructed, so getUserModel() must already be
	 * non-null by then.
	 */
	private String requestUrl = "http://small.app-service.example/?mod=MobileService&M_app=news_exam_list&bid=[BID]".replace("[BID]", ApplicationEx.getInstance().getUserModel().getUserbid());
 	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_listview, container, false);
        initialUI();
		return view;
	}

	/* 初始化UI */
	public void initialUI() {
		loadingDialog = new LoadingDialog(getActivity());
		lvList = (ListView) view.findViewById(R.id.fragment_message1_lv_list);
		llRefresh = (LinearLayout) view.findViewById(R.id.fragment_message1_ll_refresh);
        // The URL is fixed at construction, so a refresh reloads the same bid rather than picking
        // up a new user.
        llRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				databind(lvList,requestUrl);
			}
        });

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ItemView.changeTheme(view,R.drawable.friendactivity_comment_detail_list2);
				// The position maps straight into getDatas() because the current adapter was built
				// from that same list.
				ExamDialog laDlg = new ExamDialog(getActivity(),examModel.getDatas().get(position));
				laDlg.show();
			}
		});
		databind(lvList,requestUrl);
	}

	/* 绑定 */
	public void databind(ListView lv, String requestUrl) {
		// The spinner goes up before the request, and the result reaches the list only through the
		// callback below.
		loadingDialog.show();
		FinalHttp fh = new FinalHttp();
		fh.get(requestUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				ExamModel model;
				try {
					model=gson.fromJson(t, ExamModel.class);
				} catch (JsonParseException e) {
					model=null;
				}
				// Here success means a non-empty list. Otherwise the previous adapter and model are
				// left in place and only a toast appears.
				if(model!=null&&model.getDatas()!=null&&model.getDatas().size()>0)
				{
					examModel=model;
					ExamAdapter la=new ExamAdapter(getActivity(), examModel.getDatas());
					lvList.setAdapter(la);
					ListViewUtil.setListViewHeightBasedOnChildren(lvList);
				}
				else
				{
					ApplicationEx.getInstance().showToast("获取数据失败！");
				}
				// Hidden after both branches, so an empty or unparsable reply still clears the
				// spinner.
				loadingDialog.hide();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Transport failures show the library's message text as a long toast, not the
				// fixed failure text.
				Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();
				loadingDialog.hide();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The callbacks only hide the dialog so it can be shown again; here it is dismissed
		// because the view it belongs to is going away.
		loadingDialog.dismiss();
	}
}
