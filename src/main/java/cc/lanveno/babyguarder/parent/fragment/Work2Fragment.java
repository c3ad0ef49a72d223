/*
 * Shows the homework list for the current user's bid in a ListView. onCreateView inflates a shared
 * list layout, and initialUI attaches the refresh and row handlers, then loads once. databind
 * performs an asynchronous GET and decodes the reply with Gson into Work2Model. It swaps in a new
 * Work2Adapter only when msg equals "success" and content is non-null; otherwise the previous rows
 * remain and a toast appears. Tapping a row opens a Work2Dialog for the content entry at that
 * position.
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

import cc.lanveno.babyguarder.model.Content3Model;
import cc.lanveno.babyguarder.model.Work2Model;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.adapter.Work2Adapter;
import cc.lanveno.babyguarder.parent.dialog.LoadingDialog;
import cc.lanveno.babyguarder.parent.dialog.Work2Dialog;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.share.ItemView;
import cc.lanveno.parent.utils.ListViewUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class Work2Fragment extends Fragment {
	private View view;
    private ListView lvList;
    private LinearLayout llRefresh;
    /**
     * Assigned only alongside the adapter in the success branch, so a tapped position always
     * refers to an element of this model's content list.
     */
    private Work2Model work2Model;
    /**
     * Created in initialUI and shared by every databind call and by onDestroyView.
     */
    private LoadingDialog loadingDialog;
	
	/**
	 * The bid is read once, at construction, so getUserModel() must be non-null when this fragment is
	 * created.
	 */
	private String requestUrl = "http://small.app-service.example/?mod=MobileService&M_app=getZuoye&bid=[BID]".replace("[BID]", ApplicationEx.getInstance().getUserModel().getUserbid());
 	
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
        // Refresh uses the same URL fixed at construction, so it reloads the same bid's homework.
        llRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				databind(lvList,requestUrl);
			}
        });

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ItemView.changeTheme(view,R.drawable.friendactivity_comment_detail_list2);
				// Indexing content by position works because the adapter was built from this exact
				// list.
				Work2Dialog laDlg = new Work2Dialog(getActivity(),work2Model.getContent().get(position));
				laDlg.show();
			}
		});
		databind(lvList,requestUrl);
	}

	/* 绑定 */
	public void databind(ListView listView, String requestUrl) {
		// The spinner is raised before the request; each callback lowers it.
		loadingDialog.show();
		FinalHttp fh = new FinalHttp();
		fh.get(requestUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				Work2Model model;
				try {
					model=gson.fromJson(t, Work2Model.class);
				} catch (JsonParseException e) {
					model=null;
				}
				// Success is decided by msg equalling "success" with a content list. Otherwise the
				// previous adapter and model stay and a toast appears.
				if(model!=null&&"success".equals(model.getMsg())&&model.getContent()!=null)
				{
					work2Model=model;
					Work2Adapter la=new Work2Adapter(getActivity(), work2Model.getContent());
					lvList.setAdapter(la);
					ListViewUtil.setListViewHeightBasedOnChildren(lvList);
				}
				else
				{
					ApplicationEx.getInstance().showToast("获取数据失败！");
				}
				// Placed after the if/else, so both accepted and rejected replies clear the
				// spinner.
				loadingDialog.hide();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Failures of the request itself show the library's error text as a long toast,
				// and the current list remains.
				Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();	
				loadingDialog.hide();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed together with the view; the next onCreateView creates a new one.
		loadingDialog.dismiss();
	}
}
