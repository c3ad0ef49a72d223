/*
 * Feeds a list of Content2Model items to a list view, one listview_item1 row each, showing the
 * name, the add time and a picture fetched over the network. The picture is loaded through
 * afinal's FinalBitmap, which the constructor creates once for each adapter. Rows use the
 * view-holder pattern, so child views are looked up only when a row is first inflated.
 */
package cc.lanveno.babyguarder.parent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content2Model;
import cc.lanveno.babyguarder.parent.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class WorkAdapter extends BaseAdapter {

	private Activity activity;
	private List<Content2Model> data;
	private FinalBitmap finalBitmap ;
	public WorkAdapter(Activity a,List<Content2Model>d){
		activity = a ;
		data = d ;
		// Created once per adapter from the activity and shared by every row this adapter binds.
		finalBitmap = FinalBitmap.create(activity);
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not a value taken from the model.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Content2Model d = data.get(position) ;
		WorkItemHolder holder = null ;
		// Lookups happen only for a freshly inflated row, and the holder rides on the row's tag
		// for reuse.
		if(null == view){
			holder = new WorkItemHolder() ;
			view = LayoutInflater.from(activity).inflate(R.layout.listview_item1, parent ,false) ;
			holder.Title = (TextView) view.findViewById(R.id.listview_item1_tv_title) ;
			holder.Time = (TextView) view.findViewById(R.id.listview_item1_tv_time) ;
			holder.Brief = (TextView) view.findViewById(R.id.listview_item1_tv_brief) ;
			holder.Image = (ImageView) view.findViewById(R.id.listview_item1_iv_1) ;
			view.setTag(holder); 
		}else{
			holder = (WorkItemHolder) view.getTag() ;
		}
		holder.Title.setText(d.getName()) ;
		holder.Time.setText(d.getAddtime()) ;
		// The picture address is the fixed service base followed by the item's picurl, so a picurl
		// of "img/a.jpg" loads the base address plus "img/a.jpg".
		finalBitmap.display(holder.Image, "http://service.example/"+d.getPicurl()) ;
		return view;
	}

	class WorkItemHolder{
		TextView Title ;
		TextView Time ;
		TextView Brief ;
		ImageView Image ;
	}
}
