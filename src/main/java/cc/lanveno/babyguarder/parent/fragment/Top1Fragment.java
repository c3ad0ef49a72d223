/*
 * Header fragment that shows the logged-in user's real name and opens a function pop-up from its
 * "more" icon. initialUI runs from onCreateView after inflation because it looks views up in the
 * inflated layout.
 */
package cc.lanveno.babyguarder.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.parent.R;
import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.parent.window.PopUpFunctionWindow;

public class Top1Fragment extends Fragment {
	private View view;
	
	private TextView tvId;
	private ImageView ivMore;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_top1, container, false);
		initialUI();
		return view;
	}
	
	/*初始化UI*/
	private void initialUI() {
		tvId=(TextView)view.findViewById(R.id.fragment_top1_tv_id);
		ivMore=(ImageView)view.findViewById(R.id.fragment_top1_iv_more);
		// Without a user model, the name view keeps whatever text the layout gives it.
		if(ApplicationEx.getInstance().getUserModel()!=null){
			tvId.setText(ApplicationEx.getInstance().getUserModel().getRealname());
		}
		ivMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new pop-up is built on each tap and dropped down anchored to the icon.
				PopUpFunctionWindow selectFunctionwindow=new PopUpFunctionWindow(getActivity());
				selectFunctionwindow.showAsDropDown(ivMore);
			}
		});
	}
}
