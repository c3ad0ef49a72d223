/*
 * Shows the class timetable as a web page whose address carries the stored user's bid.
 */
package cc.lanveno.babyguarder.parent.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cc.lanveno.babyguarder.parent.global.ApplicationEx;
import cc.lanveno.babyguarder.share.URL;

/**
 * 本班课表网页
 */
public class TimeTableFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView webView = new WebView(getActivity());
		// A stored user is required here. The [BID] placeholder is replaced with getUserbid, so
		// bid 301 ends up as bid=301 in the loaded address.
		webView.loadUrl(URL.TIME_TABLE.replace("[BID]", ApplicationEx.getInstance().getUserModel().getUserbid()));
		return webView;
	}
}
