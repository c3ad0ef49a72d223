/*
 * Shows the notice list for the current user's bid in a ListView, following the same
 * fetch-and-bind cycle as the other list fragments. initialUI runs from onCreateView: it creates
 * the loading dialog, looks up the list and refresh bar, and triggers the first load. databind
 * fetches asynchronously and parses the reply into InformModel. It binds a new InformAdapter only
 * when msg is "success" and content is present, so an empty list still replaces the old rows. A
 * row tap opens an InformDialog built from the content element at that position.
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

import cc.lanveno.babyguarder.model.ContentModel;
import cc.lanveno.babyguarder.model.InformModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.adapter.InformAdapter;
import cc.lanveno.babyguarder.parent.dialog.InformDialog;
import cc.lanveno.babyguarder.parent.dialog.LoadingDialog;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.share.ItemView;
import cc.lanveno.parent.utils.ListViewUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class InformFragment extends Fragment {
	private View view;
    private ListView lvList;
    private LinearLayout llRefresh;
    /**
     * Set only in the success branch, at the same moment as the adapter, so row positions and
     * content indexes stay aligned.
     */
    private InformModel informModel;
    private LoadingDialog loadingDialog;
	
	/**
	 * The bid is substituted once, at construction, so getUserModel() must already be non-null
	 * when this fragment is instantiated.
	 */
	private String requestUrl = "http://small.app-service.example/?mod=MobileService&M_app=getTongzhi&bid=[BID]".replace("[BID]", ApplicationEx.getInstance().getUserModel().getUserbid());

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
        // The refresh bar reruns the request with the same URL and replaces the list only if the
        // new reply passes the success check.
        llRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				databind(lvList,requestUrl);
			}
        });

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ItemView.changeTheme(view,R.drawable.friendactivity_comment_detail_list2);
				// The position indexes getContent() of the model that fed the current adapter.
				InformDialog laDlg = new InformDialog(getActivity(),informModel.getContent().get(position));
				laDlg.show();
			}
		});
		databind(lvList,requestUrl);
	}

	/* 绑定 */
	public void databind(ListView listView,String url) {
		// The dialog is shown before the asynchronous GET and hidden by whichever callback fires.
		loadingDialog.show();
		FinalHttp fh = new FinalHttp();
		fh.get(requestUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				InformModel model;
				try {
					model=gson.fromJson(t, InformModel.class);
				} catch (JsonParseException e) {
					// Malformed JSON is turned into null so that it takes the failure-toast path
					// instead of throwing out of the callback.
					model=null;
				}
				// Success is judged by msg equalling "success" with a content list. Otherwise the
				// previous adapter and model stay and a toast appears.
				if(model!=null&&"success".equals(model.getMsg())&&model.getContent()!=null)
				{
					informModel=model;
					InformAdapter la=new InformAdapter(getActivity(), informModel.getContent());
					lvList.setAdapter(la);
					ListViewUtil.setListViewHeightBasedOnChildren(lvList);
				}
				else
				{
					ApplicationEx.getInstance().showToast("获取数据失败！");
				}
				// Runs after either branch, so a rejected reply still clears the spinner.
				loadingDialog.hide();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Network or HTTP failures show the library's message as a long toast and leave
				// the current list untouched.
				Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();
				loadingDialog.hide();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed with the view; a later onCreateView creates a fresh one in
		// initialUI.
		loadingDialog.dismiss();
	}
}
