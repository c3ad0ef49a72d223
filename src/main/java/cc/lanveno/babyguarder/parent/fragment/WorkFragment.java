/*
 * Shows a list of work items for the current user's bid in a ListView. The request URL also
 * carries the static flag value. onCreateView inflates the list layout, and initialUI wires
 * refresh and row taps, then fetches once. databind parses the asynchronous GET reply into
 * WorkModel and binds a new WorkAdapter only when the data list is non-empty. A row tap opens a
 * WorkDialog for the data entry at that position.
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

import cc.lanveno.babyguarder.model.Content2Model;
import cc.lanveno.babyguarder.model.WorkModel;
import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.adapter.WorkAdapter;
import cc.lanveno.babyguarder.parent.dialog.LoadingDialog;
import cc.lanveno.babyguarder.parent.dialog.WorkDialog;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.share.ItemView;
import cc.lanveno.parent.utils.ListViewUtil;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class WorkFragment extends Fragment {
	private View view;
    private ListView lvList;
    private LinearLayout llRefresh;
    private LoadingDialog loadingDialog;
    /**
     * Static and shared by every instance, but read only when requestUrl is built at construction.
     * For example, setting flag to 2 before creating the fragment gives a URL ending in flag=2.
     * Changing it afterwards does not alter an existing fragment's URL.
     */
    public static int flag=1;
    /**
     * Replaced only together with the adapter, so a row position always refers to this model's
     * data list.
     */
    private WorkModel workModel;
	/**
	 * Both placeholders are filled once, at construction, so getUserModel() must be non-null and
	 * flag must already hold the wanted value at that point.
	 */
	private String requestUrl = "http://service.app-service.example/mobile.php?act=module&do=GetKeTangHomeImg&name=icard&weid=2&bid=[BID]&flag=[FLAG]".replace("[BID]", ApplicationEx.getInstance().getUserModel().getUserbid()).replace("[FLAG]", String.valueOf(flag));
 	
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
        llRefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A refresh repeats the URL built at construction, including the flag value
				// captured then.
				databind(lvList,requestUrl);
			}
        });

		lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				ItemView.changeTheme(view,R.drawable.friendactivity_comment_detail_list2);
				// The position maps into getDatas() of the model that built the current adapter.
				WorkDialog laDlg = new WorkDialog(getActivity(),workModel.getDatas().get(position));
				laDlg.show();
			}
		});
		databind(lvList,requestUrl);
	}

	/* 绑定 */
	public void databind(ListView listView, String requestUrl) {
		// The dialog is shown before the request, and whichever callback fires hides it.
		loadingDialog.show();
		FinalHttp fh = new FinalHttp();
		fh.get(requestUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				Gson gson=new Gson();
				WorkModel model;
				try {
					model=gson.fromJson(t, WorkModel.class);
				} catch (JsonParseException e) {
					model=null;
				}
				// Success here means a non-empty list. Anything else keeps the old adapter and
				// model and shows a toast.
				if(model!=null&&model.getDatas()!=null&&model.getDatas().size()>0)
				{
					workModel=model;
					WorkAdapter la=new WorkAdapter(getActivity(), workModel.getDatas());
					lvList.setAdapter(la);				
					ListViewUtil.setListViewHeightBasedOnChildren(lvList);
				}
				else
				{
					ApplicationEx.getInstance().showToast("获取数据失败！");
				}
				// Runs after either branch, so an empty list still clears the spinner.
				loadingDialog.hide();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The transport error message from the library is shown as a long toast, and the
				// current rows remain.
				Toast.makeText(ApplicationEx.getInstance().getApplicationContext(), strMsg, Toast.LENGTH_LONG).show();	
				loadingDialog.hide();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The dialog is dismissed when the view is destroyed, while the callbacks only hide it
		// between requests.
		loadingDialog.dismiss();
	}
}
