/*
 * Feeds a list of Content4Model items to a list view, one listview_item1 row each. A row shows the
 * exam name as its title, the add time and a fixed exam icon. It uses the view-holder pattern: a
 * row's child views are looked up once and then reused.
 */
package cc.lanveno.babyguarder.parent.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.lanveno.babyguarder.model.Content4Model;
import cc.lanveno.babyguarder.parent.R;

import java.util.List;

public class ExamAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * The list is kept by reference, so the adapter shows changes made to it elsewhere once the
	 * view is refreshed.
	 */
	private List<Content4Model> data;
	
	public ExamAdapter(Activity a,List<Content4Model>d){
		activity = a ;
		data = d ;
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
		// The id is the row position, so it changes when items are added or removed before that
		// row.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Content4Model d = data.get(position) ;
		ExamItemHolder holder = null ;
		// A new row is inflated only when no recycled view is given, and the holder is stored as
		// its tag so later calls skip the lookups.
		if(null == view){
			holder = new ExamItemHolder() ;
			view = LayoutInflater.from(activity).inflate(R.layout.listview_item1, parent ,false) ;
			holder.Title = (TextView) view.findViewById(R.id.listview_item1_tv_title) ;
			holder.Time = (TextView) view.findViewById(R.id.listview_item1_tv_time) ;
			holder.Brief = (TextView) view.findViewById(R.id.listview_item1_tv_brief) ;
			holder.Image = (ImageView) view.findViewById(R.id.listview_item1_iv_1) ;
			view.setTag(holder); 
		}else{
			holder = (ExamItemHolder) view.getTag() ;
		}
		holder.Title.setText(d.getExamname()) ;
		holder.Time.setText(d.getAddtime()) ;
		holder.Image.setImageResource(R.drawable.ic_exam);
		return view;
	}

	class ExamItemHolder{
		TextView Title ;
		TextView Time ;
		TextView Brief ;
		ImageView Image ;
	}
}
